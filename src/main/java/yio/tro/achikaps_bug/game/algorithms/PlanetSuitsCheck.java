/*
 * A yes-or-no test on a single planet, used as a filter.
 */
package yio.tro.achikaps_bug.game.algorithms;

import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

public interface PlanetSuitsCheck {

    public boolean planetSuits(Planet planet);
}
