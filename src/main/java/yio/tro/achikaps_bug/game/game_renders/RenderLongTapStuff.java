/*
 * Draws a circle around the planet plan held by the long tap manager, driven by its selection
 * factor. Nothing is drawn while the factor is 0 or while no plan is held. As the factor rises the
 * circle becomes more opaque, up to half alpha, and larger, up to one and a half times the plan's
 * radius.
 */
package yio.tro.achikaps_bug.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.LongTapManager;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

/**
 * Marks the planet plan that a long tap picked up: a circle around it that appears with the
 * manager's selection factor and fades out after release.
 */
public class RenderLongTapStuff extends GameRender {


    /**
     * Loaded as a standalone texture rather than from an atlas, so this render owns it and
     * disposes it in disposeTextures.
     */
    private TextureRegion selectionTexture;


    @Override
    protected void loadTextures() {
        selectionTexture = GraphicsYio.loadTextureRegion("game/long_tap_selection.png", false);
    }


    @Override
    public void render() {
        LongTapManager longTapManager = gameController.longTapManager;
        if (longTapManager.selectionFactor.get() == 0) return;

        PlanetPlan plan = longTapManager.getCurrentPlan();
        if (plan == null) return;

        GraphicsYio.setBatchAlpha(batchMovable, 0.5 * longTapManager.selectionFactor.get());
        GraphicsYio.drawFromCenter(
                batchMovable,
                selectionTexture,
                plan.viewPosition.x,
                plan.viewPosition.y,
                (1 + 0.5 * longTapManager.selectionFactor.get()) * plan.getViewRadius()
        );
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    @Override
    public void disposeTextures() {
        selectionTexture.getTexture().dispose();
    }
}
