/*
 * Counts the minerals of one type reported through events of type 8 and completes once that count
 * reaches the target. The mineral type and target come from the constructor, setParameters,
 * loadFrom or decodeAdditionalInfo. notifyAboutEvent increments the counter, checkCompletion
 * compares it with the target, and saveTo persists all three values.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalProduceMinerals extends AbstractGoal{

    int type, totalNumber, currentCount;


    public GoalProduceMinerals(int type, int totalNumber) {
        this.type = type;
        this.totalNumber = totalNumber;
        currentCount = 0;
    }


    @Override
    public void checkCompletion() {
        if (currentCount < totalNumber) return;
        markAsCompleted();
    }


    @Override
    protected String getUpdatedProgressString() {
        return "" + currentCount + "/" + totalNumber;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_produce_minerals";
    }


    @Override
    public void updateName() {
        // Appends the mineral's name in single quotes to the localized goal title.
        name = languagesManager.getString("goal_produce_minerals") + " '" + Mineral.getName(type) + "'";
    }


    @Override
    protected void initGoalType() {
        goalType = 9;
    }


    @Override
    public int[] getParameters() {
        // The order is target first, then mineral type; setParameters reads the same order.
        int[] parameters = new int[2];
        parameters[0] = totalNumber;
        parameters[1] = type;
        return parameters;
    }


    @Override
    public void setParameters(int[] parameters) {
        totalNumber = parameters[0];
        type = parameters[1];
    }


    @Override
    public boolean isDoable() {
        return true;
    }


    @Override
    public void notifyAboutEvent(int eventType, GameObject gameObject) {
        switch (eventType) {
            case 8:
                // Event type 8 must carry a Mineral; the cast throws for any other object.
                Mineral mineral = (Mineral) gameObject;
                // Minerals of other types are ignored, so producing type 2 does not advance a goal
                // for type 3.
                if (mineral.getType() == type) currentCount++;
                break;
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);
        node.addChild("type", type);
        node.addChild("total", totalNumber);
        node.addChild("current", currentCount);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);
        type = node.getChild("type").getIntValue();
        totalNumber = node.getChild("total").getIntValue();
        currentCount = node.getChild("current").getIntValue();
    }


    @Override
    protected String encodeAdditionalInfo() {
        // Space-separated target then type, so a target of 10 for type 2 becomes "10 2";
        // decodeAdditionalInfo splits on a single space and parses in the same order.
        return "" + totalNumber + " " + type;
    }


    @Override
    protected void decodeAdditionalInfo(String source) {
        String[] split = source.split(" ");
        totalNumber = Integer.valueOf(split[0]);
        type = Integer.valueOf(split[1]);
    }
}
