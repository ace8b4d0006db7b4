/*
 * Classifies a drag as vertical or horizontal once per touch: touchDown clears the decision, and
 * touchDrag makes it the first time the finger leaves a small circle around the start.
 */
package yio.tro.achikaps_bug.stuff;

/**
 * Decides once per touch whether a drag is vertical or horizontal: as soon as the finger is more
 * than 2% of the screen width from where it touched down, the larger axis of that move wins.
 */
public class DirectionDetector {

    PointYio touchDownPoint;
    boolean detected, directionVertical;


    public DirectionDetector() {
        touchDownPoint = new PointYio();
        detected = false;
        directionVertical = false;
    }


    public void touchDown(PointYio touchPoint) {
        touchDownPoint.setBy(touchPoint);
        detected = false;
    }


    public void touchDrag(PointYio touchPoint) {
        if (detected) return;
        if (touchDownPoint.distanceTo(touchPoint) <= 0.02f * GraphicsYio.width) return;
        detected = true;
        // Example: on a 1000 px screen the threshold is 20 px; a move of (30, -50) from the start
        // is 58 px long and counts as vertical because 50 > 30. Equal gaps count as horizontal.
        directionVertical = Math.abs(touchPoint.y - touchDownPoint.y) > Math.abs(touchPoint.x - touchDownPoint.x);
    }


    public boolean isDetected() {
        return detected;
    }


    public boolean isDirectionVertical() {
        return directionVertical;
    }
}
