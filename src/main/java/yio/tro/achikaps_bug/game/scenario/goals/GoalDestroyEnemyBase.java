/*
 * Goal of type 14, with no parameters, that completes when the enemy base manager reports no enemy
 * planets; it shows "+" once complete and "-" before.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.game.game_objects.GameObject;

public class GoalDestroyEnemyBase extends AbstractGoal{


    @Override
    public void checkCompletion() {
        if (gameController.enemiesManager.enemyBaseManager.getNumberOfEnemyPlanets() != 0) return;

        markAsCompleted();
    }


    @Override
    protected String getUpdatedProgressString() {
        return isComplete() ? "+" : "-";
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_destroy_enemy_base";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_destroy_enemy_base");
    }


    @Override
    protected void initGoalType() {
        goalType = 14;
    }


    @Override
    public int[] getParameters() {
        // Returns one zero entry, which setParameters ignores.
        int[] res = new int[1];
        return res;
    }


    @Override
    public void setParameters(int[] parameters) {

    }


    @Override
    public boolean isDoable() {
        return true;
    }


    @Override
    public void notifyAboutEvent(int eventType, GameObject gameObject) {

    }


    @Override
    protected String encodeAdditionalInfo() {
        // Empty extra info makes the encoding "14 ", which decode splits into a single part, so
        // decodeAdditionalInfo is never reached.
        return "";
    }


    @Override
    protected void decodeAdditionalInfo(String string) {

    }
}
