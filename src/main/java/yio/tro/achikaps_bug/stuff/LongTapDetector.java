/*
 * Detects a long press by polling rather than with timers. The touch methods only record the
 * start, or cancel on movement or lift, and move(), which must be called every frame, fires the
 * callback once the delay has passed.
 */
package yio.tro.achikaps_bug.stuff;

/**
 * Calls onLongTapDetected from move() once a finger has stayed down for the delay (600 ms unless
 * set) without going further than 3% of the screen width from where it touched down.
 */
public abstract class LongTapDetector {

    PointYio touchDownPoint;
    long touchDownTime;
    int delay;
    boolean waiting;


    public LongTapDetector() {
        touchDownPoint = new PointYio();
        delay = 600;
        waiting = false;
    }


    public void onTouchDown(PointYio touchPoint) {
        touchDownPoint.setBy(touchPoint);
        touchDownTime = System.currentTimeMillis();
        waiting = true;
    }


    public void onTouchDrag(PointYio touchPoint) {
        if (touchDownPoint.distanceTo(touchPoint) > 0.03f * GraphicsYio.width) {
            waiting = false;
        }
    }


    public void onTouchUp(PointYio touchPoint) {
        waiting = false;
    }


    public void move() {
        if (!waiting) return;
        // Example: with the 600 ms default, a move 599 ms after touch down does nothing and one at
        // 600 ms fires.
        if (System.currentTimeMillis() - touchDownTime < delay) return;
        // Cleared before the callback, so it fires at most once per touch, and a callback that
        // calls onTouchDown starts a fresh wait.
        waiting = false;
        onLongTapDetected();
    }


    public abstract void onLongTapDetected();


    /**
     * In milliseconds.
     */
    public void setDelay(int delay) {
        this.delay = delay;
    }
}
