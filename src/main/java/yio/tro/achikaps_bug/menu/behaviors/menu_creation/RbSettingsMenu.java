/*
 * Reaction whose reaction() creates the settingsMenu scene from Scenes and does nothing else.
 */
package yio.tro.achikaps_bug.menu.behaviors.menu_creation;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbSettingsMenu extends Reaction {
    @Override
    protected void reaction() {
        Scenes.settingsMenu.create();
    }
}
