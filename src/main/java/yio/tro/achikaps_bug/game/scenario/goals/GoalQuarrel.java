/*
 * A goal completed directly by an event of type 14 rather than by checkCompletion, which does
 * nothing. It stores no parameters, so its progress string shows plus once complete and minus
 * before.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.game.game_objects.GameObject;

public class GoalQuarrel extends AbstractGoal{


    @Override
    public void checkCompletion() {

    }


    @Override
    protected String getUpdatedProgressString() {
        return isComplete() ? "+" : "-";
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_quarrel";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_quarrel");
    }


    @Override
    protected void initGoalType() {
        goalType = 18;
    }


    @Override
    public int[] getParameters() {
        // Returns a one-element array holding 0, and setParameters ignores its input.
        return new int[1];
    }


    @Override
    public void setParameters(int[] parameters) {

    }


    @Override
    public boolean isDoable() {
        return true;
    }


    @Override
    public void notifyAboutEvent(int eventType, GameObject gameObject) {
        switch (eventType) {
            case 14:
                markAsCompleted();
                break;
        }
    }


    @Override
    protected String encodeAdditionalInfo() {
        return "";
    }


    @Override
    protected void decodeAdditionalInfo(String source) {

    }
}
