/*
 * Sets up a small level with two goals: survive 5 waves and discover 1 monument. setupGameRules
 * changes nothing. The player's cluster sits near the bottom edge, between y 9 and 25. A single
 * type-12 planet sits far away at (75, 82), and three obstacle groups fill the map around them.
 * After spawning, each DepositPlanet in otherPlanets has its resource set to 95. Minerals come
 * from the starting pack plus one extra spawnMinerals call.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveWaves;

public class Level18 extends Level{
    @Override
    public void begin() {

    }


    @Override
    public void setupGameRules() {

    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        beginGoals(2);
        goals[0] = new GoalSurviveWaves(5);
        goals[1] = new GoalDiscoverMonuments(1);
        endGoals();
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void addPlanets() {
        // This first obstacle group lies along the top and upper-left of the map.
        spawnObstacle(89, 94, 10);
        spawnObstacle(89, 85, 4);
        spawnObstacle(75, 92, 4);
        spawnObstacle(65, 90, 4);
        spawnObstacle(53, 87, 9);
        spawnObstacle(38, 88, 9);
        spawnObstacle(15, 70, 9);
        spawnObstacle(27, 50, 9);
        spawnObstacle(87, 6, 15);
        spawnObstacle(34, 68, 15);
        spawnObstacle(14, 60, 19);
        spawnObstacle(20, 83, 24);

        // This group of smaller obstacles sits between the type-12 planet and the centre.
        spawnObstacle(83, 78, 13);
        spawnObstacle(87, 67, 13);
        spawnObstacle(62, 57, 5);
        spawnObstacle(51, 71, 6);
        spawnObstacle(66, 79, 6);
        spawnObstacle(78, 70, 6);
        spawnObstacle(47, 55, 6);
        spawnObstacle(71, 70, 8);
        spawnObstacle(79, 59, 8);
        spawnObstacle(59, 60, 8);
        spawnObstacle(43, 47, 8);

        // This group forms a band on the left and centre between y 19 and 46, lying between the
        // player cluster and the rest of the map.
        spawnObstacle(7, 19, 4);
        spawnObstacle(4, 43, 4);
        spawnObstacle(9, 37, 4);
        spawnObstacle(5, 28, 4);
        spawnObstacle(10, 32, 4);
        spawnObstacle(13, 28, 4);
        spawnObstacle(12, 37, 4);
        spawnObstacle(16, 35, 6);
        spawnObstacle(18, 32, 6);
        spawnObstacle(23, 37, 6);
        spawnObstacle(29, 33, 9);
        spawnObstacle(34, 36, 9);
        spawnObstacle(42, 35, 14);
        spawnObstacle(75, 46, 14);
        spawnObstacle(76, 34, 15);
        spawnObstacle(69, 24, 15);
        spawnObstacle(53, 35, 18);

        spawnPlanet(2, 47, 9);
        spawnPlanet(2, 35, 9);
        spawnPlanet(0, 36, 13);
        spawnPlanet(0, 44, 12);
        spawnPlanet(0, 43, 18);
        spawnPlanet(0, 50, 21);
        spawnPlanet(0, 44, 25);
        spawnPlanet(0, 36, 22);
        spawnPlanet(10, 46, 21);
        spawnPlanet(10, 37, 15);

        // This is the only type-12 planet, placed across the map from the player's cluster.
        spawnPlanet(12, 75, 82);

        spawnPlanet(3, 35, 11);
        spawnPlanet(3, 46, 11);
        spawnPlanet(1, 47, 13);
        spawnPlanet(5, 41, 20);
        spawnPlanet(6, 39, 18);
        spawnPlanet(8, 46, 17);

        // The loop scans otherPlanets, not playerPlanets. Because it runs after every spawn above,
        // it covers each DepositPlanet in that list at this point. The instanceof check skips
        // every other planet class before the cast.
        for (Planet planet : gameController.planetsManager.otherPlanets) {
            if (!(planet instanceof DepositPlanet)) continue;

            DepositPlanet dp = (DepositPlanet) planet;
            // The same value of 95 is set on every deposit found, replacing whatever value it was
            // spawned with.
            dp.setResource(95);
        }
    }


    @Override
    public void addUnits() {
        spawnUnits(25);
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
        // This two-argument form of spawnMinerals takes no planet, unlike the planet-based calls
        // in the other levels. It adds to the starting pack rather than replacing it.
        spawnMinerals(5, 6);
    }
}
