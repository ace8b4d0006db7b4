/*
 * Hides the planet description dialog scene, which RbShowPlanetDescriptionDialog creates before it
 * clears the selection.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbHidePlanetDescriptionDialog extends Reaction {
    @Override
    protected void reaction() {
        Scenes.planetDescriptionDialog.hide();
    }
}
