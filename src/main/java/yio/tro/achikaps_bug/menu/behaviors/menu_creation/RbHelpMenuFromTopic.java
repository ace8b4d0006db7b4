/*
 * Reaction that recreates the help scene without setting its back behavior, so going back reuses
 * the last value stored on helpMenu.
 */
package yio.tro.achikaps_bug.menu.behaviors.menu_creation;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbHelpMenuFromTopic extends Reaction {
    @Override
    protected void reaction() {
        Scenes.helpMenu.create();
    }
}
