/*
 * Hides the game overlay's planet buttons, then creates the quick construction scene.
 * RbHideQuickConstruction hides that scene again.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbShowQuickConstruction extends Reaction {
    @Override
    protected void reaction() {
        Scenes.gameOverlay.hidePlanetButtons();
        Scenes.quickConstruction.create();
    }
}
