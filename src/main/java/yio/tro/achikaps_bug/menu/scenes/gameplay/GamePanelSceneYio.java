/*
 * Subclasses give the base rectangle through initBaseMetrics, which initialization calls after it
 * clears the fields, and then call createBaseAndCloseButton in create. The override of
 * createCloseButton keeps the new button in closeButton so that subclasses can move it later.
 * isVisible reads the base panel and is false before the first create.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

/**
 * Modal panel drawn on a base rectangle. The base is in screen fractions and is set once by
 * initBaseMetrics; the close button under the panel hides it on a tap outside.
 */
public abstract class GamePanelSceneYio extends ModalSceneYio {

    protected RectangleYio base;
    protected ButtonYio basePanel;
    protected ButtonYio closeButton;


    @Override
    protected void initialization() {
        super.initialization();
        base = null;
        basePanel = null;
        closeButton = null;
        initBaseMetrics();
    }


    protected abstract void initBaseMetrics();


    /**
     * The close button is made first, so the base panel lies over it and catches the taps on the
     * panel itself.
     */
    protected void createBaseAndCloseButton(int baseId, int closeId, Reaction closeReaction) {
        createCloseButton(closeId, closeReaction);

        // The single space gives an empty panel that subclasses can fill with text.
        basePanel = buttonFactory.getButton(generateRectangle(base.x, base.y, base.width, base.height), baseId, " ");
        // rbNothing makes a tap on the panel do nothing, where a tap outside it would close the
        // panel.
        basePanel.setReaction(Reaction.rbNothing);
        basePanel.setAnimation(7);
    }


    @Override
    protected ButtonYio createCloseButton(int id, Reaction reaction) {
        closeButton = super.createCloseButton(id, reaction);
        return closeButton;
    }


    public boolean isVisible() {
        return basePanel != null && basePanel.isVisible();
    }
}
