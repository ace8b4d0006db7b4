/*
 * Sets up a map-size-1 level whose single goal is a mineral sacrifice given 5 and 25, with enemies
 * off. Palace timing is built from local sec and min multipliers. addPlanets stores the type-13
 * and type-8 planets it spawns in fields. addMinerals then passes the type-8 one to spawnMinerals,
 * so addPlanets must run before addMinerals.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSacrificeMinerals;

public class Level49 extends Level{

    Planet palace;
    /**
     * Assigned in addPlanets and read in addMinerals. It stays null until addPlanets has run.
     */
    private Planet storage;


    @Override
    public void begin() {

    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;

        // sec is 60 and min is 60 * sec = 3600. That makes palaceFirstCount 2*3600 = 7200, the
        // delta 900, the max delay 1800 and the min delay 180.
        int sec = 60;
        int min = sec * 60;
        GameRules.palaceFirstCount = 2 * min;
        GameRules.palaceDelta = 15*sec;
        GameRules.palaceMaxDelay = 30*sec;
        GameRules.palaceMinDelay = 3*sec;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        beginGoals(1);
        goals[0] = new GoalSacrificeMinerals(5, 25);
        endGoals();
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void addPlanets() {
        spawnPlanet(2, 50, 40);
        spawnPlanet(2, 47, 40);

        // obstacles
        spawnObstacle(22, 14, 32);
        // Obstacles are grouped by falling third argument: two with 32, five with 22, six with 18
        // and ten with 10.
        spawnObstacle(77, 86, 32);
        spawnObstacle(46, 82, 22);
        spawnObstacle(17, 66, 22);
        spawnObstacle(44, 9, 22);
        spawnObstacle(61, 20, 22);
        spawnObstacle(84, 10, 22);
        spawnObstacle(33, 74, 18);
        spawnObstacle(44, 19, 18);
        spawnObstacle(11, 23, 18);
        spawnObstacle(90, 18, 18);
        spawnObstacle(18, 80, 18);
        spawnObstacle(87, 77, 18);
        spawnObstacle(43, 75, 10);
        spawnObstacle(23, 73, 10);
        spawnObstacle(7, 70, 10);
        spawnObstacle(35, 92, 10);
        spawnObstacle(74, 77, 10);
        spawnObstacle(85, 96, 10);
        spawnObstacle(36, 15, 10);
        spawnObstacle(22, 24, 10);
        spawnObstacle(53, 5, 10);
        spawnObstacle(80, 17, 10);

        spawnPlanet(0, 49, 51);
        palace = spawnPlanet(13, 49, 53);
        spawnPlanet(0, 46, 46);
        spawnPlanet(0, 55, 47);
        spawnPlanet(0, 41, 43);
        spawnPlanet(0, 48, 44);
        spawnPlanet(0, 55, 45);
        spawnPlanet(0, 62, 47);

        spawnPlanet(9, 52, 51);
        // Kept in a field because addMinerals spawns minerals at this planet.
        storage = spawnPlanet(8, 46, 51);
        spawnPlanet(3, 49, 42);
        spawnPlanet(1, 55, 43);
        spawnPlanet(5, 63, 45);
        spawnPlanet(6, 42, 41);
    }


    @Override
    public void addUnits() {
        spawnUnits(30);
    }


    @Override
    public void addMinerals() {
        // Minerals go to the storage planet with arguments 5 and 9. If addPlanets had not yet run,
        // storage would still be null when passed here.
        spawnMinerals(storage, 5, 9);
    }
}
