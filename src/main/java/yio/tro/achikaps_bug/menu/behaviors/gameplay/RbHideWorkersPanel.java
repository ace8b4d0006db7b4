/*
 * Turns off balance mode on the auto-balance controller before hiding the workgroups panel, so
 * closing the panel through this reaction also ends balance mode.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbHideWorkersPanel extends Reaction{

    @Override
    protected void reaction() {
        gameController.autoBalanceController.turnOffBalanceMode();
        Scenes.workgroupsPanel.hide();
    }
}
