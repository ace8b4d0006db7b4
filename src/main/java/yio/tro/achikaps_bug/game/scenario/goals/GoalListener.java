/*
 * Receives callbacks when a goal completes or its progress changes.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

public interface GoalListener {
    void onGoalComplete(AbstractGoal abstractGoal);

    void onProgressUpdated(AbstractGoal abstractGoal);
}
