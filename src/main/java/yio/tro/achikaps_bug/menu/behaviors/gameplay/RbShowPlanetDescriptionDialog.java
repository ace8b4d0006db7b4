/*
 * Creates the planet description dialog before clearing the selection, so create() runs while the
 * planet is still selected.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbShowPlanetDescriptionDialog extends Reaction {
    @Override
    protected void reaction() {
        Scenes.planetDescriptionDialog.create();
        gameController.deselect();
    }
}
