/*
 * Shows a single cancel button near the top-left of the screen that triggers the cancel-build-area
 * reaction; hide() destroys it.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class SceneBuildArea extends ModalSceneYio{

    ButtonYio cancelButton;


    @Override
    public void create() {
        // The square is 0.1 of screen width; its top sits at 0.9 of screen height.
        cancelButton = buttonFactory.getButton(generateSquare(0.01, 0.9 - GraphicsYio.convertToHeight(0.11), 0.1), 31723633, null);
        loadButtonOnce(cancelButton, "menu/gameplay/cancel.png");
        cancelButton.setReaction(GameplayReactions.rbCancelBuildArea);
        cancelButton.setBorder(false);
        cancelButton.setShadow(false);
        cancelButton.setAnimation(9);
        // Enlarges the touch area by 0.05 of screen width beyond the icon.
        cancelButton.setTouchOffset(0.05f * GraphicsYio.width);
    }


    @Override
    public void hide() {
        if (cancelButton != null) {
            cancelButton.destroy();
        }
    }
}
