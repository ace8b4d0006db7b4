/*
 * Base for user-made maps, adding a map key, an author credit shown at the start and rule changes
 * at the end of setup. The key is the lowercased name with spaces turned to underscores, so a map
 * named 'Big Map' gets the key 'big_map'.
 */
package yio.tro.achikaps_bug.game.loading.user_levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveMosquitoes;
import yio.tro.achikaps_bug.menu.LanguagesManager;

public abstract class AbstractUserLevel extends Level{


    public abstract String getMapName();


    public String getMapKey() {
        return getMapName().toLowerCase().replace(' ', '_');
    }


    public abstract String getAuthorName();


    @Override
    public void begin() {

    }


    @Override
    public void addScripts() {
        String firstPart = LanguagesManager.getInstance().getString("map_author");
        String message = firstPart + ": " + getAuthorName();
        addShowMessageScript(message, immediately());
    }


    @Override
    public void addMinerals() {

    }


    @Override
    public void end() {
        // Runs after the parent's end, so eatery and cottage are switched on whatever the parent
        // set.
        super.end();
        checkToEnableMosquitoes();
        GameRules.eateryEnabled = true;
        GameRules.cottageEnabled = true;
    }


    private void checkToEnableMosquitoes() {
        // Needs the scenario goals to be added already; any survive-mosquitoes goal switches
        // mosquitoes on, and the rest of the scan is skipped.
        if (GameRules.mosquitoesEnabled) return;
        for (AbstractGoal abstractGoal : gameController.scenario.getGoals()) {
            if (abstractGoal instanceof GoalSurviveMosquitoes) {
                GameRules.mosquitoesEnabled = true;
                System.out.println("Mosquitoes enabled");
                return;
            }
        }
    }
}
