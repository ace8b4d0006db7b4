/*
 * Draws every visible worm that lies within one of its view radii of the view frame, using a
 * texture from the shared enemies atlas and the worm's own position and size.
 */
package yio.tro.achikaps_bug.game.game_renders;

import yio.tro.achikaps_bug.game.combat.worms.Worm;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

/**
 * Draws the worms left behind by dead sad robots. They grow in with their appear factor.
 */
public class RenderWorms extends GameRender {


    private Storage3xTexture wormTexture;


    @Override
    protected void loadTextures() {
        wormTexture = new Storage3xTexture(gameView.enemiesAtlas, "worm.png");
    }


    @Override
    public void render() {
        for (Worm worm : gameController.wormsManager.worms) {
            if (!worm.isVisible()) continue;
            // The margin of one view radius keeps a worm whose centre is just off screen but whose
            // body still shows.
            if (!gameController.isPosInViewFrame(worm.viewPosition, worm.getViewRadius())) continue;
            GraphicsYio.drawFromCenter(batchMovable, wormTexture.getTexture(getCurrentZoomQuality()), worm);
        }
    }


    @Override
    public void disposeTextures() {

    }
}
