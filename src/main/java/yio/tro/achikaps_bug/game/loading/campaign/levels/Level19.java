/*
 * Sets up a campaign map with no enemies, where the player starts with 12 units and a starting
 * mineral pack. The player must capture three deposits and discover three monuments. Each
 * overridden hook fills in one part of the level: rules, map size, goals, planets, units and
 * minerals. The begin and addScripts hooks are left empty, so this level adds no messages or
 * scripted actions.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalCaptureDeposits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalDiscoverMonuments;

public class Level19 extends Level{
    @Override
    public void begin() {

    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        // beginGoals(2) is followed by exactly two assignments, at indices 0 and 1, before
        // endGoals closes the list.
        beginGoals(2);
        goals[0] = new GoalCaptureDeposits(3);
        goals[1] = new GoalDiscoverMonuments(3);
        endGoals();
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void addPlanets() {
        // spawnObstacle takes two map coordinates plus a third value, passed as it stands. Several
        // obstacles sit inside the central cluster of planets around (50,50).
        spawnObstacle(77, 85, 18);
        spawnObstacle(32, 92, 18);
        spawnObstacle(36, 7, 25);
        spawnObstacle(14, 11, 15);
        spawnObstacle(49, 20, 15);
        spawnObstacle(78, 16, 15);
        // These three type-2 planets are the type Level21 casts to DepositPlanet, and there are
        // exactly as many as the capture goal's count of three.
        spawnPlanet(2, 43, 60);
        spawnPlanet(2, 60, 68);
        spawnPlanet(2, 68, 67);
        spawnObstacle(56, 46, 10);
        spawnObstacle(44, 41, 21);
        spawnObstacle(33, 41, 17);
        spawnObstacle(51, 43, 4);
        spawnObstacle(52, 45, 4);
        spawnObstacle(39, 39, 4);
        spawnObstacle(68, 46, 11);
        spawnObstacle(45, 64, 19);
        spawnObstacle(75, 62, 19);
        spawnObstacle(54, 66, 14);
        spawnObstacle(65, 71, 14);
        spawnObstacle(21, 57, 14);
        spawnObstacle(27, 58, 10);
        spawnObstacle(36, 65, 10);
        spawnPlanet(0, 47, 57);
        spawnPlanet(0, 49, 52);
        spawnPlanet(0, 50, 47);
        spawnPlanet(0, 54, 61);
        spawnPlanet(0, 41, 48);
        spawnPlanet(0, 32, 49);
        spawnPlanet(0, 62, 59);
        spawnPlanet(8, 46, 51);
        spawnPlanet(1, 53, 48);
        spawnPlanet(5, 54, 58);
        spawnPlanet(6, 41, 50);
        // The three type-12 planets lie far from the starting cluster, at (26,35), (24,67) and
        // (86,51).
        spawnPlanet(12, 26, 35);
        spawnPlanet(12, 24, 67);
        spawnPlanet(12, 86, 51);
    }


    @Override
    public void addUnits() {
        spawnUnits(12);
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
    }
}
