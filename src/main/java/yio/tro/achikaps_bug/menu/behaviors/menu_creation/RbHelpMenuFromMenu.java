/*
 * Reaction that opens help from the main menu, first setting help's back action to the rbMainMenu
 * reaction.
 */
package yio.tro.achikaps_bug.menu.behaviors.menu_creation;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbHelpMenuFromMenu extends Reaction {
    @Override
    protected void reaction() {
        // This overwrites whatever back behavior an earlier reaction left on the shared helpMenu
        // scene.
        Scenes.helpMenu.setBackBehavior(rbMainMenu);
        Scenes.helpMenu.create();
    }
}
