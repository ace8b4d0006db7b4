/*
 * The visible usual build areas are drawn as circles with the shape renderer into a mask, and one
 * pixel texture is stretched over the level bounds through it. The fill uses the strongest alpha
 * among the visible areas, and it is skipped when that alpha is 0. The buff areas are then drawn
 * by RenderBuffAreas on the same layer, after this fill.
 */
package yio.tro.achikaps_bug.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import yio.tro.achikaps_bug.game.game_objects.BuildArea;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Masking;

/**
 * Shows where the chosen building can be placed: the union of the visible build areas, drawn as
 * one masked fill so that overlapping circles don't darken each other.
 */
public class RenderBuildAreas extends GameRender {


    private TextureRegion pixel;
    private ShapeRenderer shapeRenderer;


    @Override
    protected void loadTextures() {
        pixel = GraphicsYio.loadTextureRegion("pixels/build_area_pixel.png", false);
    }


    /**
     * GameView has no call of its own for the buff areas: they share this layer and follow the
     * build areas.
     */
    @Override
    public void render() {
        renderUsualAreas();
        // Drawn after the usual areas, so buff fills lie over the build fill.
        renderBuffAreas.render();
    }


    private void renderUsualAreas() {
        // Also serves as the visibility test: no visible area or all fully faded gives 0 and skips
        // the batch switch.
        double alpha = getMaxAlpha();
        if (alpha == 0) return;

        shapeRenderer = gameView.shapeRenderer;
        // The sprite batch must be ended while the shape renderer draws the mask.
        batchMovable.end();

        shapeRenderer.setProjectionMatrix(gameView.orthoCam.combined);
        Masking.begin();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        for (BuildArea buildArea : gameController.planetsManager.buildAreaManager.usualAreas) {
            if (!buildArea.isVisible()) continue;
            shapeRenderer.circle(buildArea.viewPosition.x, buildArea.viewPosition.y, buildArea.viewRadius);
        }
        shapeRenderer.end();

        batchMovable.begin();
        Masking.continueAfterBatchBegin();
        // With visible areas at alpha 0.3 and 0.8, the whole fill is drawn at 0.8.
        GraphicsYio.setBatchAlpha(batchMovable, alpha);
        GraphicsYio.drawByRectangle(batchMovable, pixel, gameController.levelBounds);
        GraphicsYio.setBatchAlpha(batchMovable, 1);
        // Closes the mask so that later batch draws are not clipped to the circles.
        Masking.end(batchMovable);
    }


    /**
     * All areas fade out together, so the strongest alpha stands for the whole fill. 0 means
     * nothing is visible.
     */
    private double getMaxAlpha() {
        double max = 0;
        for (BuildArea buildArea : gameController.planetsManager.buildAreaManager.usualAreas) {
            if (!buildArea.isVisible()) continue;
            max = Math.max(max, buildArea.getAlphaFactor().get());
        }
        return max;
    }


    @Override
    public void disposeTextures() {
        pixel.getTexture().dispose();
    }
}
