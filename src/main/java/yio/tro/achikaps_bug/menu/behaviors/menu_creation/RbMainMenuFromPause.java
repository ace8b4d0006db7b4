/*
 * Reaction whose reaction() creates the confirmMainMenu scene from Scenes, with no other state
 * change.
 */
package yio.tro.achikaps_bug.menu.behaviors.menu_creation;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbMainMenuFromPause extends Reaction {
    @Override
    protected void reaction() {
        Scenes.confirmMainMenu.create();
    }
}
