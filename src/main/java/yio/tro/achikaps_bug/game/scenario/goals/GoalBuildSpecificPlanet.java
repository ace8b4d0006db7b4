/*
 * Goal of type 3 that completes after a planet of one given type is built. The event handler sets
 * done, and the next completion check turns done into completion. done is saved and loaded with
 * the goal but is not part of the encoded string.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalBuildSpecificPlanet extends AbstractGoal{

    int planetType;
    boolean done;


    public GoalBuildSpecificPlanet(int planetType) {
        this.planetType = planetType;
    }


    @Override
    public void checkCompletion() {
        if (!done) return;

        markAsCompleted();
    }


    @Override
    protected String getUpdatedProgressString() {
        // Follows complete rather than done, so it still shows "0/1" between the build event and
        // the next completion check.
        return complete ? "1/1" : "0/1";
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_build_specific_planet";
    }


    @Override
    public void updateName() {
        // Creates a temporary planet of the target type only to read its display name, so
        // gameController must already be set.
        Planet tempPlanet = PlanetFactory.createPlanet(gameController, planetType);
        name = languagesManager.getString("goal_build_specific_planet") + " '" + tempPlanet.getName() + "'";
    }


    @Override
    protected void initGoalType() {
        goalType = 3;
    }


    @Override
    public int[] getParameters() {
        int[] res = new int[1];
        res[0] = planetType;
        return res;
    }


    @Override
    public void setParameters(int[] parameters) {
        this.planetType = parameters[0];
    }


    @Override
    public boolean isDoable() {
        return true;
    }


    @Override
    public void notifyAboutEvent(int eventType, GameObject gameObject) {
        switch (eventType) {
            // Only event 7 is handled; its object is cast to Planet, and a planet of another type
            // leaves done unchanged.
            case 7: // planet built
                Planet planet = (Planet) gameObject;
                if (planet.getType() == planetType) {
                    done = true;
                }
                break;
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        super.saveTo(root);
        root.addChild("planet_type", planetType);
        root.addChild("done", done);
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        super.loadFrom(root);
        planetType = root.getChild("planet_type").getIntValue();
        done = root.getChild("done").getBooleanValue();
    }


    @Override
    protected String encodeAdditionalInfo() {
        // Only planetType is encoded, e.g. "3 8" for planet type 8.
        return "" + planetType;
    }


    @Override
    protected void decodeAdditionalInfo(String string) {
        planetType = Integer.valueOf(string);
    }
}
