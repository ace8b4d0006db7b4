/*
 * Hides the quick construction scene, which RbShowQuickConstruction creates after hiding the
 * planet buttons.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbHideQuickConstruction extends Reaction {
    @Override
    protected void reaction() {
        Scenes.quickConstruction.hide();
    }
}
