/*
 * Goal of type 15 that completes once the number of living units falls to a target or below; it
 * polls unitsManager on each check.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalDecreasePopulation extends AbstractGoal{


    int target;


    public GoalDecreasePopulation(int target) {
        this.target = target;
    }


    @Override
    public void checkCompletion() {
        // The test is reversed compared with the build goals: with a target of 5, 6 alive returns
        // and 5 alive completes.
        if (getCurrentPopulation() > target) return;

        markAsCompleted();
    }


    private int getCurrentPopulation() {
        return gameController.unitsManager.numberOfUnitsAlive();
    }


    @Override
    protected String getUpdatedProgressString() {
        // Shows only the target, e.g. "5", so the text never changes as the population moves, and
        // the listener gets no progress calls after the first update.
        return "" + target;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_decrease_population";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_decrease_population");
    }


    @Override
    protected void initGoalType() {
        goalType = 15;
    }


    @Override
    public int[] getParameters() {
        int[] res = new int[1];
        res[0] = target;
        return res;
    }


    @Override
    public void setParameters(int[] parameters) {
        this.target = parameters[0];
    }


    @Override
    public boolean isDoable() {
        return true;
    }


    @Override
    public void notifyAboutEvent(int eventType, GameObject gameObject) {

    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        super.saveTo(root);
        root.addChild("target", target);
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        super.loadFrom(root);
        target = root.getChild("target").getIntValue();
    }


    @Override
    protected String encodeAdditionalInfo() {
        // Only the target is encoded, e.g. "15 5" for a target of 5.
        return "" + target;
    }


    @Override
    protected void decodeAdditionalInfo(String string) {
        target = Integer.valueOf(string);
    }
}
