/*
 * Hides the build queue panel scene, the one that RbShowBuildQueue creates after clearing the
 * selection.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbHideBuildQueuePanel extends Reaction {
    @Override
    protected void reaction() {
        Scenes.buildQueuePanel.hide();
    }
}
