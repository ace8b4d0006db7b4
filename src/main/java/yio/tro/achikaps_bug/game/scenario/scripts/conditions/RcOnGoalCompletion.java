/*
 * Ready while its goal reports complete. It saves the goal's id and, after loading, relinks to the
 * scenario's goal with that id.
 */
package yio.tro.achikaps_bug.game.scenario.scripts.conditions;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class RcOnGoalCompletion extends ReadyCondition{

    AbstractGoal goal;
    /**
     * Read by loadFrom; updateReferences uses it to swap goal for the scenario's current object.
     */
    int goalID;


    public RcOnGoalCompletion(Scenario scenario, AbstractGoal goal) {
        super(scenario);
        this.goal = goal;
    }


    @Override
    public boolean isReadyToExecute(GameController gameController) {
        return goal.isComplete();
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);
        node.addChild("goal_id", goal.id);
    }


    @Override
    protected void initType() {
        type = ReadyCondition.TYPE_ON_GOAL;
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);

        goalID = node.getChild("goal_id").getIntValue();
    }


    @Override
    public void updateReferences() {
        super.updateReferences();

        // Takes the first goal whose id equals goalID; with no match, the goal given to the
        // constructor stays in place.
        for (AbstractGoal g : scenario.getGoals()) {
            if (g.id == goalID) {
                goal = g;
                break;
            }
        }
    }


    public AbstractGoal getGoal() {
        return goal;
    }
}
