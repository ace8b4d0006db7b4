/*
 * Sets up a small campaign level with enemies switched off. It writes palace timing into the
 * shared static GameRules, places seven planets and links two of them, spawns 11 units and some
 * minerals, and defines four goals with three messages. addScripts reads goals[3], so addGoals
 * must fill the array before scripts are added. addMinerals reads the first player planet, so the
 * planets must exist before it runs.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildSpecificPlanet;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSacrificeMinerals;

public class Level6 extends Level{

    @Override
    public void begin() {
        // Stored in the inherited angle field; no other method in this class reads it.
        angle = 0.6;
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        // Palace delays run from a minimum of 900 to a maximum of 1800, with a delta of 180. These
        // are static fields, so they stay set for anything that reads GameRules later.
        GameRules.palaceMaxDelay = 1800;
        GameRules.palaceMinDelay = 900;
        GameRules.palaceDelta = 180;
    }


    @Override
    public void setupMapSize() {
        mapSize = 0;
    }


    @Override
    public void addGoals() {
        goals = new AbstractGoal[4];
        // 0
        goals[0] = new GoalBuildSpecificPlanet(5);
        // 1
        goals[1] = new GoalBuildSpecificPlanet(6);
        // 2
        goals[2] = new GoalBuildSpecificPlanet(9);
        // 3
        goals[3] = new GoalSacrificeMinerals(5, 10);
        endGoals();
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_6_hello", immediately());
        addShowMessageScript("lvl_6_palace", immediately());
        addShowMessageScript("lvl_6_bye", onGoalCompleted(goals[3]));
    }


    @Override
    public void addPlanets() {
        spawnPlanet(13, 55, 50);
        spawnPlanet(0, 44, 43);
        Planet linkStart = spawnPlanet(0, 49, 59);
        Planet linkEnd = spawnPlanet(0, 38, 52);
        // Links by reference the two planets spawned on the two lines above.
        Planet.linkPlanets(linkStart, linkEnd);
        spawnPlanet(2, 46, 51);
        spawnPlanet(3, 48, 54);
        spawnPlanet(1, 47, 39);
    }


    @Override
    public void addUnits() {
        spawnUnits(11);
    }


    @Override
    public void addMinerals() {
        // Takes entry 0 of playerPlanets; if no player planet exists when this runs, the get(0)
        // call fails.
        spawnMinerals(gameController.planetsManager.playerPlanets.get(0), 5, 7);
        spawnStartingMineralPack();
    }

}
