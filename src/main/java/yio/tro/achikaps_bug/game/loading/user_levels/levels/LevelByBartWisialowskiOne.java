/*
 * Sets up a level with enemy waves. It sets the wave and palace timing in the global GameRules,
 * uses map size 2, and registers five goals. It places thirteen obstacles, a cluster of linked
 * planets around two deposits, 40 units and minerals. The methods only feed data into
 * AbstractUserLevel hooks.
 */
package yio.tro.achikaps_bug.game.loading.user_levels.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps_bug.game.scenario.goals.GoalKillEnemies;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveWaves;

public class LevelByBartWisialowskiOne extends AbstractUserLevel {

    @Override
    public String getAuthorName() {
        return "Sam Rivers";
    }


    @Override
    public String getMapName() {
        return getAuthorName() + " 1";
    }


    @Override
    public String getMapKey() {
        return "sam_rivers1";
    }


    @Override
    public void setupGameRules() {
        // These fields are static, so the values set here outlive this level unless another level
        // overwrites them.
        GameRules.electricityEnabled = true;

        GameRules.enemiesEnabled = true;

        GameRules.firstWaveNumber = 50;
        GameRules.waveDelta = 1800;
        // The minimum delay stays below the maximum for both timers: 3600 against 7200 for waves,
        // and 1200 against 7200 for palaces.
        GameRules.maxWaveDelay = 7200;
        GameRules.minWaveDelay = 3600;

        GameRules.palaceFirstCount = 1;
        GameRules.palaceDelta = 600;
        GameRules.palaceMaxDelay = 7200;
        GameRules.palaceMinDelay = 1200;
    }


    @Override
    public void setupMapSize() {
        mapSize = 2;
    }


    @Override
    public void addGoals() {
        // Five slots, indices 0 to 4, match the count passed to beginGoals; add or remove a goal
        // in both places.
        beginGoals(5);

        goals[0] = new GoalSurviveWaves(3);
        goals[1] = new GoalSacrificeMinerals(5, 20);
        goals[2] = new GoalBuildUnits(60);
        goals[3] = new GoalKillEnemies(100);
        goals[4] = new GoalDiscoverMonuments(1);

        endGoals();
    }


    @Override
    public void addPlanets() {
        spawnObstacle(93.3, 13.5, 12);
        spawnObstacle(78.3, 87.8, 12);
        spawnObstacle(78.1, 58.3, 12);
        spawnObstacle(29.9, 71.8, 25);
        spawnObstacle(13.8, 44.1, 25);
        spawnObstacle(19.3, 88.8, 37);
        spawnObstacle(60.8, 83.2, 37);
        spawnObstacle(85.6, 43.9, 37);
        spawnObstacle(36.1, 46.9, 12);
        spawnObstacle(39.5, 61.1, 12);
        spawnObstacle(61.2, 65.9, 12);
        spawnObstacle(67.7, 20.1, 25);
        spawnObstacle(30.4, 21.1, 25);

        ((DepositPlanet) spawnPlanet(2, 47.2, 33.2)).setResource(250);
        ((DepositPlanet) spawnPlanet(2, 48.2, 33.5)).setResource(250);
        // The two deposits spawned just above hold 250 each, 500 in total. Only planets used in a
        // link are stored; the one at 44.8, 36.2 is not stored and gets no explicit link.
        Planet platform1 = spawnPlanet(0, 41.2, 33.2);
        spawnPlanet(0, 44.8, 36.2);
        Planet platform3 = spawnPlanet(0, 50.3, 34.7);
        Planet platform4 = spawnPlanet(0, 50.1, 30.7);
        Planet platform5 = spawnPlanet(0, 43.9, 29.7);
        Planet platform6 = spawnPlanet(0, 46.1, 33.1);
        // The links form the pairs 1–6, 3–6 and 4–5, so platform6 at 46.1, 33.1 is the only planet
        // joined to two others.
        Planet.linkPlanets(platform1, platform6);
        Planet.linkPlanets(platform3, platform6);
        Planet.linkPlanets(platform4, platform5);
        spawnPlanet(8, 48.5, 32.6);
        spawnPlanet(3, 46.6, 34.2);
        spawnPlanet(13, 39.1, 33.3);

        spawnPlanet(12, 83.6, 75.4);
        spawnPlanet(12, 18.6, 76.4);

        spawnPlanet(17, 50.6, 30.5);
    }


    @Override
    public void addUnits() {
        spawnUnits(40);
    }


    @Override
    public void addMinerals() {
        spawnMinerals(1, 9);
        spawnMinerals(5, 4);
        spawnMinerals(4, 2);
        spawnMinerals(3, 1);
        spawnMinerals(7, 2);
        spawnMinerals(0, 3);
    }
}
