/*
 * Deletes the selected planet, or opens a confirmation scene instead when confirmation applies.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbDeletePlanet extends Reaction {

    @Override
    public void reaction() {
        // Confirmation is skipped when gameMode is 3 or the confirmDeletion setting is off.
        // Otherwise the buttons and selection UI hide, the confirm scene opens, and nothing is
        // deleted here.
        if (gameController.gameMode != 3
                && SettingsManager.getInstance().confirmDeletion) {
            Scenes.gameOverlay.hidePlanetButtons();
            Scenes.confirmDeletePlanet.create();
            gameController.hideAllSelectionRelatedUI();
            return;
        }

        gameController.planetsManager.deleteSelectedPlanet();
    }

}
