/*
 * Sets up a mineral-production level with enemies off. begin() stores an angle that addPlanets
 * passes to spawnThreePlatforms, and eight more planets are spawned. Every DepositPlanet among
 * otherPlanets then has its resource set to 25. A single GoalProduceMinerals ends the level, and
 * all three messages share the immediate trigger.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalProduceMinerals;

public class Level7 extends Level{

    @Override
    public void begin() {
        // Read in addPlanets by spawnThreePlatforms, so begin must run before addPlanets for this
        // angle to take effect.
        angle = 0.3;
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
        goals = new AbstractGoal[1];
        // 0
        goals[0] = new GoalProduceMinerals(1, 150);
        endGoals();
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_7_hello", immediately());
        addShowMessageScript("lvl_7_more", immediately());
        addShowMessageScript("lvl_7_ignore", immediately());
    }


    @Override
    public void addPlanets() {
        spawnThreePlatforms(centerPoint, angle);
        spawnPlanet(2, 41, 40);
        spawnPlanet(2, 58, 68);
        spawnPlanet(2, 66, 25);
        spawnPlanet(2, 56, 23);
        spawnPlanet(2, 22, 52);
        spawnPlanet(2, 33, 29);
        spawnPlanet(2, 21, 59);
        spawnPlanet(2, 68, 65);
        // Scans every planet in otherPlanets, not only the eight spawned above. Each DepositPlanet
        // gets 25, and planets of other classes are left unchanged.
        for (Planet planet : gameController.planetsManager.otherPlanets) {
            if (planet instanceof DepositPlanet) {
                ((DepositPlanet) planet).setResource(25);
            }
        }
    }


    @Override
    public void addUnits() {
        spawnUnits(12);
    }


    @Override
    public void addMinerals() {
        // The starting pack comes first, then two spawnMinerals calls with 0 and 6, and 1 and 6.
        spawnStartingMineralPack();
        spawnMinerals(0, 6);
        spawnMinerals(1, 6);
    }
}
