/*
 * Adapts the planets manager's link-building rule to the PlanetSuitsCheck interface, so it can be
 * passed wherever a planet filter is expected.
 */
package yio.tro.achikaps_bug.game.algorithms;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

/**
 * Suits the planets that a link from the selected planet can be built to.
 */
public class PlanetCheckCanBuildLink implements PlanetSuitsCheck {

    GameController gameController;


    public PlanetCheckCanBuildLink(GameController gameController) {
        this.gameController = gameController;
    }


    @Override
    public boolean planetSuits(Planet planet) {
        // Nothing is cached; each call asks the manager again.
        return gameController.planetsManager.canBuildLinkToThisPlanet(planet);
    }
}
