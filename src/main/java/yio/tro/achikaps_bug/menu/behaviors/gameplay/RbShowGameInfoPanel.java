/*
 * Hides the actions menu, then creates the game info panel, so the menu is closed before the panel
 * opens.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbShowGameInfoPanel extends Reaction {
    @Override
    protected void reaction() {
        Scenes.actionsMenu.hide();
        Scenes.gameInfoPanel.create();
    }
}
