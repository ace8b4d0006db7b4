/*
 * Each visible drone inside the view frame is drawn in three layers. The fans go first, then the
 * body rotated by its view angle, and last the carried mineral, delegated to renderMineral.
 * Textures follow the current zoom quality.
 */
package yio.tro.achikaps_bug.game.game_renders;

import yio.tro.achikaps_bug.game.cargo_drones.CargoDrone;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

/**
 * Draws the player's cargo drones: four spinning fans, the body turned by its view angle and the
 * mineral that the drone carries.
 */
public class RenderCargoDrones extends GameRender {


    private Storage3xTexture droneTexture;
    private Storage3xTexture fanTexture;


    @Override
    protected void loadTextures() {
        droneTexture = load3xTexture("cargo_drone");
        fanTexture = load3xTexture("drone_fan");
    }


    @Override
    public void render() {
        for (CargoDrone cargoDrone : gameController.cargoDronesManager.drones) {
            if (!cargoDrone.isVisible()) continue;
            // The margin is twice the view radius, wider than the body alone, so a drone near the
            // frame edge is still drawn.
            if (!gameController.isPosInViewFrame(cargoDrone.viewPosition, 2 * cargoDrone.getViewRadius())) continue;
            renderDrone(cargoDrone);
        }
    }


    private void renderDrone(CargoDrone cargoDrone) {
        // Fans are drawn before the body so the body covers their inner parts.
        for (PointYio fanPosition : cargoDrone.fanPositions) {
            // Every fan is 0.4 of the drone's radius (radius 10 gives 4) and all of them share one
            // rotation angle.
            GraphicsYio.drawFromCenterRotated(
                    batchMovable,
                    fanTexture.getTexture(getCurrentZoomQuality()),
                    fanPosition.x,
                    fanPosition.y,
                    0.4 * cargoDrone.getViewRadius(),
                    cargoDrone.fanRotationAngle
            );
        }

        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                droneTexture.getTexture(getCurrentZoomQuality()),
                cargoDrone,
                cargoDrone.viewAngle
        );

        // The mineral is drawn last, so it lies on top of the drone body.
        if (cargoDrone.hasMineral()) {
            renderMineral.render(cargoDrone.getStoredMineral());
        }
    }


    @Override
    public void disposeTextures() {

    }
}
