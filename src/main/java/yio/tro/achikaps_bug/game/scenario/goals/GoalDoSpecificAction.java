/*
 * Tracks a one-shot goal that completes once the game reports an event whose type equals the
 * stored action type. notifyAboutEvent only sets the done flag, checkCompletion later turns that
 * flag into completion, and the same flag drives the plus/minus progress string and is saved along
 * with the action type.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalDoSpecificAction extends AbstractGoal{

    /**
     * Event type that satisfies this goal; it also selects the description key and the name.
     */
    int actionType;
    /**
     * Set to true by the matching event; no event clears it, and loadFrom restores it from the
     * saved node.
     */
    boolean done;


    public GoalDoSpecificAction(int actionType) {
        this.actionType = actionType;
        initDescription();
        done = false;
    }


    @Override
    public void notifyAboutEvent(int eventType, GameObject object) {
        // A later event of the same type leaves done true; every other event type is ignored.
        if (eventType == actionType) done = true;
    }


    @Override
    public void checkCompletion() {
        if (done) markAsCompleted();
    }


    @Override
    protected String getUpdatedProgressString() {
        return done ? "+" : "-";
    }


    @Override
    protected void initDescription() {
        // Only action type 6 has its own description key; any other value, including the 0 the
        // factory passes, falls back to the generic key.
        switch (actionType) {
            case 6:
                descriptionKey = "description_build_fast_link";
                break;
            default:
                descriptionKey = "description_do_specific_action";
                break;
        }
    }


    @Override
    public void updateName() {
        switch (actionType) {
            case 6:
                name = languagesManager.getString("goal_build_fast_link");
                break;

            default:
                name = "Action not defined";
                break;
        }
    }


    @Override
    protected void initGoalType() {
        goalType = 11;
    }


    @Override
    public int[] getParameters() {
        int[] parameters = new int[1];
        parameters[0] = actionType;
        return parameters;
    }


    @Override
    public void setParameters(int[] parameters) {
        // Only the first element is read; extra elements are ignored, and an empty array throws an
        // index exception.
        actionType = parameters[0];
    }


    @Override
    public boolean isDoable() {
        return true;
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);
        node.addChild("action_type", actionType);
        node.addChild("done", done);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);
        actionType = node.getChild("action_type").getIntValue();
        done = node.getChild("done").getBooleanValue();
    }


    @Override
    protected String encodeAdditionalInfo() {
        return "";
    }


    @Override
    protected void decodeAdditionalInfo(String source) {

    }
}
