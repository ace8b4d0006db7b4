/*
 * Tracks a scenario goal that is met once the number of minerals of one type reaches a target.
 * checkCompletion advances repeatUpdateCount, whose performAction calls updateCount to ask
 * gameController.countMinerals for the current total. That cached count feeds both the completion
 * test and the "count/target" progress text. Save trees hold target, mineralType and count, while
 * the encoded additional info carries only target and mineralType.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalSaveUp extends AbstractGoal{

    int mineralType;
    int target;
    int count;
    /**
     * Built with this goal as parent, so its performAction can reach the private updateCount.
     */
    RepeatYio<GoalSaveUp> repeatUpdateCount;

    public GoalSaveUp(int type, int target) {
        super();
        this.mineralType = type;
        this.target = target;
        count = 0;

        repeatUpdateCount = new RepeatYio<GoalSaveUp>(this, 4) {
            @Override
            public void performAction() {
                parent.updateCount();
            }
        };
    }


    private void updateCount() {
        count = gameController.countMinerals(mineralType);
    }


    @Override
    public void checkCompletion() {
        repeatUpdateCount.move();

        // count is only as fresh as the last refresh by repeatUpdateCount, so completion can trail
        // the real mineral total.
        if (count >= target) {
            markAsCompleted();
        }
    }


    @Override
    protected String getUpdatedProgressString() {
        // For example, 7 minerals toward a target of 10 gives "7/10".
        return count + "/" + target;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_save_up";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_save_up") + " '" + Mineral.getName(mineralType) + "'";
    }


    @Override
    protected void initGoalType() {
        goalType = GoalType.SAVE_UP;
    }


    @Override
    public int[] getParameters() {
        int[] parameters = new int[0];
        return parameters;
    }


    @Override
    public void setParameters(int[] parameters) {

    }


    @Override
    public boolean isDoable() {
        return true;
    }


    @Override
    public void saveTo(NodeYio<String, String> tree) {
        super.saveTo(tree);
        tree.addChild("target", target);
        tree.addChild("mineral_type", mineralType);
        tree.addChild("count", count);
    }


    @Override
    public void loadFrom(NodeYio<String, String> tree) {
        // super.loadFrom runs first, and the keys must match the ones written by saveTo.
        super.loadFrom(tree);
        target = tree.getChild("target").getIntValue();
        mineralType = tree.getChild("mineral_type").getIntValue();
        count = tree.getChild("count").getIntValue();
    }


    @Override
    public void notifyAboutEvent(int eventType, GameObject gameObject) {
        
    }


    @Override
    protected String encodeAdditionalInfo() {
        // Space-separated pair, e.g. target 20 and mineral type 3 give "20 3"; count is not
        // included.
        return target + " " + mineralType;
    }


    @Override
    protected void decodeAdditionalInfo(String info) {
        // parts[0] is the target and parts[1] the mineral type, matching encodeAdditionalInfo; a
        // non-numeric part makes Integer.valueOf throw NumberFormatException.
        String[] parts = info.split(" ");
        target = Integer.valueOf(parts[0]);
        mineralType = Integer.valueOf(parts[1]);
    }
}
