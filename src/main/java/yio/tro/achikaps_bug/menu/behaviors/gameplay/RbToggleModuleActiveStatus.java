/*
 * Passes the press to the game overlay's onToggleActiveStatusPressed(). The toggle logic lives in
 * the overlay, not here.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbToggleModuleActiveStatus extends Reaction {
    @Override
    protected void reaction() {
        Scenes.gameOverlay.onToggleActiveStatusPressed();
    }
}
