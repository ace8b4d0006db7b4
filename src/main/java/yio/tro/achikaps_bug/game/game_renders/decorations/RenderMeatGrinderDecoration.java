package yio.tro.achikaps_bug.game.game_renders.decorations;

import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

/**
 * Draws every particle with the meat grinder image at the current zoom quality, with nothing else
 * added.
 */
public class RenderMeatGrinderDecoration extends DecorationRender{

    private Storage3xTexture main;

    public RenderMeatGrinderDecoration(GameRender gameRender) {
        super(gameRender);
    }


    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(decorationAtlasLoader, "meat_grinder_particle.png");
    }


    @Override
    protected void render(Planet planet) {
        defaultRender(planet, main);
    }
}
