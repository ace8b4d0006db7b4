/*
 * Builds a small level with two goals: survive 4 waves and build 27 units. setupGameRules changes
 * nothing. addPlanets places obstacles and a cluster of player planets, makes one explicit link,
 * and then sets type 1 on every link that exists at that moment. Units and the starting mineral
 * pack are added by their own hooks.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveWaves;

public class Level17 extends Level{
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
        goals[0] = new GoalSurviveWaves(4);
        goals[1] = new GoalBuildUnits(27);
        endGoals();
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void addPlanets() {
        spawnObstacle(87, 89, 4);
        spawnObstacle(75, 24, 4);
        spawnObstacle(38, 74, 4);
        spawnObstacle(47, 74, 9);

        spawnObstacle(79, 17, 33);
        spawnObstacle(26, 33, 16);

        spawnObstacle(42, 14, 10);
        spawnObstacle(70, 56, 10);
        spawnObstacle(34, 70, 10);

        spawnPlanet(2, 43, 49);
        spawnPlanet(0, 55, 55);
        spawnPlanet(0, 48, 58);
        spawnPlanet(0, 39, 56);
        spawnPlanet(0, 58, 50);
        spawnPlanet(0, 55, 45);
        spawnPlanet(0, 46, 43);
        // References are kept only for these two planets because they are the only pair linked
        // explicitly here.
        Planet p1 = spawnPlanet(0, 39, 46);
        Planet p2 = spawnPlanet(0, 36, 51);
        Planet.linkPlanets(p1, p2);

        spawnPlanet(10, 42, 54);
        spawnPlanet(10, 53, 47);

        spawnPlanet(3, 41, 48);
        spawnPlanet(1, 47, 46);
        spawnPlanet(5, 39, 51);
        spawnPlanet(6, 47, 56);
        spawnPlanet(9, 53, 54);
        spawnPlanet(8, 55, 50);

        // This loop runs inside addPlanets, not in end(). It therefore only covers links that
        // exist at this point, including p1–p2. Links created later in loading keep whatever type
        // they were given.
        for (Link link : gameController.planetsManager.links) {
            link.setType(1);
        }
    }


    @Override
    public void addUnits() {
        spawnUnits(15);
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
    }
}
