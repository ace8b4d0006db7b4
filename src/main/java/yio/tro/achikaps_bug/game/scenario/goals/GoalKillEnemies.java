/*
 * Counts events of type 3 and completes the goal once the count reaches the target number.
 * notifyAboutEvent only increments the counter, checkCompletion compares it with the target, and
 * both values are saved and restored through the tree node. isDoable estimates whether enough
 * enemies can exist by adding the enemies now alive to those in the waves of survive-waves goals
 * in the same scenario.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalKillEnemies extends AbstractGoal{

    int totalNumber, currentCount;


    public GoalKillEnemies(int totalNumber) {
        this.totalNumber = totalNumber;
        currentCount = 0;
    }


    @Override
    public void checkCompletion() {
        // Completes when currentCount >= totalNumber, for example at 5/5 or 6/5; a target of 0
        // completes on the first check.
        if (currentCount < totalNumber) return;
        markAsCompleted();
    }


    @Override
    public void notifyAboutEvent(int eventType, GameObject enemy) {
        switch (eventType) {
            // Each event of type 3 adds one, whatever object is passed.
            case 3:
                currentCount++;
                break;
        }
    }


    @Override
    protected String getUpdatedProgressString() {
        return "" + currentCount + "/" + totalNumber;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_kill_enemies";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_kill_enemies");
    }


    @Override
    protected void initGoalType() {
        goalType = 8;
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
        // The goal is offered only if the predicted enemy total can reach the target.
        return predictFullNumberOfEnemies() >= totalNumber;
    }


    /**
     * Example: 4 enemies alive and one GoalSurviveWaves with totalNumber 2, whose waves hold 5 and
     * 7 enemies, give 4 + 5 + 7 = 16.
     */
    private int predictFullNumberOfEnemies() {
        int c = 0;
        c += gameController.enemiesManager.numberOfEnemiesAlive();

        for (AbstractGoal goal : scenario.getGoals()) {
            if (!(goal instanceof GoalSurviveWaves)) continue;

            GoalSurviveWaves goalSurviveWaves = (GoalSurviveWaves) goal;
            int waves = goalSurviveWaves.totalNumber;
            // Waves are counted from GameRules.firstWaveNumber onward, one for each wave the
            // survive goal requires.
            for (int i = 0; i < waves; i++) {
                c += gameController.enemiesManager.getEnemiesNumberInWave(GameRules.firstWaveNumber + i);
            }
        }

        return c;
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
    protected String encodeAdditionalInfo() {
        // Only the target is encoded; decodeAdditionalInfo expects a plain integer string and
        // leaves currentCount unchanged.
        return "" + totalNumber;
    }


    @Override
    protected void decodeAdditionalInfo(String source) {
        totalNumber = Integer.valueOf(source);
    }
}
