/*
 * For each buff view that has not fully faded and has at least one visible area, the visible
 * circles are drawn with the shape renderer into a mask. The view type's pixel texture is then
 * stretched over the level bounds through that mask. The sprite batch is ended while shapes are
 * drawn and begun again before the masked fill, and its alpha is put back to 1 afterwards. One
 * texture is loaded per BuffViewType and picked by ordinal.
 */
package yio.tro.achikaps_bug.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import yio.tro.achikaps_bug.game.game_objects.BuildArea;
import yio.tro.achikaps_bug.game.game_objects.planets.buff_areas.BuffViewArea;
import yio.tro.achikaps_bug.game.game_objects.planets.buff_areas.BuffViewType;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Masking;

/**
 * Shows the reach of buffing planets (turrets, power stations, altars, enemy guns, motivators,
 * eateries): for each shown view, the union of its areas in that view's colour, faded by the
 * view's appear factor.
 */
public class RenderBuffAreas extends GameRender {


    /**
     * Indexed by BuffViewType ordinal, so the array order always matches the enum order that
     * loadTextures reads from values().
     */
    private TextureRegion[] pixels;
    private ShapeRenderer shapeRenderer;


    @Override
    protected void loadTextures() {
        BuffViewType[] types = BuffViewType.values();
        pixels = new TextureRegion[types.length];
        for (int i = 0; i < types.length; i++) {
            // The file name comes from the enum constant's name, so each constant needs a matching
            // png.
            pixels[i] = GraphicsYio.loadTextureRegion("pixels/buff_" + types[i].name() + ".png", false);
        }
    }


    @Override
    public void render() {
        for (BuffViewArea viewArea : gameController.planetsManager.buildAreaManager.viewAreas) {
            // Checked first because it is cheaper than scanning the areas for visibility.
            if (viewArea.appearFactor.get() == 0) continue;
            // Skips ending and restarting the batch and mask for a view that would draw nothing.
            if (!hasVisibleAreas(viewArea)) continue;
            renderViewArea(viewArea);
        }
    }


    private boolean hasVisibleAreas(BuffViewArea viewArea) {
        for (BuildArea buildArea : viewArea.list) {
            if (buildArea.isVisible()) return true;
        }
        return false;
    }


    private void renderViewArea(BuffViewArea viewArea) {
        shapeRenderer = gameView.shapeRenderer;
        // The batch has to be ended before the shape renderer begins; it is begun again below.
        batchMovable.end();

        shapeRenderer.setProjectionMatrix(gameView.orthoCam.combined);
        Masking.begin();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        for (BuildArea buildArea : viewArea.list) {
            if (!buildArea.isVisible()) continue;
            shapeRenderer.circle(buildArea.viewPosition.x, buildArea.viewPosition.y, buildArea.viewRadius);
        }
        shapeRenderer.end();

        batchMovable.begin();
        Masking.continueAfterBatchBegin();
        // Capped at half strength: an appear factor of 0.6 gives alpha 0.3.
        GraphicsYio.setBatchAlpha(batchMovable, 0.5 * viewArea.appearFactor.get());
        GraphicsYio.drawByRectangle(batchMovable, pixels[viewArea.viewType.ordinal()], gameController.levelBounds);
        // Reset so the renders drawn after this one stay opaque.
        GraphicsYio.setBatchAlpha(batchMovable, 1);
        Masking.end(batchMovable);
    }


    @Override
    public void disposeTextures() {
        // Each type's texture was loaded by its own call, so each is disposed separately.
        for (TextureRegion pixel : pixels) {
            pixel.getTexture().dispose();
        }
    }
}
