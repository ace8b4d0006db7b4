/*
 * Sets up an enemy-wave level on map size 1 that makes no explicit planet links. It places many
 * type-2 and type-12 planets, eleven obstacles and a short chain of type-0 planets with their
 * neighbours. It also sets GameRules timing, registers four goals, and adds 20 units and minerals.
 */
package yio.tro.achikaps_bug.game.loading.user_levels.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveWaves;

public class LevelByBartWisialowskiTwo extends AbstractUserLevel {

    @Override
    public String getAuthorName() {
        return "Sam Rivers";
    }


    @Override
    public String getMapName() {
        return getAuthorName() + " 2";
    }


    @Override
    public String getMapKey() {
        return "sam_rivers2";
    }


    @Override
    public void setupGameRules() {
        GameRules.electricityEnabled = true;

        GameRules.enemiesEnabled = true;

        // Waves start at number 1 and step by 240 within delays of 1200 to 10800. Palaces use the
        // same bounds with a step of 180.
        GameRules.firstWaveNumber = 1;
        GameRules.waveDelta = 240;
        GameRules.maxWaveDelay = 10800;
        GameRules.minWaveDelay = 1200;

        GameRules.palaceFirstCount = 1;
        GameRules.palaceDelta = 180;
        GameRules.palaceMaxDelay = 10800;
        GameRules.palaceMinDelay = 1200;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        // Four slots, indices 0 to 3, match the count passed to beginGoals, so both must change
        // together.
        beginGoals(4);

        goals[0] = new GoalBuildUnits(100);
        goals[1] = new GoalDiscoverMonuments(10);
        goals[2] = new GoalSurviveWaves(20);
        goals[3] = new GoalSacrificeMinerals(5, 30);

        endGoals();
    }


    @Override
    public void addPlanets() {
        // Three type-18 planets are placed in a near row, their x values rising by about 4 each.
        spawnPlanet(18, 70.0, 80.2);
        spawnPlanet(18, 74.2, 79.8);
        spawnPlanet(18, 78.1, 78.8);
        // Thirteen type-2 planets are spawned in this block. Only the four cast to DepositPlanet
        // get 150 each, 600 in total; the other nine keep the amount spawnPlanet assigns.
        spawnPlanet(2, 91.4, 49.1);
        ((DepositPlanet) spawnPlanet(2, 71.4, 45.7)).setResource(150);
        spawnPlanet(2, 18.3, 5.6);
        spawnPlanet(2, 25.7, 9.2);
        spawnPlanet(2, 53.3, 2.7);
        spawnPlanet(2, 61.9, 2.2);
        ((DepositPlanet) spawnPlanet(2, 20.0, 61.6)).setResource(150);
        ((DepositPlanet) spawnPlanet(2, 8.7, 52.9)).setResource(150);
        spawnPlanet(2, 93.0, 22.9);
        ((DepositPlanet) spawnPlanet(2, 37.0, 51.9)).setResource(150);
        spawnPlanet(2, 67.6, 16.3);
        // The eleven obstacles come in two runs: nine here, and two more after the next pair of
        // type-2 spawns.
        spawnObstacle(21.1, 75.5, 5);
        spawnObstacle(75.9, 86.7, 5);
        spawnObstacle(21.4, 23.2, 5);
        spawnObstacle(49.0, 39.1, 5);
        spawnObstacle(40.0, 36.5, 10);
        spawnObstacle(15.2, 67.5, 10);
        spawnObstacle(61.6, 83.6, 15);
        spawnObstacle(81.0, 25.3, 15);
        spawnObstacle(45.1, 45.0, 20);
        spawnPlanet(2, 84.1, 9.6);
        spawnPlanet(2, 10.6, 13.6);
        spawnObstacle(72.4, 24.4, 5);
        spawnObstacle(90.8, 68.7, 10);

        // No spawned planet is stored in a variable and linkPlanets is never called, so this level
        // adds no links by hand.
        spawnPlanet(12, 35.3, 11.2);
        spawnPlanet(0, 51.8, 21.7);
        spawnPlanet(13, 50.9, 23.7);
        spawnPlanet(0, 56.2, 18.1);
        spawnPlanet(0, 63.0, 15.8);
        spawnPlanet(10, 53.7, 22.8);
        spawnPlanet(3, 65.5, 15.9);
        spawnPlanet(0, 66.2, 11.8);

        spawnPlanet(12, 17.7, 42.5);
        spawnPlanet(12, 19.8, 83.3);
        spawnPlanet(12, 55.5, 93.2);
        spawnPlanet(10, 63.1, 17.5);
        spawnPlanet(17, 56.4, 17.4);
        spawnPlanet(1, 60.9, 13.9);

        // With this one and the seven that follow, the method places twelve type-12 planets in
        // all.
        spawnPlanet(12, 84.7, 83.2);
        spawnPlanet(8, 66.2, 10.2);
        spawnPlanet(12, 76.5, 27.3);
        spawnPlanet(12, 92.8, 60.3);
        spawnPlanet(12, 44.4, 52.0);
        spawnPlanet(12, 41.6, 66.3);
        spawnPlanet(12, 79.4, 47.2);
        spawnPlanet(12, 5.2, 22.6);
        spawnPlanet(12, 11.1, 57.8);
    }


    @Override
    public void addUnits() {
        spawnUnits(20);
    }


    @Override
    public void addMinerals() {
        spawnMinerals(1, 9);
        spawnMinerals(5, 3);
        spawnMinerals(4, 2);
        spawnMinerals(7, 2);
        spawnMinerals(3, 1);
        spawnMinerals(0, 3);
    }
}
