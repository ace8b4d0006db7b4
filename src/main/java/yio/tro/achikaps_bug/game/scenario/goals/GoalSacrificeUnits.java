/*
 * Counts events of type 11 toward a target number and completes when the count reaches it. The
 * target comes from the constructor, setParameters, loadFrom or decodeAdditionalInfo, while only
 * notifyAboutEvent advances the count and loadFrom restores it.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalSacrificeUnits extends AbstractGoal{

    int totalNumber, currentCount;


    public GoalSacrificeUnits(int totalNumber) {
        this.totalNumber = totalNumber;
        currentCount = 0;
    }


    @Override
    public void checkCompletion() {
        // Completes at currentCount >= totalNumber; a target of 3 needs three type-11 events.
        if (currentCount < totalNumber) return;
        markAsCompleted();
    }


    @Override
    protected String getUpdatedProgressString() {
        return "" + currentCount + "/" + totalNumber;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_sacrifice_units";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_sacrifice_units");
    }


    @Override
    protected void initGoalType() {
        goalType = 13;
    }


    @Override
    public int[] getParameters() {
        int[] parameters = new int[1];
        parameters[0] = totalNumber;
        return parameters;
    }


    @Override
    public void setParameters(int[] parameters) {
        totalNumber = parameters[0];
    }


    @Override
    public boolean isDoable() {
        // Always offered; no game state is consulted.
        return true;
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);
        node.addChild("total", totalNumber);
        node.addChild("current", currentCount);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);
        totalNumber = node.getChild("total").getIntValue();
        currentCount = node.getChild("current").getIntValue();
    }


    @Override
    public void notifyAboutEvent(int eventType, GameObject gameObject) {
        switch (eventType) {
            case 11:
                // Any object passed with event 11 counts, with no class check;
                // GoalSacrificeMinerals also counts this event when its mineral type is 6.
                currentCount++;
                break;
        }
    }


    @Override
    protected String encodeAdditionalInfo() {
        // Only the target is encoded; the running count is kept through saveTo instead.
        return "" + totalNumber;
    }


    @Override
    protected void decodeAdditionalInfo(String source) {
        totalNumber = Integer.valueOf(source);
    }
}
