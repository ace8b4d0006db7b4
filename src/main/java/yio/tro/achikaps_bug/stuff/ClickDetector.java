/*
 * Classifies a finished touch as a click or not, from three calls per touch: onTouchDown records
 * the start point and time, onTouchDrag keeps the largest distance seen, and onTouchUp decides.
 */
package yio.tro.achikaps_bug.stuff;

/**
 * Tells a click from a drag or a hold: a touch is a click when the finger never went further
 * than 3% of the screen width from where it touched down and was lifted within 500 ms.
 */
public class ClickDetector {

    public static final long MAX_CLICK_TIME = 500;
    PointYio touchDownPoint;
    float maxDistance;
    long touchDownTime;
    boolean clicked;


    public ClickDetector() {
        touchDownPoint = new PointYio();
        clicked = false;
    }


    public void onTouchDown(PointYio touchPoint) {
        touchDownPoint.setBy(touchPoint);
        maxDistance = 0;
        touchDownTime = System.currentTimeMillis();
        clicked = false;
    }


    public void onTouchDrag(PointYio touchPoint) {
        maxDistance = Math.max(maxDistance, touchDownPoint.distanceTo(touchPoint));
    }


    public void onTouchUp(PointYio touchPoint) {
        // The lift point counts as a drag position too, so a touch that jumps away without any
        // drag events is still rejected. Example: on a 1000 px wide screen the limit is 30 px, so
        // a touch lifted 40 px away after 200 ms is not a click.
        onTouchDrag(touchPoint);
        clicked = maxDistance <= 0.03f * GraphicsYio.width
                && System.currentTimeMillis() - touchDownTime <= MAX_CLICK_TIME;
    }


    /**
     * The result of the last touch up.
     */
    public boolean isClicked() {
        return clicked;
    }
}
