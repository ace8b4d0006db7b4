/*
 * Builds a ReadyCondition from a saved tree node: the node's "type" child picks the subclass, and
 * extra children supply the goal, button or parent-script id. The new condition then reads its own
 * fields through loadFrom. Goal and script ids are resolved by a linear search over the scenario's
 * current lists.
 */
package yio.tro.achikaps_bug.game.scenario.scripts.conditions;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class ConditionFactory {


    public static ReadyCondition createConditionFromNode(GameController gameController, NodeYio<String, String> node) {
        // Values 1 to 5 match the TYPE_ constants in ReadyCondition; for example, type 4 reads
        // "parent_id" and looks up the script with that id.
        int type = node.getChild("type").getIntValue();
        ReadyCondition condition = null;
        switch (type) {
            case 1: // ON_GOAL
                int goalId = node.getChild("goal_id").getIntValue();
                condition = new RcOnGoalCompletion(gameController.scenario, getGoalById(gameController, goalId));
                break;
            case 2: // ON_BUTTON
                int buttonId = node.getChild("button_id").getIntValue();
                condition = new RcOnButtonPressed(gameController.scenario, buttonId);
                break;
            case 3: // IMMEDIATELY
                condition = new RcImmediately(gameController.scenario);
                break;
            case 4: // AFTER_SCRIPT
                int parentId = node.getChild("parent_id").getIntValue();
                // If the parent script is not yet in the scenario's list, this lookup gives null;
                // the condition keeps the id it reads in loadFrom so that updateReferences can
                // relink the parent later.
                condition = new RcAfterAnotherScript(gameController.scenario, getScriptById(gameController, parentId));
                break;
            case 5: // ON_PREVIOUS_DONE
                condition = new RcOnPreviousDone(gameController.scenario);
                break;
        }

        // loadFrom runs after construction, so the type read from the node replaces the one set by
        // initType.
        condition.loadFrom(node);
        return condition;
    }


    /**
     * Returns the first goal with the given id, or null when none matches.
     */
    private static AbstractGoal getGoalById(GameController gameController, int id) {
        for (AbstractGoal goal : gameController.scenario.getGoals()) {
            if (goal.id == id) return goal;
        }
        return null;
    }


    private static ScriptYio getScriptById(GameController gameController, int id) {
        for (ScriptYio script : gameController.scenario.getScripts()) {
            if (script.id == id) return script;
        }
        return null;
    }

}
