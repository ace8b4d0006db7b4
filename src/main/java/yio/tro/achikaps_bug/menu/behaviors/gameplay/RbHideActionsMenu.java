/*
 * Hides the actions menu scene. RbShowActionsMenu can also hide it when pressed while it is
 * visible.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbHideActionsMenu extends Reaction {
    @Override
    protected void reaction() {
        Scenes.actionsMenu.hide();
    }
}
