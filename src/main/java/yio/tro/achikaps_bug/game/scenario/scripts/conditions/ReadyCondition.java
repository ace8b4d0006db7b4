/*
 * Base for script start conditions. Each subclass sets its type code and answers isReadyToExecute,
 * and each condition saves and loads itself as a tree node; updateReferences relinks object
 * references after loading.
 */
package yio.tro.achikaps_bug.game.scenario.scripts.conditions;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.SavableYio;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public abstract class ReadyCondition implements SavableYio, RestorableYio {

    public static final int TYPE_ON_GOAL = 1;
    public static final int TYPE_ON_BUTTON = 2;
    public static final int TYPE_IMMEDIATELY = 3;
    public static final int TYPE_AFTER_SCRIPT = 4;
    public static final int TYPE_ON_PREVIOUS_DONE = 5;
    public int type;

    Scenario scenario;



    /**
     * initType is called from this constructor, before subclass field initializers run, so an
     * override must not depend on its own class's fields.
     */
    public ReadyCondition(Scenario scenario) {
        this.scenario = scenario;

        initType();
    }

    public abstract boolean isReadyToExecute(GameController gameController);

    protected abstract void initType();


    @Override
    public void saveTo(NodeYio<String, String> node) {
        node.addChild("type", type);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        type = node.getChild("type").getIntValue();
    }


    @Override
    public void updateReferences() {

    }
}
