/*
 * A goal that completes when the friendly base manager reports at least one entity in friend
 * status. It keeps no state or parameters of its own, so its progress reads plus once complete and
 * minus before.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.game.game_objects.GameObject;

public class GoalMakeFriends extends AbstractGoal{


    public GoalMakeFriends() {

    }


    @Override
    public void checkCompletion() {
        // Polls game state on each check instead of counting events, which is why notifyAboutEvent
        // does nothing.
        if (gameController.friendlyBaseManager.isAtLeastOneEntityInFriendStatus()) markAsCompleted();
    }


    @Override
    protected String getUpdatedProgressString() {
        return isComplete() ? "+" : "-";
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_make_friends";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_make_friends");
    }


    @Override
    protected void initGoalType() {
        goalType = 17;
    }


    @Override
    public int[] getParameters() {
        // Returns a one-element array holding 0; setParameters ignores its input.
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

    }


    @Override
    protected String encodeAdditionalInfo() {
        return "";
    }


    @Override
    protected void decodeAdditionalInfo(String source) {

    }
}
