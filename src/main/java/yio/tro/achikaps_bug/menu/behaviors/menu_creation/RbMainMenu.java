/*
 * A Reaction that only recreates the main menu scene when it is performed.
 */
package yio.tro.achikaps_bug.menu.behaviors.menu_creation;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbMainMenu extends Reaction {
    @Override
    public void reaction() {
        Scenes.mainMenu.create();
    }
}
