/*
 * Callback interface that receives the planet which has just been selected.
 */
package yio.tro.achikaps_bug.game;

import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

public interface GameListener {

    void onPlanetSelect(Planet planet);

}
