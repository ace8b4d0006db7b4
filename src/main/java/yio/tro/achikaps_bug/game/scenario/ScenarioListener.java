/*
 * Callbacks Scenario calls when a goal is added, activated or dies.
 */
package yio.tro.achikaps_bug.game.scenario;

import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;

public interface ScenarioListener {

    public void onGoalActivated(AbstractGoal goal);

    public void onGoalDeath(AbstractGoal goal);

    public void onGoalAdded(AbstractGoal goal);

}
