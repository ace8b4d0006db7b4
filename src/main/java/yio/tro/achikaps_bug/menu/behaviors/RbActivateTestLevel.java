/*
 * Starts loading with first argument 3 and a single "debug_type" parameter of 5, both passed
 * straight to the loading manager.
 */
package yio.tro.achikaps_bug.menu.behaviors;

import yio.tro.achikaps_bug.game.loading.LoadingParameters;

public class RbActivateTestLevel extends Reaction{

    @Override
    protected void reaction() {
        LoadingParameters loadingParameters = new LoadingParameters();
        loadingParameters.addParameter("debug_type", 5);
        yioGdxGame.loadingManager.startLoading(3, loadingParameters);
    }
}
