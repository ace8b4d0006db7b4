/*
 * Lets the player place an obstacle and size it with one gesture. On touch down a planet of type
 * 14 is added at the converted touch point with a tiny radius. Dragging sets the radius to 95% of
 * the finger's distance from its center, capped at the screen width. On touch up the radius is
 * raised to at least 5% of the width. For example, with width 1000, a release 30 units out gives
 * 28.5, which is raised to 50. Lifting the finger does not end the mode; only deactivate does.
 */
package yio.tro.achikaps_bug.game;

import yio.tro.achikaps_bug.game.game_objects.planets.ObstaclePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;

public class QuickObstaclesManager {

    GameController gameController;
    boolean active;
    /**
     * The obstacle being sized by the current gesture, or null when placement failed; drag and
     * release then do nothing to it.
     */
    private ObstaclePlanet obstaclePlanet;
    private PointYio currentTouch;
    float minRadius;
    float maxRadius;


    public QuickObstaclesManager(GameController gameController) {
        this.gameController = gameController;
        active = false;
        currentTouch = new PointYio();
        obstaclePlanet = null;
        minRadius = 0.05f * GraphicsYio.width;
        maxRadius = 1.0f * GraphicsYio.width;
    }


    public void onModeBegin() {
        active = true;
        obstaclePlanet = null;
    }


    private void updateCurrentTouch() {
        currentTouch.setBy(gameController.convertedTouchPoint);
    }


    public void onTouchDown() {
        if (!active) return;
        updateCurrentTouch();
        spawnObstacle();
    }


    private void spawnObstacle() {
        Planet planet = gameController.planetsManager.addPlanetByTouch(currentTouch, 14);
        if (planet == null) {
            obstaclePlanet = null;
            return;
        }
        // The cast relies on addPlanetByTouch returning an ObstaclePlanet for type 14.
        obstaclePlanet = (ObstaclePlanet) planet;
        obstaclePlanet.setRadius(0.01f * GraphicsYio.width);
        planet.onBuilt();
        // Starts the obstacle at 1% of the screen width so it grows from the touch point as the
        // drag begins.
        gameController.cameraController.forgetAboutLastTap();
    }


    public void onTouchDrag() {
        if (!active) return;
        updateCurrentTouch();
        if (obstaclePlanet == null) return;
        float distance = currentTouch.distanceTo(obstaclePlanet.position);
        // With width 1000, dragging 200 units away gives a radius of 190.
        obstaclePlanet.setRadius(Math.min(0.95f * distance, maxRadius));
    }


    public void onTouchUp() {
        if (!active) return;
        updateCurrentTouch();
        checkToFixObstacleRadius();
    }


    private void checkToFixObstacleRadius() {
        if (obstaclePlanet == null) return;
        if (obstaclePlanet.getRadius() >= minRadius) return;
        obstaclePlanet.setRadius(minRadius);
    }


    public void deactivate() {
        active = false;
    }
}
