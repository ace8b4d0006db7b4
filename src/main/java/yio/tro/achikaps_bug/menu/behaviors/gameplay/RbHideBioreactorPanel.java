/*
 * Closes the bioreactor panel by calling applyChanges() first, then hiding it and clearing the
 * selection. The panel's changes are therefore applied whenever it is closed through this
 * reaction.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbHideBioreactorPanel extends Reaction {
    @Override
    protected void reaction() {
        Scenes.bioreactorPanel.applyChanges();
        Scenes.bioreactorPanel.hide();
        gameController.deselect();
    }
}
