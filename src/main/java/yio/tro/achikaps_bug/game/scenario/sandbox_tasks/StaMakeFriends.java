/*
 * Offers a make-friends goal when the friendly base manager reports at least one friendly planet
 * and no make-friends or quarrel goal is in the scenario list.
 */
package yio.tro.achikaps_bug.game.scenario.sandbox_tasks;

import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalMakeFriends;
import yio.tro.achikaps_bug.game.scenario.goals.GoalQuarrel;

public class StaMakeFriends extends AbstractStAction{

    public StaMakeFriends(SandboxTasksManager sandboxTasksManager) {
        super(sandboxTasksManager);
    }


    @Override
    boolean condition() {
        for (AbstractGoal goal : gameController.scenario.getGoals()) {
            // Either type blocks, including completed ones, so the two goals never appear together
            // through this action.
            if (goal instanceof GoalMakeFriends || goal instanceof GoalQuarrel) return false;
        }

        return gameController.friendlyBaseManager.hasAtLeastOneFriendlyPlanet();
    }


    @Override
    AbstractGoal getGoal() {
        return new GoalMakeFriends();
    }
}
