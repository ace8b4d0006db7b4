/*
 * Passes the fast-forward press to the game controller's speed manager; no speed logic lives here.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;

public class RbFastForward extends Reaction {
    @Override
    protected void reaction() {
        gameController.speedManager.onFastForwardButtonPressed();
    }
}
