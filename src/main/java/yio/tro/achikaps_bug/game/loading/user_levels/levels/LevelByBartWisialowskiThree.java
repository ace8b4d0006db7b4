/*
 * Sets up an enemy-wave level on map size 1. It interleaves twelve type-2 planets with eight
 * obstacles, then builds a small group of planets around a pair linked by hand. It also sets
 * GameRules timing and four goals, and adds 8 units and minerals. The methods only supply data to
 * AbstractUserLevel hooks.
 */
package yio.tro.achikaps_bug.game.loading.user_levels.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveWaves;

public class LevelByBartWisialowskiThree extends AbstractUserLevel {

    @Override
    public String getAuthorName() {
        return "Sam Rivers";
    }


    @Override
    public String getMapName() {
        return getAuthorName() + " 3";
    }


    @Override
    public String getMapKey() {
        return "sam_rivers3";
    }


    @Override
    public void setupGameRules() {
        GameRules.electricityEnabled = true;

        GameRules.enemiesEnabled = true;

        // Waves start from number 0 and step by 120. Their delay range of 7200 to 10800 is
        // narrower than the palace range of 1200 to 10800 below.
        GameRules.firstWaveNumber = 0;
        GameRules.waveDelta = 120;
        GameRules.maxWaveDelay = 10800;
        GameRules.minWaveDelay = 7200;

        GameRules.palaceFirstCount = 1;
        GameRules.palaceDelta = 480;
        GameRules.palaceMaxDelay = 10800;
        GameRules.palaceMinDelay = 1200;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        // The four slots filled below match the count given to beginGoals.
        beginGoals(4);

        goals[0] = new GoalBuildUnits(100);
        goals[1] = new GoalDiscoverMonuments(4);
        goals[2] = new GoalSurviveWaves(10);
        goals[3] = new GoalSacrificeMinerals(5, 30);

        endGoals();
    }


    @Override
    public void addPlanets() {
        // None of the type-2 planets here gets setResource, so each keeps whatever amount
        // spawnPlanet assigns by default. Obstacle and planet calls are mixed, so the spawn order
        // is not grouped by kind.
        spawnPlanet(2, 33.8, 29.4);
        spawnPlanet(2, 89.6, 24.6);
        spawnObstacle(67.0, 75.9, 10);
        spawnPlanet(2, 53.5, 42.2);
        spawnPlanet(2, 95.4, 60.9);
        spawnPlanet(2, 44.0, 15.2);
        spawnPlanet(2, 56.5, 31.0);
        spawnPlanet(2, 16.9, 70.1);
        spawnObstacle(39.1, 9.8, 20);
        spawnObstacle(83.0, 91.1, 20);
        spawnObstacle(25.5, 78.7, 20);
        spawnObstacle(65.2, 23.7, 10);
        spawnObstacle(60.2, 58.3, 10);
        spawnObstacle(79.3, 36.9, 10);
        spawnObstacle(34.3, 32.8, 10);
        spawnPlanet(2, 20.5, 48.7);
        spawnPlanet(2, 71.9, 53.3);
        spawnPlanet(2, 40.5, 46.1);
        spawnPlanet(2, 76.7, 44.1);
        spawnPlanet(2, 69.4, 32.1);

        Planet platform1 = spawnPlanet(0, 59.4, 40.2);
        spawnPlanet(0, 64.5, 41.9);
        spawnPlanet(0, 54.6, 40.2);
        spawnPlanet(0, 48.6, 41.1);
        spawnPlanet(0, 50.6, 36.8);
        // This is the only spawn in the file that passes the extra false argument. The planet it
        // returns is then linked to platform1 at 59.4, 40.2 through the kept reference.
        Planet platform2 = spawnPlanet(0, 56.9, 44.6, false);
        Planet.linkPlanets(platform1, platform2);

        spawnPlanet(12, 16.7, 7.3);
        spawnPlanet(12, 96.0, 81.6);
        spawnPlanet(12, 94.7, 14.0);
        spawnPlanet(12, 5.9, 71.8);

        spawnPlanet(3, 54.9, 41.6);
        spawnPlanet(10, 53.1, 36.0);
        spawnPlanet(13, 46.3, 36.7);
        spawnPlanet(10, 60.4, 44.4);

        spawnPlanet(17, 55.4, 40.7);
    }


    @Override
    public void addUnits() {
        spawnUnits(8);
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
