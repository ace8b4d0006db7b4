/*
 * Draws every friendly drone that is visible and near the view frame. Each drone is drawn with its
 * fans first and then its body, so the body covers the fans where they overlap. The fans share one
 * rotation angle held by the drone, and the body is turned by its own view angle.
 */
package yio.tro.achikaps_bug.game.game_renders;

import yio.tro.achikaps_bug.game.friendly.FriendlyDrone;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

/**
 * Draws the drones of friendly bases: four spinning fans and the body turned by its view angle.
 */
public class RenderFriendlyDrones extends GameRender {


    /**
     * Both textures are loaded by name through load3xTexture, so each has one version per zoom
     * quality.
     */
    private Storage3xTexture droneTexture;
    private Storage3xTexture fanTexture;


    @Override
    protected void loadTextures() {
        droneTexture = load3xTexture("friendly_drone");
        fanTexture = load3xTexture("drone_fan");
    }


    @Override
    public void render() {
        for (FriendlyDrone friendlyDrone : gameController.friendlyBaseManager.friendlyDroneManager.drones) {
            if (!friendlyDrone.isVisible()) continue;
            // The culling margin is twice the drone's view radius, so a drone whose centre is just
            // outside the frame but whose fans or body still show is not dropped.
            if (!gameController.isPosInViewFrame(friendlyDrone.viewPosition, 2 * friendlyDrone.getViewRadius())) continue;
            renderDrone(friendlyDrone);
        }
    }


    private void renderDrone(FriendlyDrone friendlyDrone) {
        // Each fan is drawn at its own position, at 0.4 of the drone's view radius; with a radius
        // of 50 a fan is drawn with radius 20.
        for (PointYio fanPosition : friendlyDrone.fanPositions) {
            GraphicsYio.drawFromCenterRotated(
                    batchMovable,
                    fanTexture.getTexture(getCurrentZoomQuality()),
                    fanPosition.x,
                    fanPosition.y,
                    0.4 * friendlyDrone.getViewRadius(),
                    friendlyDrone.fanRotationAngle
            );
        }

        // The body is drawn after the fans so it lies on top of them.
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                droneTexture.getTexture(getCurrentZoomQuality()),
                friendlyDrone,
                friendlyDrone.viewAngle
        );
    }


    @Override
    public void disposeTextures() {

    }
}
