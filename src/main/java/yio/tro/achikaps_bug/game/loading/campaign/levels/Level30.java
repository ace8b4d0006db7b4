/*
 * Level30 builds a level of map size 1 without enemies. It spawns five type-2 planets, the type
 * Level27 casts to DepositPlanet, then a dense field of obstacles, then the starting base. Two
 * unlinked goals, no scripts, fifteen units and the starting mineral pack finish the setup.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalCaptureDeposits;

public class Level30 extends Level {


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
        // No addChild links, so both goals are independent.
        beginGoals(2);
        goals[0] = new GoalCaptureDeposits(5);
        goals[1] = new GoalBuildUnits(50);
        endGoals();
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void addPlanets() {
        // These five planets share type 2 and are spawned before any obstacle.
        spawnPlanet(2, 69d, 30d);
        spawnPlanet(2, 35d, 58d);
        spawnPlanet(2, 63d, 60d);
        spawnPlanet(2, 42d, 46d);
        spawnPlanet(2, 44d, 61d);
        // Obstacles are grouped by their third argument: nine at 7, five at 17, two at 25, four at
        // 34, seven at 13, four at 8, four at 3 and two at 10.
        spawnObstacle(80, 87, 7);
        spawnObstacle(70, 80, 7);
        spawnObstacle(81, 29, 7);
        spawnObstacle(84, 20, 7);
        spawnObstacle(77, 18, 7);
        spawnObstacle(12, 29, 7);
        spawnObstacle(7, 26, 7);
        spawnObstacle(5, 82, 7);
        spawnObstacle(21, 3, 7);
        spawnObstacle(86, 90, 17);
        spawnObstacle(60, 90, 17);
        spawnObstacle(15, 20, 17);
        spawnObstacle(29, 4, 17);
        spawnObstacle(62, 7, 17);
        spawnObstacle(11, 73, 25);
        spawnObstacle(49, 12, 25);
        spawnObstacle(13, 90, 34);
        spawnObstacle(82, 7, 34);
        spawnObstacle(61, 17, 34);
        spawnObstacle(14, 9, 34);
        spawnObstacle(68, 84, 13);
        spawnObstacle(33, 81, 13);
        spawnObstacle(72, 34, 13);
        spawnObstacle(70, 59, 13);
        spawnObstacle(30, 40, 13);
        spawnObstacle(31, 53, 13);
        spawnObstacle(50, 40, 13);
        spawnObstacle(56, 56, 8);
        spawnObstacle(57, 60, 8);
        spawnObstacle(38, 61, 8);
        spawnObstacle(47, 46, 8);
        spawnObstacle(51, 48, 3);
        spawnObstacle(41, 57, 3);
        spawnObstacle(54, 56, 3);
        spawnObstacle(53, 57, 3);
        spawnObstacle(45, 57, 10);
        spawnObstacle(50, 50, 10);
        // The base planets come after all obstacles; the first five calls use type 0, then types
        // 3, 0, 5, 1, 8 and 6 follow.
        spawnPlanet(0, 50d, 55d);
        spawnPlanet(0, 56d, 51d);
        spawnPlanet(0, 44d, 51d);
        spawnPlanet(0, 50d, 61d);
        spawnPlanet(0, 61d, 48d);
        spawnPlanet(3, 47d, 61d);
        spawnPlanet(0, 52d, 64d);
        spawnPlanet(5, 45d, 49d);
        spawnPlanet(1, 42d, 50d);
        spawnPlanet(8, 43d, 53d);
        spawnPlanet(6, 50d, 53d);
    }


    @Override
    public void addUnits() {
        // Fifteen units come from spawnUnits, with minerals only from the starting pack below.
        spawnUnits(15);
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
    }
}
