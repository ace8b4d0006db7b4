/*
 * Level26 sets up a level of map size 1 with enemies switched on, two independent goals, no
 * scripted messages and an empty begin hook. addPlanets places eighteen obstacles and then
 * eighteen planets, addUnits spawns twenty units, and minerals come only from the starting pack.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveWaves;

public class Level26 extends Level {

    @Override
    public void begin() {

    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = true;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        // Two goals with no addChild links, so neither is nested under the other.
        beginGoals(2);
        goals[0] = new GoalSacrificeMinerals(4, 25);
        goals[1] = new GoalSurviveWaves(5);
        endGoals();
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void addPlanets() {
        // Obstacles take integer coordinates and a third integer that ranges from 5 to 33; the
        // planets below take double coordinates.
        spawnObstacle(87, 87, 18);
        spawnObstacle(46, 4, 7);
        spawnObstacle(54, 5, 7);
        spawnObstacle(17, 6, 7);
        spawnObstacle(83, 47, 7);
        spawnObstacle(78, 51, 7);
        spawnObstacle(87, 66, 7);
        spawnObstacle(74, 77, 7);
        spawnObstacle(78, 79, 5);
        spawnObstacle(74, 88, 5);
        spawnObstacle(65, 78, 10);
        spawnObstacle(72, 14, 12);
        spawnObstacle(45, 86, 12);
        spawnObstacle(15, 27, 12);
        spawnObstacle(64, 14, 20);
        spawnObstacle(78, 22, 33);
        spawnObstacle(21, 20, 22);
        spawnObstacle(31, 82, 30);
        // The first argument repeats across calls: five planets use 2, seven use 0, three use 10,
        // and one each uses 3, 1 and 11.
        spawnPlanet(2, 44d, 82d);
        spawnPlanet(2, 41d, 80d);
        spawnPlanet(2, 26d, 26d);
        spawnPlanet(2, 23d, 27d);
        spawnPlanet(2, 49d, 55d);
        spawnPlanet(0, 48d, 51d);
        spawnPlanet(0, 54d, 47d);
        spawnPlanet(0, 41d, 48d);
        spawnPlanet(0, 44d, 55d);
        spawnPlanet(0, 53d, 54d);
        spawnPlanet(0, 57d, 42d);
        spawnPlanet(0, 38d, 43d);
        spawnPlanet(10, 35d, 43d);
        spawnPlanet(10, 59d, 42d);
        spawnPlanet(10, 47d, 56d);
        spawnPlanet(3, 49d, 53d);
        spawnPlanet(1, 52d, 55d);
        spawnPlanet(11, 56d, 54d);
    }


    @Override
    public void addUnits() {
        spawnUnits(20);
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
    }
}
