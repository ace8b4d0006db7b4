/*
 * Gives a planet one decoration texture from the decoration atlas and draws it through
 * DecorationRender's shared defaultRender.
 */
package yio.tro.achikaps_bug.game.game_renders.decorations;

import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public class RenderWindmillDecoration extends DecorationRender{


    private Storage3xTexture particle;

    public RenderWindmillDecoration(GameRender gameRender) {
        super(gameRender);
    }


    @Override
    protected void loadTextures() {
        // This uses the atlas image named defense_particle.png and must be loaded before render
        // passes it on.
        particle = new Storage3xTexture(
                decorationAtlasLoader,
                "defense_particle.png"
        );
    }


    @Override
    protected void render(Planet planet) {
        defaultRender(planet, particle);
    }
}
