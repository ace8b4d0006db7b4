/*
 * Passes the play/pause press to the game controller's speed manager, where the speed change is
 * handled.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;

public class RbPlayPause extends Reaction {
    @Override
    protected void reaction() {
        gameController.speedManager.onPlayPauseButtonPressed();
    }
}
