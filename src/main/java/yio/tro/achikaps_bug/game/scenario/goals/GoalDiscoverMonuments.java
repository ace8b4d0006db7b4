/*
 * Goal of type 4 that counts monument discovery events and completes when the count reaches a
 * total. The count is saved and loaded with the goal but not encoded, so only the total passes
 * through encode and decode.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalDiscoverMonuments extends AbstractGoal{

    int totalNumberToDiscover;
    int currentCount;


    public GoalDiscoverMonuments(int totalNumberToDiscover) {
        this.totalNumberToDiscover = totalNumberToDiscover;
        currentCount = 0;
    }


    @Override
    public void checkCompletion() {
        // E.g. 2 discoveries of 3 returns; the third event lets the next check complete the goal.
        if (currentCount < totalNumberToDiscover) return;

        markAsCompleted();
    }


    @Override
    protected String getUpdatedProgressString() {
        return currentCount + "/" + totalNumberToDiscover;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_discover_monuments";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_discover_monuments");
    }


    @Override
    protected void initGoalType() {
        goalType = 4;
    }


    @Override
    public int[] getParameters() {
        int[] res = new int[1];
        res[0] = totalNumberToDiscover;
        return res;
    }


    @Override
    public void setParameters(int[] parameters) {
        this.totalNumberToDiscover = parameters[0];
    }


    @Override
    public boolean isDoable() {
        // Doable only if the map holds at least as many monuments as must be found; 2 monuments
        // cannot satisfy a target of 3.
        int monumentsNumber = gameController.planetsManager.countPlanets(12); // 12 is the monument planet type
        return monumentsNumber >= totalNumberToDiscover;
    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        super.saveTo(root);
        root.addChild("total", totalNumberToDiscover);
        root.addChild("current", currentCount);
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        super.loadFrom(root);
        totalNumberToDiscover = root.getChild("total").getIntValue();
        currentCount = root.getChild("current").getIntValue();
    }


    @Override
    public void notifyAboutEvent(int eventType, GameObject gameObject) {
        switch (eventType) {
            case 2: // monument discovered
                // Every event 2 counts, and the object passed in is not examined.
                currentCount++;
                break;
        }
    }


    @Override
    protected String encodeAdditionalInfo() {
        // Encoded as the type and the total, e.g. "4 3" for a total of 3.
        return "" + totalNumberToDiscover;
    }


    @Override
    protected void decodeAdditionalInfo(String string) {
        totalNumberToDiscover = Integer.valueOf(string);
    }
}
