/*
 * Sets up an early level on map size 0 with enemies off. Three platforms are placed around
 * centerPoint at the angle set in begin(), and four planets are added. One link between player
 * planets 1 and 2 is then given type 1. Every unit joins the cultivate workgroup, and minerals
 * come from the starting pack plus one extra spawn. A farewell message is tied to completion of
 * the last goal.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildSpecificPlanet;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;

public class Level4 extends Level{
    @Override
    public void begin() {
        // addPlanets reads angle when placing the platforms, so the 0.4 set here only takes effect
        // if begin() has run before it.
        angle = 0.4;
    }


    @Override
    public void setupGameRules() {
        // enemies are not active at this level
        GameRules.enemiesEnabled = false;
    }


    @Override
    public void setupMapSize() {
        mapSize = 0;
    }


    @Override
    public void addGoals() {
        // goals is allocated directly rather than through beginGoals, with three slots that are
        // all filled before endGoals.
        goals = new AbstractGoal[3];

        goals[0] = new GoalBuildSpecificPlanet(5);
        goals[1] = new GoalBuildSpecificPlanet(6);
        goals[2] = new GoalSacrificeMinerals(4, 10);

        endGoals();
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_4_hello", immediately());
        addShowMessageScript("lvl_4_about_altar", immediately());
        // This trigger reads goals[2], so addGoals must already have filled that slot; otherwise
        // onGoalCompleted receives null.
        addShowMessageScript("lvl_4_bye", onGoalCompleted(goals[2]));
    }


    @Override
    public void addPlanets() {
        spawnThreePlatforms(centerPoint, angle);

        spawnPlanet(1, 49, 42);
        spawnPlanet(2, 56, 41);
        spawnPlanet(3, 55, 45);
        spawnPlanet(11, 43, 45);

        // Scans the links of player planet 1 for the one that reaches player planet 2; setType
        // below needs such a link, since linkFor76 stays null when none matches.
        Link linkFor76 = null;
        for (Link link : gameController.planetsManager.playerPlanets.get(1).adjoinedLinks) {
            if (link.isConnectedTo(gameController.planetsManager.playerPlanets.get(2))) {
                linkFor76 = link;
                // The scan stops at the first matching link, so only one link is retyped even if
                // several join the two planets.
                break;
            }
        }
        linkFor76.setType(1);
    }


    @Override
    public void addUnits() {
        spawnUnits(11);
        // Every unit in unitsManager.units gets the cultivate workgroup, not only the 11 spawned
        // on the line above.
        for (Unit unit : gameController.unitsManager.units) {
            unit.setWorkgroup(Workgroup.workgroupCultivate);
        }
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
        // spawnMinerals(4, 5) adds to the starting pack instead of replacing it.
        spawnMinerals(4, 5);
    }
}
