/*
 * Hides the build areas through the build area manager, then clears the game controller's
 * selection.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;

public class RbCancelBuildArea extends Reaction{

    @Override
    protected void reaction() {
        gameController.planetsManager.buildAreaManager.hideBuildAreas();
        gameController.deselect();
    }
}
