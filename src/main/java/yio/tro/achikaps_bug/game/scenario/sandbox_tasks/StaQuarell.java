/*
 * Sandbox task that offers a quarrel goal. It qualifies only when the scenario has no quarrel goal
 * yet, the friendly-base manager reports at least one entity in friend status, and at least one
 * friendly planet exists. getGoal then returns a new goal with no arguments.
 */
package yio.tro.achikaps_bug.game.scenario.sandbox_tasks;

import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalQuarrel;

public class StaQuarell extends AbstractStAction{


    public StaQuarell(SandboxTasksManager sandboxTasksManager) {
        super(sandboxTasksManager);
    }


    @Override
    boolean condition() {
        for (AbstractGoal goal : gameController.scenario.getGoals()) {
            if (goal instanceof GoalQuarrel) return false;
        }
        if (!gameController.friendlyBaseManager.isAtLeastOneEntityInFriendStatus()) return false;
        return gameController.friendlyBaseManager.hasAtLeastOneFriendlyPlanet();
    }


    @Override
    AbstractGoal getGoal() {
        return new GoalQuarrel();
    }

}
