/*
 * Unpauses the game first and then hides the message dialog scene.
 */
package yio.tro.achikaps_bug.menu.behaviors;

import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbHideMessageDialog extends Reaction{

    @Override
    public void reaction() {
        yioGdxGame.setGamePaused(false);
        Scenes.messageDialog.hide();
    }
}
