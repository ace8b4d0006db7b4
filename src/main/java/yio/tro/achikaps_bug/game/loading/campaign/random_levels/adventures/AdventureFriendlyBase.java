/*
 * Adds at most one goal, either to quarrel or to make friends, and asks for no planets or
 * minerals.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalMakeFriends;
import yio.tro.achikaps_bug.game.scenario.goals.GoalQuarrel;

public class AdventureFriendlyBase extends Adventure{
    public AdventureFriendlyBase(AdvGenController advGenController) {
        super(advGenController);
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void applyGameRules() {

    }

    @Override
    public void initNeededPlanets() {

    }

    @Override
    public void addGoals(ArrayList<AbstractGoal> goals) {
        // Returns on draws above 0.7, so a goal is added about 70% of the time. The coin flip then
        // splits that into about 35% each for GoalQuarrel and GoalMakeFriends.
        if (random.nextDouble() > 0.7) return;

        boolean quarrel = random.nextBoolean();

        if (quarrel) {
            goals.add(new GoalQuarrel());
        } else {
            goals.add(new GoalMakeFriends());
        }
    }

    @Override
    public void addScripts(Scenario scenario) {

    }

    @Override
    public void initNeededMinerals() {

    }
}
