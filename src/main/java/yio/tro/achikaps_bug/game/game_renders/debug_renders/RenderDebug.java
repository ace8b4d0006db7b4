/*
 * Dispatches the debug overlays: each frame, render() checks DebugFlags and the game mode and
 * forwards to the matching sub-render or draws the debug controller's point. The sub-renders
 * (renderPosMap, renderConditionArea, renderDebugMotivatedStuff) are reached through fields
 * inherited from GameRender. The black pixel loaded in loadTextures() is used only for the debug
 * point.
 */
package yio.tro.achikaps_bug.game.game_renders.debug_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.debug.DebugController;
import yio.tro.achikaps_bug.game.debug.DebugFlags;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;

public class RenderDebug extends GameRender{

    TextureRegion blackPixel;

    @Override
    protected void loadTextures() {
        blackPixel = getBlackPixel();
    }


    @Override
    public void disposeTextures() {

    }


    @Override
    public void render() {
        // Overlays are drawn in this order, so later ones sit on top of earlier ones in
        // batchMovable.
        if (DebugFlags.showPosMap) showPosMap();

        if (gameController.gameMode == 2) renderDebugController();

        if (DebugFlags.showConditionArea) showConditionArea();

        if (DebugFlags.showMotivatedPlanets) showMotivatedPlanets();
    }


    private void showMotivatedPlanets() {
        renderDebugMotivatedStuff.render();
    }


    private void showConditionArea() {
        renderConditionArea.render();
    }


    private void showPosMap() {
        // The pos map is handed over on every frame before drawing; RenderPosMap.setPosMap decides
        // whether it actually replaces the map it holds.
        renderPosMap.setPosMap(gameController.planetsManager.snackSupplyMap.getPosMap());
        renderPosMap.render();
    }


    private void renderDebugController() {
        DebugController debugController = gameController.debugController;
        // Either the controller or its point may be absent; in both cases nothing is drawn.
        if (debugController == null) return;

        PointYio debugPoint = debugController.getDebugPoint();
        if (debugPoint == null) return;

        showPoint(debugPoint);

    }


    private void showPoint(PointYio debugPoint) {
        // The dot size scales with GraphicsYio.width (0.002 of it), so it looks the same size
        // across resolutions.
        GraphicsYio.drawFromCenter(batchMovable, blackPixel, debugPoint.x, debugPoint.y, 0.002f * GraphicsYio.width);
    }

}
