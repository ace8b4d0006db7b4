/*
 * Level3 sets up a level of map size 0 without enemies. begin stores an angle that addPlanets
 * passes to spawnThreePlatforms, and addPlanets keeps minePlanet so addUnits can create units on
 * it. This makes begin, addPlanets and addUnits depend on their call order through the angle and
 * minePlanet fields.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.UnitFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalDiscoverMonuments;

public class Level3 extends Level {

    private Planet minePlanet;


    @Override
    public void begin() {
        // Read by addPlanets through spawnThreePlatforms, so it must be set before planets are
        // spawned.
        angle = 0.5;
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
    }


    @Override
    public void setupMapSize() {
        mapSize = 0;
    }


    @Override
    public void addGoals() {
        // Allocated directly as a one-element array rather than through beginGoals.
        goals = new AbstractGoal[1];
        goals[0] = new GoalDiscoverMonuments(3);
        endGoals();
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_3_hello", immediately());
        addShowMessageScript("lvl_3_more", immediately());
        addShowMessageScript("lvl_3_bye", onGoalCompleted(goals[0]));
    }


    @Override
    public void addPlanets() {
        spawnThreePlatforms(centerPoint, angle);
        spawnPlanet(2, 47d, 39d);
        spawnPlanet(12, 43d, 47d, true);
        spawnPlanet(12, 82d, 22d);
        Planet upperMonument = spawnPlanet(12, 49d, 64d);
        minePlanet = spawnPlanet(3, 48d, 42d);
        spawnPlanet(1, 54d, 43d);
        // This platform is linked by hand to upperMonument on the next line.
        Planet platform = spawnPlanet(0, 53d, 67d, false);
        Planet.linkPlanets(upperMonument, platform);
    }


    @Override
    public void addUnits() {
        // Creates six units one at a time with UnitFactory on minePlanet, which is null unless
        // addPlanets ran first.
        int quantity = 6;
        for (int i = 0; i < quantity; i++) {
            UnitFactory.createUnit(gameController, minePlanet);
        }
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
    }
}
