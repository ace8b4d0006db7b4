/*
 * Goal of type 5 that completes once the number of living units reaches a target; it polls
 * unitsManager on each check rather than reacting to events.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalBuildUnits extends AbstractGoal{

    int targetNumber;


    public GoalBuildUnits(int number) {
        this.targetNumber = number;
    }


    @Override
    public void checkCompletion() {
        // Counts units alive now, not units ever built, so losses lower the count; 10 alive meets
        // a target of 10, while 9 returns and waits for a later check.
        if (gameController.unitsManager.numberOfUnitsAlive() < targetNumber) return;

        markAsCompleted();
    }


    @Override
    protected String getUpdatedProgressString() {
        // E.g. 7 alive toward a target of 10 shows "7/10".
        return gameController.unitsManager.numberOfUnitsAlive() + "/" + targetNumber;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_build_units";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_build_units");
    }


    @Override
    protected void initGoalType() {
        goalType = 5;
    }


    @Override
    public int[] getParameters() {
        int[] res = new int[1];
        res[0] = targetNumber;
        return res;
    }


    @Override
    public void setParameters(int[] parameters) {
        this.targetNumber = parameters[0];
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
        // Stored under the key "total", which loadFrom reads back by the same name.
        root.addChild("total", targetNumber);
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        super.loadFrom(root);
        targetNumber = root.getChild("total").getIntValue();
    }


    public int getTargetNumber() {
        return targetNumber;
    }


    @Override
    protected String encodeAdditionalInfo() {
        // The encoding holds only the target, such as "5 10" for a target of 10.
        return "" + targetNumber;
    }


    @Override
    protected void decodeAdditionalInfo(String string) {
        targetNumber = Integer.valueOf(string);
    }
}
