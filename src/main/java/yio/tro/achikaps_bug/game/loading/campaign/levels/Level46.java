/*
 * Sets up a map-size-2 level with enemies, electricity and ammunition all on and difficulty 2. Its
 * four goals are surviving 10 waves, two mineral sacrifices and capturing 3 deposits. The
 * hand-placed base spans about x 27-45 and y 51-58, beside four type-2 planets, with two obstacles
 * at high y values.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalCaptureDeposits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveWaves;

public class Level46 extends Level{

    @Override
    public void begin() {

    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = true;
        GameRules.electricityEnabled = true;
        GameRules.ammunitionEnabled = true;

        GameRules.palaceFirstCount = 0;
        // Palace delays are written as multiples of 60: max 3600, min 1800, step 720.
        GameRules.palaceMaxDelay = 60*60;
        GameRules.palaceMinDelay = 30*60;
        GameRules.palaceDelta = 12*60;

        GameRules.firstWaveNumber = 0;
        // 2*60*60 gives 7200 for the longest gap between waves and 45*60 gives 2700 for the
        // shortest, with a step of 10*60 = 600.
        GameRules.maxWaveDelay = 2*60*60;
        GameRules.minWaveDelay = 45*60;
        GameRules.waveDelta = 10*60;

        GameRules.difficulty = 2;
    }


    @Override
    public void setupMapSize() {
        mapSize = 2;
    }


    @Override
    public void addGoals() {
        beginGoals(4);
        goals[0] = new GoalSurviveWaves(10);
        goals[1] = new GoalSacrificeMinerals(5, 10);
        goals[2] = new GoalSacrificeMinerals(4, 15);
        goals[3] = new GoalCaptureDeposits(3);
        endGoals();
    }


    @Override
    public void addScripts() {
        // nothing
    }


    @Override
    public void addPlanets() {
        spawnPlanet(2, 26, 59);
        spawnPlanet(2, 19, 54);
        spawnPlanet(2, 36, 51);
        spawnPlanet(2, 57, 71);

        spawnObstacle(90, 84, 14);
        spawnObstacle(32, 87, 20);

        spawnPlanet(0, 29, 57);
        spawnPlanet(0, 33, 56);
        spawnPlanet(0, 37, 55);
        spawnPlanet(0, 42, 53);

        spawnPlanet(10, 28, 58);
        spawnPlanet(10, 45, 53);
        spawnPlanet(10, 36, 54);

        spawnPlanet(1, 27, 56);
        spawnPlanet(3, 27, 58);

        spawnPlanet(5, 42, 51);
        spawnPlanet(8, 30, 55);

        spawnPlanet(13, 43, 55);
        spawnPlanet(11, 33, 57);
        spawnPlanet(17, 38, 55);
    }


    @Override
    public void addUnits() {
        spawnUnits(25);
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
        // Minerals from spawnMinerals(5, 3) are added on top of the starting pack, which is
        // spawned first.
        spawnMinerals(5, 3);
    }
}
