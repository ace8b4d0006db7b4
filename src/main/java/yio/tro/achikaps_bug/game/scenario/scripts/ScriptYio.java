/*
 * Pairs one script action with the ready condition that triggers it, plus a done flag that
 * ScriptsManager reads to skip finished scripts. The game controller must be set before isReady or
 * execute, because both pass it on to the condition or action. Saving writes id and done and nests
 * the condition and action under their own child nodes. updateReferences forwards to the condition
 * first, then the action.
 */
package yio.tro.achikaps_bug.game.scenario.scripts;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.SavableYio;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.ScriptAction;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.ReadyCondition;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class ScriptYio implements SavableYio, RestorableYio {

    ScriptAction scriptAction;
    ReadyCondition readyCondition;
    boolean done;
    GameController gameController;
    public int id;


    public ScriptYio(ScriptAction scriptAction, ReadyCondition readyCondition) {
        this.scriptAction = scriptAction;
        this.readyCondition = readyCondition;
        done = false;
    }


    /**
     * The controller is handed to the action just before it runs, and done is set afterwards so
     * later manager checks pass over this script.
     */
    public void execute() {
        scriptAction.setGameController(gameController);
        scriptAction.execute();
        markAsDone();
    }


    public boolean isReady() {
        return readyCondition.isReadyToExecute(gameController);
    }


    public boolean isDone() {
        return done;
    }


    public void markAsDone() {
        done = true;
    }


    public void setGameController(GameController gameController) {
        this.gameController = gameController;
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        id = root.getChild("id").getIntValue();
        done = root.getChild("done").getBooleanValue();
    }


    @Override
    public void updateReferences() {
        readyCondition.updateReferences();
        scriptAction.updateReferences();
    }


    @Override
    public void saveTo(NodeYio<String, String> parent) {
        parent.addChild("id", id);
        parent.addChild("done", done);
        readyCondition.saveTo(parent.addChild("condition"));
        scriptAction.saveTo(parent.addChild("action"));
    }


    public ReadyCondition getReadyCondition() {
        return readyCondition;
    }


    public ScriptAction getScriptAction() {
        return scriptAction;
    }
}
