/*
 * Builds a modal notice from a full-screen close button, a text label and an OK button. The close
 * button and OK run the same hide reaction, and hide removes the ids 1630..1639.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.scenes.gameplay.ModalSceneYio;

/**
 * Notice over the current screen that the clipboard held no valid level. Any tap closes it.
 */
public class SceneInvalidImport extends ModalSceneYio {

    private Reaction rbHide;


    @Override
    protected void initialization() {
        super.initialization();
        rbHide = new Reaction() {
            @Override
            protected void reaction() {
                hide();
            }
        };
    }


    @Override
    public void create() {
        // Made first, so that the label and the OK button lie over it.
        createCloseButton(1630, rbHide);

        ButtonYio labelButton = buttonFactory.getButton(generateRectangle(0.05, 0.4, 0.9, 0.15), 1631, null);
        // The two empty lines after the text keep the lower part of the label free for OK, which
        // shares the label's bottom edge at y 0.4.
        renderTextAndSomeEmptyLines(labelButton, languagesManager.getString("invalid_import"), 2);
        labelButton.setAnimation(7, true);
        // The label takes no taps, so it runs no reaction of its own.
        labelButton.setTouchable(false);

        ButtonYio okButton = buttonFactory.getButton(generateRectangle(0.5, 0.4, 0.45, 0.06), 1632, languagesManager.getString("end_game_ok"));
        okButton.setReaction(rbHide);
        okButton.setAnimation(7, true);
        okButton.setShadow(false);
        // Also reacts to the back key, so the back key closes the notice like a tap does.
        okButton.tagAsBackButton();
    }


    @Override
    public void hide() {
        destroyByIndex(1630, 1639);
    }
}
