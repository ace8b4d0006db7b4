/*
 * Draws each decoration particle of a planet with the vertical pump texture at the current zoom
 * quality. The farm render and the mine's pump particles use this same image.
 */
package yio.tro.achikaps_bug.game.game_renders.decorations;

import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public class RenderHomeDecoration extends DecorationRender{

    private Storage3xTexture main;

    public RenderHomeDecoration(GameRender gameRender) {
        super(gameRender);
    }


    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(decorationAtlasLoader, "pump_ver.png");
    }


    @Override
    protected void render(Planet planet) {
        defaultRender(planet, main);
    }
}
