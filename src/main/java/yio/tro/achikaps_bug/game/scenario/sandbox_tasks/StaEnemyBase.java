/*
 * Offers a destroy-enemy-base goal only when enemy bases are enabled, no such goal is in the
 * scenario list, and the enemy base manager reports at least one enemy planet.
 */
package yio.tro.achikaps_bug.game.scenario.sandbox_tasks;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalDestroyEnemyBase;

public class StaEnemyBase extends AbstractStAction{

    public StaEnemyBase(SandboxTasksManager sandboxTasksManager) {
        super(sandboxTasksManager);
    }


    @Override
    boolean condition() {
        if (!GameRules.enemyBaseEnabled) return false;

        // Any existing GoalDestroyEnemyBase, completed or not, blocks another, so the list holds
        // at most one added from here.
        for (AbstractGoal goal : gameController.scenario.getGoals()) {
            if (goal instanceof GoalDestroyEnemyBase) return false;
        }

        int enemyPlanets = gameController.enemiesManager.enemyBaseManager.getNumberOfEnemyPlanets();
        if (enemyPlanets > 0) return true;

        return false;
    }


    @Override
    AbstractGoal getGoal() {
        return new GoalDestroyEnemyBase();
    }
}
