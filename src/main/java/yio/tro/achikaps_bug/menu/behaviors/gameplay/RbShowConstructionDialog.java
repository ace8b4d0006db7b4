/*
 * Opens the construction dialog only for a selected planet that can be a parent. The game
 * overlay's planet buttons are hidden in every case.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbShowConstructionDialog extends Reaction {

    @Override
    protected void reaction() {
        Planet selectedPlanet = gameController.planetsManager.getSelectedPlanet();
        // With no selected planet, or one whose canBeParent() is false, no dialog opens, but the
        // planet buttons still hide below.
        if (selectedPlanet != null && selectedPlanet.canBeParent()) {
            Scenes.constructionDialog.create();
        }
        Scenes.gameOverlay.hidePlanetButtons();
    }

}
