/*
 * Gives a planet one decoration texture, the electricity particle from the decoration atlas, and
 * draws it through the shared defaultRender of DecorationRender.
 */
package yio.tro.achikaps_bug.game.game_renders.decorations;

import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public class RenderPowerStationDecoration extends DecorationRender{


    private Storage3xTexture particle;

    public RenderPowerStationDecoration(GameRender gameRender) {
        super(gameRender);
    }


    @Override
    protected void loadTextures() {
        // loadTextures must run before render, since render hands this field to defaultRender.
        particle = new Storage3xTexture(
                decorationAtlasLoader,
                "electricity_particle.png"
        );
    }


    @Override
    protected void render(Planet planet) {
        defaultRender(planet, particle);
    }
}
