/*
 * Reaction whose reaction() creates the confirmRestart scene from Scenes, with no other state
 * change.
 */
package yio.tro.achikaps_bug.menu.behaviors.menu_creation;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbCreateConfirmRestart extends Reaction {
    @Override
    protected void reaction() {
        Scenes.confirmRestart.create();
    }
}
