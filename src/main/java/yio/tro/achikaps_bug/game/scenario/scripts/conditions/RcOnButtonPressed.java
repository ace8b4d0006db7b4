/*
 * Latches when a menu element with a given id is pressed. It registers itself as a menu listener
 * when built and stays ready from then on.
 */
package yio.tro.achikaps_bug.game.scenario.scripts.conditions;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.menu.MenuControllerListener;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class RcOnButtonPressed extends ReadyCondition implements MenuControllerListener{

    int id;
    boolean isButtonPressed;

    public RcOnButtonPressed(Scenario scenario, int id) {
        super(scenario);
        this.id = id;
        // Registering in the constructor means each instance starts receiving presses as soon as
        // it exists.
        scenario.getGameController().yioGdxGame.menuControllerYio.addListener(this);
        isButtonPressed = false;
    }


    @Override
    public boolean isReadyToExecute(GameController gameController) {
        return isButtonPressed;
    }


    @Override
    public boolean onButtonPressed(InterfaceElement element) {
        boolean result = false;

        // Only the first matching press returns true; later presses of the same button return
        // false because the flag is already set.
        if (element.id == id && !isButtonPressed) {
            isButtonPressed = true;
            result = true;
        }

        return result;
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);
        node.addChild("button_id", id);
    }


    @Override
    protected void initType() {
        type = ReadyCondition.TYPE_ON_BUTTON;
    }
}
