/*
 * Builds a mineral of the given type with the default radius and stores it on a planet, returning
 * null if the planet is null or refuses it.
 */
package yio.tro.achikaps_bug.game.game_objects;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.LoadingManager;

public class MineralFactory {

    public static Mineral createMineral(GameController gameController, int type, Planet planet) {
        if (planet == null) return null;
        Mineral mineral = new Mineral(gameController);
        mineral.setType(type);
        mineral.setRadius(LoadingManager.MINERAL_DEFAULT_RADIUS);
        boolean result = planet.addStoredMineral(mineral);
        if (!result) return null;
        // Runs after storing, so it copies the position that storing set and the mineral shows no
        // slide-in.
        mineral.viewPosition.setBy(mineral.position); // start animations from final position
        // The scenario hears only about minerals that were stored successfully.
        gameController.scenario.notifyAboutEvent(8, mineral);
        return mineral;
    }
}
