/*
 * Configures a level with enemies on, where the player must survive seven waves and build 40
 * units, starting with 25. addPlanets puts an obstacle in the middle with two first-argument-2
 * planets beside it. It spreads nine obstacles with third argument 23 around the map and builds a
 * starting cluster, linking two of its planets partway through. The starting mineral pack is
 * added.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveWaves;

public class Level55 extends Level {


    @Override
    public void begin() {

    }


    @Override
    public void setupGameRules() {
        // enemiesEnabled is set explicitly rather than left at whatever value GameRules already
        // holds.
        GameRules.enemiesEnabled = true;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        beginGoals(2);
        goals[0] = new GoalSurviveWaves(7);
        goals[1] = new GoalBuildUnits(40);
        endGoals();
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void addPlanets() {
        spawnObstacle(50, 47, 14);
        spawnPlanet(2, 55, 45);
        spawnPlanet(2, 50, 44);
        spawnObstacle(22, 18, 23);
        spawnObstacle(79, 13, 23);
        spawnObstacle(56, 28, 23);
        spawnObstacle(17, 50, 23);
        spawnObstacle(82, 51, 23);
        spawnObstacle(34, 70, 23);
        spawnObstacle(65, 80, 23);
        spawnObstacle(24, 91, 23);
        spawnObstacle(39, 5, 23);
        spawnPlanet(0, 49, 52);
        spawnPlanet(0, 56, 50);
        spawnPlanet(0, 59, 45);
        spawnPlanet(0, 54, 42);
        spawnPlanet(0, 47, 42);
        spawnPlanet(0, 42, 46);
        spawnPlanet(0, 44, 51);
        // This call comes after the seven spawnPlanet(0, ...) calls and before the later ones, so
        // only planets spawned up to this point can form the pair it links.
        linkLastTwoPlatforms();
        spawnPlanet(10, 39, 45);
        spawnPlanet(10, 55, 40);
        spawnPlanet(10, 58, 52);
        spawnPlanet(3, 53, 44);
        spawnPlanet(0, 45, 40);
        spawnPlanet(0, 63, 45);
    }


    @Override
    public void addUnits() {
        spawnUnits(25);
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
    }

}
