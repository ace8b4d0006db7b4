/*
 * Becomes ready once a given parent script reports done. It saves the parent's id and, after
 * loading, relinks to the script object that has that id.
 */
package yio.tro.achikaps_bug.game.scenario.scripts.conditions;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class RcAfterAnotherScript extends ReadyCondition{

    ScriptYio parent;
    /**
     * Read from the saved node by loadFrom and used only by updateReferences to find the parent
     * again.
     */
    int parentID;

    public RcAfterAnotherScript(Scenario scenario, ScriptYio parent) {
        super(scenario);
        this.parent = parent;
    }


    @Override
    public boolean isReadyToExecute(GameController gameController) {
        return parent.isDone();
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);
        node.addChild("parent_id", parent.id);
    }


    @Override
    protected void initType() {
        type = ReadyCondition.TYPE_AFTER_SCRIPT;
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);
        parentID = node.getChild("parent_id").getIntValue();
    }


    @Override
    public void updateReferences() {
        super.updateReferences();

        // The first script with a matching id wins; if none matches, parent keeps its previous
        // value.
        for (ScriptYio scriptYio : scenario.getScripts()) {
            if (scriptYio.id == parentID) {
                parent = scriptYio;
                break;
            }
        }
    }
}
