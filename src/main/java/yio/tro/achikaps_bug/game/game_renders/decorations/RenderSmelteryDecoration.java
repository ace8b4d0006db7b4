/*
 * Gives a planet one decoration texture from the decoration atlas and draws it through the shared
 * defaultRender.
 */
package yio.tro.achikaps_bug.game.game_renders.decorations;

import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public class RenderSmelteryDecoration extends DecorationRender{

    private Storage3xTexture main;

    public RenderSmelteryDecoration(GameRender gameRender) {
        super(gameRender);
    }


    @Override
    protected void loadTextures() {
        // This uses the atlas image named meat_grinder_particle.png, not a file of its own; render
        // depends on loadTextures having set it.
        main = new Storage3xTexture(
                decorationAtlasLoader,
                "meat_grinder_particle.png"
        );
    }


    @Override
    protected void render(Planet planet) {
        defaultRender(planet, main);
    }
}
