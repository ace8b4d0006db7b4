/*
 * Hides the minerals help panel scene and does nothing else, touching no selection or game state.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbHideMineralsHelpPanel extends Reaction{
    @Override
    protected void reaction() {
        Scenes.mineralsHelpPanel.hide();
    }
}
