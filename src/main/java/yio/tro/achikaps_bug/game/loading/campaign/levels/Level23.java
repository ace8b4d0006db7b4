/*
 * Sets up a large level with electricity on and enemies off. The player must build a type-13
 * planet and reach 135 units, starting from 95 units, a starting mineral pack and an extra mineral
 * spawn. The difficulty and palace timing values are set explicitly. The map holds two type-2
 * planets, a web of type-0 planets, dozens of type-7 planets, and three type-17 planets, with the
 * central one paired with a type-19 planet near the center.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildSpecificPlanet;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;

public class Level23 extends Level{
    @Override
    public void begin() {

    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        GameRules.electricityEnabled = true;
        // The palace values are written here even though enemies are off. palaceFirstCount is 0,
        // and the delays lie between 2100 and 3600 with a step of 720.
        GameRules.difficulty = 1;
        GameRules.palaceFirstCount = 0;
        GameRules.palaceMaxDelay = 3600;
        GameRules.palaceMinDelay = 2100;
        GameRules.palaceDelta = 720;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        beginGoals(2);
        goals[0] = new GoalBuildSpecificPlanet(13);
        // The target of 135 is set against the 95 units spawned in addUnits.
        goals[1] = new GoalBuildUnits(135);
        endGoals();
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_23_hello", immediately());
    }


    @Override
    public void addPlanets() {
        spawnPlanet(2, 54, 64);
        spawnPlanet(2, 58, 63);

        spawnPlanet(0, 50, 50);
        spawnPlanet(0, 48, 45);
        spawnPlanet(0, 46, 54);

        spawnPlanet(0, 57, 52);
        spawnPlanet(0, 51, 40);
        spawnPlanet(0, 39, 42);

        spawnPlanet(0, 47, 60);
        spawnPlanet(0, 37, 55);

        spawnPlanet(0, 61, 58);
        spawnPlanet(0, 65, 49);

        spawnPlanet(0, 55, 59);
        spawnPlanet(0, 59, 44);

        spawnPlanet(0, 38, 48);
        spawnPlanet(0, 51, 34);

        spawnPlanet(0, 34, 37);
        spawnPlanet(0, 31, 59);

        spawnPlanet(0, 43, 66);
        spawnPlanet(0, 69, 61);

        spawnPlanet(0, 74, 51);
        spawnPlanet(3, 55, 62);
        spawnPlanet(1, 58, 60);
        spawnPlanet(5, 53, 57);
        spawnPlanet(6, 56, 56);
        spawnPlanet(9, 64, 56);
        spawnPlanet(8, 61, 60);

        spawnPlanet(7, 55, 53);
        spawnPlanet(7, 57, 49);
        spawnPlanet(7, 61, 53);
        spawnPlanet(7, 58, 46);
        spawnPlanet(7, 55, 45);
        spawnPlanet(7, 60, 41);
        spawnPlanet(7, 66, 51);
        spawnPlanet(7, 68, 47);
        spawnPlanet(7, 65, 46);
        spawnPlanet(7, 61, 48);
        spawnPlanet(7, 71, 52);
        spawnPlanet(7, 70, 59);
        spawnPlanet(7, 75, 48);
        spawnPlanet(7, 71, 63);

        spawnPlanet(7, 55, 39);
        spawnPlanet(7, 52, 43);
        spawnPlanet(8, 48, 40);
        spawnPlanet(7, 54, 35);
        spawnPlanet(7, 47, 33);

        spawnPlanet(7, 51, 46);
        spawnPlanet(7, 51, 52);
        spawnPlanet(7, 45, 47);

        // Type 17 is the type that Level20 casts to PowerStation. This one sits next to the
        // type-19 planet at (52,48).
        spawnPlanet(17, 49, 50);
        spawnPlanet(19, 52, 48);

        spawnPlanet(17, 68, 61);
        spawnPlanet(17, 37, 48);

        spawnPlanet(7, 42, 41);
        spawnPlanet(7, 40, 40);
        spawnPlanet(7, 36, 43);
        spawnPlanet(7, 41, 44);

        spawnPlanet(7, 36, 35);
        spawnPlanet(7, 31, 39);
        spawnPlanet(7, 41, 50);
        spawnPlanet(7, 34, 54);
        spawnPlanet(7, 39, 57);

        spawnPlanet(7, 40, 53);
        spawnPlanet(7, 43, 56);
        spawnPlanet(7, 34, 60);
        spawnPlanet(7, 49, 55);
        spawnPlanet(7, 49, 62);

        spawnPlanet(7, 43, 60);
        spawnPlanet(7, 41, 68);
    }


    @Override
    public void addUnits() {
        spawnUnits(95);
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
        // Uses the two-argument spawnMinerals, with no target planet, in addition to the starting
        // pack.
        spawnMinerals(5, 7);
    }
}
