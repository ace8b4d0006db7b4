/*
 * Hides the game overlay's planet buttons, then switches the game controller to
 * TouchMode.QUICK_PLATFORM. RbResetClickMode, which calls resetTouchMode(), is its counterpart in
 * this package.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.game.TouchMode;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbClickModeQuickPlatform extends Reaction {
    @Override
    protected void reaction() {
        Scenes.gameOverlay.hidePlanetButtons();
        // 7: quick platform touch mode
        gameController.setTouchMode(TouchMode.QUICK_PLATFORM);
    }
}
