/*
 * Draws each decoration particle of a palace planet with the horizontal pump texture at the
 * current zoom quality. The mine render uses this same image for its swinging pump pieces.
 */
package yio.tro.achikaps_bug.game.game_renders.decorations;

import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public class RenderPalaceDecoration extends DecorationRender{

    private Storage3xTexture main;

    public RenderPalaceDecoration(GameRender gameRender) {
        super(gameRender);
    }


    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(decorationAtlasLoader, "pump_hor.png");
    }


    @Override
    protected void render(Planet planet) {
        defaultRender(planet, main);
    }
}
