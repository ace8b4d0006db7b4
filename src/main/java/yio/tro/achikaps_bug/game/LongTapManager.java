/*
 * Lets the player press and hold near a planet plan and then drag it. Each touch event stores its
 * point in currentTouch and passes it to a LongTapDetector. When the detector reports a long tap,
 * the manager becomes active, collects plans from the position-map sectors around the touch, keeps
 * the nearest one if it is close enough, and restarts the selection factor. While active, each
 * drag moves that plan to the touch point. Touch up deactivates the manager and starts the
 * selection fading out.
 */
package yio.tro.achikaps_bug.game;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.LongTapDetector;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class LongTapManager {

    GameController gameController;
    LongTapDetector longTapDetector;
    public FactorYio selectionFactor;
    PosMapLooper<LongTapManager> posMapLooper;
    boolean active;
    PlanetPlan currentPlan;
    public PointYio currentTouch;
    PmSectorIndex pmSectorIndex;
    ArrayList<PlanetPlan> nearbyPlans;


    public LongTapManager(GameController gameController) {
        this.gameController = gameController;
        active = false;
        resetPlan();

        pmSectorIndex = new PmSectorIndex();
        nearbyPlans = new ArrayList<>();
        currentTouch = new PointYio();
        selectionFactor = new FactorYio();

        initLongTapDetector();
        initPosMapLooper();
    }


    private void initPosMapLooper() {
        posMapLooper = new PosMapLooper<LongTapManager>(this, 3) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> posMapObjects) {
                for (PosMapObjectYio posMapObject : posMapObjects) {
                    if (posMapObject instanceof PlanetPlan) {
                        nearbyPlans.add((PlanetPlan) posMapObject);
                    }
                }
            }
        };
    }


    private void updateNearbyPlans() {
        // Cleared first so that plans found by an earlier long tap are not counted again.
        nearbyPlans.clear();
        PosMapYio posMapPlans = gameController.planetsManager.posMapPlans;
        // The touch point is converted into a sector index, which forNearbySectors then searches
        // around.
        posMapPlans.transformCoorToIndex(currentTouch, pmSectorIndex);
        posMapLooper.forNearbySectors(posMapPlans, pmSectorIndex);
    }


    private void resetPlan() {
        currentPlan = null;
    }


    private void initLongTapDetector() {
        longTapDetector = new LongTapDetector() {
            @Override
            public void onLongTapDetected() {
                LongTapManager.this.onLongTapDetected();
            }
        };
    }


    public void move() {
        longTapDetector.move();
        selectionFactor.move();
    }


    public void onLongTapDetected() {
        active = true;
        resetPlan();
        updateCurrentPlan();
        // Each long tap restarts the selection animation from zero.
        selectionFactor.setValues(0, 0);
        selectionFactor.appear(3, 2);
    }


    private void updateCurrentPlan() {
        resetPlan();
        updateNearbyPlans();

        PlanetPlan closestPlan = findClosestPlan();
        if (closestPlan == null) return;
        // Pick range is the plan radius plus 2% of screen width. For example, a radius of 30 on a
        // 1000-wide screen means the touch must be within 50 units; beyond that, currentPlan stays
        // null.
        if (closestPlan.position.distanceTo(currentTouch) > closestPlan.getRadius() + 0.02f* GraphicsYio.width) return;

        currentPlan = closestPlan;
    }


    private PlanetPlan findClosestPlan() {
        PlanetPlan result = null;
        // The result == null check below makes the first plan always taken, so the starting value
        // 0 never filters anything; on equal distances the earlier plan wins.
        double minDistance = 0;

        for (PlanetPlan plan : nearbyPlans) {
            float currentDistance = plan.position.distanceTo(currentTouch);

            if (result == null || currentDistance < minDistance) {
                result = plan;
                minDistance = currentDistance;
            }
        }

        return result;
    }


    public void onTouchDown(PointYio touchPoint) {
        currentTouch.setBy(touchPoint);
        longTapDetector.onTouchDown(touchPoint);
    }


    public boolean onTouchDrag(PointYio touchPoint) {
        currentTouch.setBy(touchPoint);
        longTapDetector.onTouchDrag(touchPoint);

        // Returns true only when a picked plan was moved by this drag.
        if (!active) return false;
        if (currentPlan == null) return false;
        relocateCurrentPlan();
        return true;
    }


    public PlanetPlan getCurrentPlan() {
        return currentPlan;
    }


    private void relocateCurrentPlan() {
        currentPlan.jumpToPosition(currentTouch);
    }


    public void onTouchUp(PointYio touchPoint) {
        currentTouch.setBy(touchPoint);
        longTapDetector.onTouchUp(touchPoint);
        // Every touch up ends the drag, but currentPlan is kept, so getCurrentPlan still returns
        // the last dragged plan until the next long tap resets it.
        deactivate();
    }


    public void deactivate() {
        active = false;
        // Only the active flag is cleared; the selection factor is asked to fade out.
        selectionFactor.destroy(1, 5);
    }
}
