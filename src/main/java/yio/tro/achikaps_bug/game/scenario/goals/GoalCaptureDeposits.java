/*
 * Goal of type 6 that completes when enough deposits are captured, counted as linked deposit
 * planets among otherPlanets plus the deposits already depleted. The count is recalculated on
 * setGameController and on events 9 and 16, and checkCompletion only compares it. The count is not
 * saved; setGameController rebuilds it.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.MatchStatistics;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalCaptureDeposits extends AbstractGoal{

    int count;
    int totalNumber;


    public GoalCaptureDeposits(int totalNumber) {
        this.totalNumber = totalNumber;
        count = 0;
    }


    @Override
    public void checkCompletion() {
        if (count < totalNumber) return;

        markAsCompleted();
    }


    @Override
    public void setGameController(GameController gameController) {
        super.setGameController(gameController);
        // The count is rebuilt as soon as the controller is set, so planetsManager must already
        // hold the planets.
        updateCount();
    }


    /**
     * E.g. two linked deposits plus one depleted gives 3, shown as "3/4" for a target of 4.
     */
    private void updateCount() {
        count = 0;
        for (Planet planet : gameController.planetsManager.otherPlanets) {
            if (planet.isNot(2)) continue; // 2 is the deposit planet type
            if (!planet.isLinked()) continue;
            count++;
        }
        count += MatchStatistics.depletedDeposits;
    }


    @Override
    protected String getUpdatedProgressString() {
        return count + "/" + totalNumber;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_capture_deposits";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_capture_deposits");
    }


    @Override
    protected void initGoalType() {
        goalType = 6;
    }


    @Override
    public int[] getParameters() {
        int[] res = new int[1];
        res[0] = totalNumber;
        return res;
    }


    @Override
    public void setParameters(int[] parameters) {
        this.totalNumber = parameters[0];
    }


    @Override
    public boolean isDoable() {
        // Doable only if the map has at least as many deposit planets as the target; 3 deposits
        // cannot meet a target of 4.
        int depositsNumber = gameController.planetsManager.countPlanets(2);
        return depositsNumber >= totalNumber;
    }


    @Override
    public void notifyAboutEvent(int eventType, GameObject gameObject) {
        switch (eventType) {
            // Event 9 recounts and checks completion at once; event 16 only recounts and leaves
            // completion to the next repeat.
            case 9:
                updateCount();
                checkCompletion();
                break;
            case 16:
                updateCount();
                break;
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        super.saveTo(root);
        root.addChild("total", totalNumber);
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        super.loadFrom(root);
        totalNumber = root.getChild("total").getIntValue();
    }


    @Override
    protected String encodeAdditionalInfo() {
        return "" + totalNumber;
    }


    @Override
    protected void decodeAdditionalInfo(String string) {
        totalNumber = Integer.valueOf(string);
    }
}
