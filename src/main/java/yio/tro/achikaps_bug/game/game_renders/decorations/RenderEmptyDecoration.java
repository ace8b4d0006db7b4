/*
 * Draws nothing: it loads no textures and its render is empty, so planets given this render show
 * no decoration while still having a render object to call.
 */
package yio.tro.achikaps_bug.game.game_renders.decorations;

import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_renders.GameRender;

public class RenderEmptyDecoration extends DecorationRender{


    public RenderEmptyDecoration(GameRender gameRender) {
        super(gameRender);
    }


    @Override
    protected void loadTextures() {

    }


    @Override
    protected void render(Planet planet) {

    }
}
