/*
 * Sets up a level without enemies where the player must discover three monuments and build 60
 * units. addPlanets places a single deposit at y 4 and sets its resource to 150. It surrounds that
 * deposit with a small cluster near y 4 to 9, adds obstacles across the map, and puts three
 * planets with first argument 12 near y 85 to 89. Fifteen units and the starting mineral pack
 * complete the setup.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalDiscoverMonuments;

public class Level52 extends Level {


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
        beginGoals(2);
        goals[0] = new GoalDiscoverMonuments(3);
        goals[1] = new GoalBuildUnits(60);
        endGoals();
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void addPlanets() {
        // spawnPlanet returns the created Planet. The cast on the next line is valid only because
        // first argument 2 yields a DepositPlanet, and changing that number would make the cast
        // throw ClassCastException.
        Planet deposit = spawnPlanet(2, 40, 4);
        ((DepositPlanet) deposit).setResource(150);
        // The obstacles' third argument goes from 38 down to 18, with the larger values listed
        // first.
        spawnObstacle(23,82,38);
        spawnObstacle(77,72,38);
        spawnObstacle(33,45,38);
        spawnObstacle(83,43,27);
        spawnObstacle(20,75,27);
        spawnObstacle(72,65,27);
        spawnObstacle(80,65,27);
        spawnObstacle(85,77,27);
        spawnObstacle(23,49,27);
        spawnObstacle(77,39,27);
        spawnObstacle(42,50,27);
        spawnObstacle(11,18,27);
        spawnObstacle(85,11,27);
        spawnObstacle(10,69,27);
        spawnObstacle(12,27,20);
        spawnObstacle(90,14,20);
        spawnObstacle(17,24,20);
        spawnObstacle(9,13,20);
        spawnObstacle(39,38,20);
        spawnObstacle(42,34,20);
        spawnObstacle(49,30,25);
        spawnObstacle(48,70,25);
        spawnObstacle(55,26,18);

        spawnPlanet(0, 41, 9);
        spawnPlanet(0, 35, 7);
        spawnPlanet(0, 46, 8);
        spawnPlanet(0, 35, 4);
        spawnPlanet(0, 46, 4);

        spawnPlanet(3, 43, 4);
        spawnPlanet(3, 38, 4);

        spawnPlanet(8, 41, 7);

        // These three planets with first argument 12 sit at the opposite end of the map from the
        // starting cluster.
        spawnPlanet(12, 44, 86);
        spawnPlanet(12, 50, 89);
        spawnPlanet(12, 57, 85);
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
