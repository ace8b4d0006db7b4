/*
 * Draws each rectangle in BorderManager.borders that isBorderVisible accepts, stretching the
 * view's shared black pixel over it on batchMovable. Nothing is loaded or disposed here, because
 * that pixel belongs to GameView.
 */
package yio.tro.achikaps_bug.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.BorderManager;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class RenderBorders extends GameRender {


    private BorderManager borderManager;
    private TextureRegion pixel;


    @Override
    protected void loadTextures() {

    }


    @Override
    public void render() {
        borderManager = gameController.borderManager;

        for (RectangleYio border : borderManager.borders) {
            if (borderManager.isBorderVisible(border)) {
                GraphicsYio.drawByRectangle(batchMovable, getBlackPixel(), border);
            }
        }
    }


    @Override
    public void disposeTextures() {

    }
}
