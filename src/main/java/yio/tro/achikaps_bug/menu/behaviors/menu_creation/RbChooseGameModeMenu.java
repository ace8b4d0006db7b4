/*
 * Reaction that decides between two paths based on saved campaign progress: the game-mode chooser
 * scene, or loading the first level directly.
 */
package yio.tro.achikaps_bug.menu.behaviors.menu_creation;

import yio.tro.achikaps_bug.game.loading.LoadingParameters;
import yio.tro.achikaps_bug.game.save.CampaignProgressManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbChooseGameModeMenu extends Reaction {
    @Override
    public void reaction() {
        // The chooser is offered once the progress manager reports at least one completed level;
        // on a fresh save this check fails and the menu is skipped.
        if (CampaignProgressManager.getInstance().isAtLeastOneLevelCompleted()) {
            Scenes.chooseGameMode.create();
        } else {
            LoadingParameters loadingParameters = new LoadingParameters();
            // Level index 0 is passed under the "level" key as the only loading parameter.
            loadingParameters.addParameter("level", 0);
            menuControllerYio.yioGdxGame.loadingManager.startLoading(1, loadingParameters);
        }
    }
}
