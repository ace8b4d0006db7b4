/*
 * Ready when every script listed before this condition's own script is done and no message dialog
 * is showing.
 */
package yio.tro.achikaps_bug.game.scenario.scripts.conditions;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RcOnPreviousDone extends ReadyCondition {

    public RcOnPreviousDone(Scenario scenario) {
        super(scenario);
    }


    @Override
    protected void initType() {
        type = TYPE_ON_PREVIOUS_DONE;
    }


    @Override
    public boolean isReadyToExecute(GameController gameController) {
        if (Scenes.messageDialog.isCurrentlyVisible()) return false;
        // Walks the scripts in list order and stops at this condition's own script. With A done,
        // then B not done, then this one, the walk returns false at B.
        for (ScriptYio scriptYio : gameController.scenario.getScripts()) {
            if (scriptYio.getReadyCondition() == this) return true;
            if (!scriptYio.isDone()) return false;
        }
        return true;
    }
}
