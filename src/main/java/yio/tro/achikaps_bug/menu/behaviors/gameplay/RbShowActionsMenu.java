/*
 * Toggles the actions menu: it hides the menu when it is visible and creates it otherwise, so one
 * button both opens and closes it.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbShowActionsMenu extends Reaction {
    @Override
    protected void reaction() {
        if (Scenes.actionsMenu.isVisible()) {
            Scenes.actionsMenu.hide();
        }else {
            Scenes.actionsMenu.create();
        }
    }
}
