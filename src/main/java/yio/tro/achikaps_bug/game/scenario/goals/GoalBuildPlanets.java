/*
 * Goal of type 1 that completes once the player owns at least a set number of planets; it reads
 * playerPlanets on each check and ignores events.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalBuildPlanets extends AbstractGoal{

    int numberOfPlanetsToBuild;


    public GoalBuildPlanets(int count) {
        this.numberOfPlanetsToBuild = count;
    }


    @Override
    public void checkCompletion() {
        // A size at or above the target completes it, e.g. 5 planets for a target of 5; fewer just
        // returns, and a later repeat tries again.
        if (gameController.planetsManager.playerPlanets.size() < numberOfPlanetsToBuild) return;

        markAsCompleted();
    }


    @Override
    protected String getUpdatedProgressString() {
        // Current size over target, e.g. "3/5"; it can pass the target, as in "6/5", when more
        // planets exist than required.
        int planetsBuilt = gameController.planetsManager.playerPlanets.size();
        return planetsBuilt + "/" + numberOfPlanetsToBuild;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_build_planets";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_build_planets");
    }


    @Override
    protected void initGoalType() {
        goalType = 1;
    }


    @Override
    public int[] getParameters() {
        int[] res = new int[1];
        res[0] = numberOfPlanetsToBuild;
        return res;
    }


    @Override
    public void setParameters(int[] parameters) {
        this.numberOfPlanetsToBuild = parameters[0];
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
        root.addChild("planets_to_build", numberOfPlanetsToBuild);
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        super.loadFrom(root);
        numberOfPlanetsToBuild = root.getChild("planets_to_build").getIntValue();
    }


    @Override
    protected String encodeAdditionalInfo() {
        // Only the target is encoded, giving "1 5" in full; decodeAdditionalInfo parses that
        // remainder back with Integer.valueOf.
        return "" + numberOfPlanetsToBuild;
    }


    @Override
    protected void decodeAdditionalInfo(String string) {
        numberOfPlanetsToBuild = Integer.valueOf(string);
    }
}
