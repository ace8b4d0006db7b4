/*
 * Offers a kill-enemies goal whenever GameRules.enemiesEnabled is set.
 */
package yio.tro.achikaps_bug.game.scenario.sandbox_tasks;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalKillEnemies;

public class StaEnemies extends AbstractStAction{

    public StaEnemies(SandboxTasksManager sandboxTasksManager) {
        super(sandboxTasksManager);
    }


    @Override
    boolean condition() {
        return GameRules.enemiesEnabled;
    }


    @Override
    AbstractGoal getGoal() {
        // nextInt(50) gives 0..49, so the target is 25..74.
        return new GoalKillEnemies(getRandom().nextInt(50) + 25);
    }
}
