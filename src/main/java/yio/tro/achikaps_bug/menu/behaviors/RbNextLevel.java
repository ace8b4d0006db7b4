/*
 * Loads the level whose index is one past the current one, for example index 4 passes 5, using
 * loading-manager argument 1.
 */
package yio.tro.achikaps_bug.menu.behaviors;

import yio.tro.achikaps_bug.game.loading.LoadingParameters;

public class RbNextLevel extends Reaction{

    @Override
    protected void reaction() {
        LoadingParameters parameters = new LoadingParameters();
        parameters.addParameter("level", gameController.currentLevelIndex + 1);
        menuControllerYio.yioGdxGame.loadingManager.startLoading(1, parameters);
    }
}
