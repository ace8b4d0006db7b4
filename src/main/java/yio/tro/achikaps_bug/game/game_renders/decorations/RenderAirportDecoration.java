/*
 * Draws each decoration particle of an airport planet with the defense particle texture at the
 * current zoom quality, using the shared default path in the base class.
 */
package yio.tro.achikaps_bug.game.game_renders.decorations;

import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public class RenderAirportDecoration extends DecorationRender{

    private Storage3xTexture main;

    public RenderAirportDecoration(GameRender gameRender) {
        super(gameRender);
    }


    @Override
    protected void loadTextures() {
        // This is the same image the defense and laser renders load.
        main = new Storage3xTexture(decorationAtlasLoader, "defense_particle.png");
    }


    @Override
    protected void render(Planet planet) {
        defaultRender(planet, main);
    }
}
