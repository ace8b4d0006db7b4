/*
 * Draws each decoration particle of a planet with the music note texture at the current zoom
 * quality, through the base class default loop, with no filtering or extra layers.
 */
package yio.tro.achikaps_bug.game.game_renders.decorations;

import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public class RenderPacifierDecoration extends DecorationRender{

    private Storage3xTexture main;

    public RenderPacifierDecoration(GameRender gameRender) {
        super(gameRender);
    }


    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(decorationAtlasLoader, "music_note.png");
    }


    @Override
    protected void render(Planet planet) {
        defaultRender(planet, main);
    }
}
