/*
 * Goal of type 10 that counts burn events for one mineral type and completes when the count
 * reaches a total. The count grows only in notifyAboutEvent and is saved and loaded with the goal.
 * The encoded string carries just the total and the mineral type, so decode leaves currentCount as
 * it was.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalBurnMineral extends AbstractGoal{

    int totalNumber;
    int currentCount;
    int mineralType;


    public GoalBurnMineral(int totalNumber, int mineralType) {
        currentCount = 0;
        this.totalNumber = totalNumber;
        this.mineralType = mineralType;
    }


    @Override
    public void checkCompletion() {
        // Completes when the count reaches the total, e.g. 3 burned of 3.
        if (currentCount < totalNumber) return;

        markAsCompleted();
    }


    @Override
    public void notifyAboutEvent(int eventType, GameObject gameObject) {
        switch (eventType) {
            case 4: // mineral burned
                // Event 4 must carry a Mineral; a mineral of another type returns without
                // counting.
                Mineral mineral = (Mineral) gameObject;
                if (mineral.getType() != mineralType) return;
                currentCount++;
                break;
        }
    }


    @Override
    protected String getUpdatedProgressString() {
        // E.g. "2/5" after two matching burns toward five.
        return "" + currentCount + "/" + totalNumber;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_burn_mineral";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_burn_mineral") + " '" + Mineral.getName(mineralType) + "'";
    }


    public int getMineralType() {
        return mineralType;
    }


    @Override
    protected void initGoalType() {
        goalType = 10;
    }


    @Override
    public int[] getParameters() {
        int[] res = new int[2];
        res[0] = totalNumber;
        res[1] = mineralType;
        return res;
    }


    @Override
    public void setParameters(int[] parameters) {
        this.totalNumber = parameters[0];
        this.mineralType = parameters[1];
    }


    @Override
    public boolean isDoable() {
        return true;
    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        super.saveTo(root);
        root.addChild("total", totalNumber);
        root.addChild("current", currentCount);
        root.addChild("mineral_type", mineralType);
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        super.loadFrom(root);
        totalNumber = root.getChild("total").getIntValue();
        currentCount = root.getChild("current").getIntValue();
        mineralType = root.getChild("mineral_type").getIntValue();
    }


    @Override
    protected String encodeAdditionalInfo() {
        // Two values separated by a space, so the full encoding reads "10 5 3" for a total of 5
        // and mineral type 3.
        return "" + totalNumber + " " + mineralType;
    }


    @Override
    protected void decodeAdditionalInfo(String string) {
        // Receives the text after the type, "5 3" in that example, and reads the total and then
        // the mineral type, in the order encodeAdditionalInfo wrote them.
        String[] split = string.split(" ");
        totalNumber = Integer.valueOf(split[0]);
        mineralType = Integer.valueOf(split[1]);
    }
}
