/*
 * Clears the current selection, then creates the build queue panel, so the panel opens with
 * nothing selected.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbShowBuildQueue extends Reaction{
    @Override
    protected void reaction() {
        gameController.deselect();
        Scenes.buildQueuePanel.create();
    }
}
