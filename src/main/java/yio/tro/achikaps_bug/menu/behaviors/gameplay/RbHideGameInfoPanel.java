/*
 * Hides the game info panel scene, which RbShowGameInfoPanel creates after hiding the actions
 * menu.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbHideGameInfoPanel extends Reaction {
    @Override
    protected void reaction() {
        Scenes.gameInfoPanel.hide();
    }
}
