/*
 * Counts events of type 5 up to totalNumber and completes the goal once that many have arrived and
 * no active enemies remain alive. setGameController also writes GameRules.lastWaveNumber from the
 * wave count. totalNumber and currentCount go into save trees, while the encoded info keeps only
 * totalNumber.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalSurviveWaves extends AbstractGoal{

    public int totalNumber;
    int currentCount;


    public GoalSurviveWaves(int totalNumber) {
        this.totalNumber = totalNumber;
        currentCount = 0;
    }


    @Override
    public void checkCompletion() {
        // Both conditions are needed, e.g. total 3 and count 3 with two active enemies still alive
        // keeps waiting.
        if (currentCount < totalNumber || gameController.enemiesManager.numberOfActiveEnemiesAlive() != 0) return;

        markAsCompleted();
    }


    @Override
    public void notifyAboutEvent(int eventType, GameObject whoNotify) {
        if (eventType == 5) {
            // The count only rises here; it goes back to zero only in the constructor and can
            // change on load.
            currentCount++;
        }
    }


    @Override
    protected String getUpdatedProgressString() {
        return currentCount + "/" + totalNumber;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_survive_waves";
    }


    @Override
    public void setGameController(GameController gameController) {
        super.setGameController(gameController);

        // Uses totalNumber as it stands when this is called, e.g. firstWaveNumber 1 and 10 waves
        // give lastWaveNumber 10.
        GameRules.lastWaveNumber = GameRules.firstWaveNumber + totalNumber - 1;
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_survive_waves");
    }


    @Override
    protected void initGoalType() {
        goalType = GoalType.SURVIVE_WAVES;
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
        return true;
    }


    @Override
    public void saveTo(NodeYio<String, String> tree) {
        super.saveTo(tree);

        tree.addChild("total", totalNumber);
        tree.addChild("current", currentCount);
    }


    @Override
    public void loadFrom(NodeYio<String, String> tree) {
        super.loadFrom(tree);

        totalNumber = tree.getChild("total").getIntValue();
        currentCount = tree.getChild("current").getIntValue();
    }


    @Override
    protected String encodeAdditionalInfo() {
        return "" + totalNumber;
    }


    @Override
    protected void decodeAdditionalInfo(String info) {
        // Restores only the total; currentCount keeps its current value.
        totalNumber = Integer.valueOf(info);
    }
}
