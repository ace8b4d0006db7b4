/*
 * Calls resetTouchMode() on the game controller, as the counterpart to RbClickModeQuickPlatform.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;

public class RbResetClickMode extends Reaction {
    @Override
    protected void reaction() {
        gameController.resetTouchMode();
    }
}
