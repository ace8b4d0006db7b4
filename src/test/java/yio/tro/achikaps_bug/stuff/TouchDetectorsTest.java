/*
 * Tests three gesture detectors fed with PointYio touches. ClickDetector tells a tap from a drag,
 * LongTapDetector fires its callback once when a finger stays down past a delay, and
 * DirectionDetector settles on vertical or horizontal at the first clear move. Before each test,
 * GraphicsYio.width is fixed at 1000 and the long-tap count is cleared.
 */
package yio.tro.achikaps_bug.stuff;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TouchDetectorsTest {

    private int longTaps;


    @Before
    public void setUp() {
        GraphicsYio.width = 1000;
        longTaps = 0;
    }


    @Test
    public void clickToleratesASmallSlideButNotADrag() {
        ClickDetector detector = new ClickDetector();
        detector.onTouchDown(new PointYio(100, 100));
        detector.onTouchDrag(new PointYio(110, 115));
        detector.onTouchUp(new PointYio(105, 100));
        assertTrue(detector.isClicked());

        detector.onTouchDown(new PointYio(100, 100));
        // A slide of 10 by 15 still counts as a click. A drag of 200 does not, even though the
        // finger lifts near where it started.
        detector.onTouchDrag(new PointYio(300, 100));
        detector.onTouchUp(new PointYio(100, 100));
        assertFalse(detector.isClicked());
    }


    @Test
    public void longTapFiresOnceAfterTheDelayUnlessMovedOrLifted() throws InterruptedException {
        LongTapDetector detector = new LongTapDetector() {
            @Override
            public void onLongTapDetected() {
                longTaps++;
            }
        };
        detector.setDelay(30);

        detector.onTouchDown(new PointYio(0, 0));
        // The delay is wall-clock time (hence Thread.sleep), so moves before 30 ms have passed do
        // nothing.
        detector.move();
        assertEquals(0, longTaps);
        Thread.sleep(40);
        detector.move();
        detector.move();
        // The second move after the delay must not fire again.
        assertEquals(1, longTaps);

        detector.onTouchDown(new PointYio(0, 0));
        // Dragging 100 away cancels the pending long tap, and so does lifting the finger below.
        detector.onTouchDrag(new PointYio(100, 0));
        Thread.sleep(40);
        detector.move();

        detector.onTouchDown(new PointYio(0, 0));
        detector.onTouchUp(new PointYio(0, 0));
        Thread.sleep(40);
        detector.move();
        assertEquals(1, longTaps);
    }


    @Test
    public void directionIsDecidedOnceByTheFirstClearMove() {
        DirectionDetector detector = new DirectionDetector();
        detector.touchDown(new PointYio(0, 0));
        // A move of 5 by 10 is too small to decide a direction.
        detector.touchDrag(new PointYio(5, 10));
        assertFalse(detector.isDetected());

        detector.touchDrag(new PointYio(10, 40));
        assertTrue(detector.isDetected());
        assertTrue(detector.isDirectionVertical());
        // Once decided, the direction stays vertical even for a mostly horizontal drag.
        detector.touchDrag(new PointYio(500, 40));
        assertTrue(detector.isDirectionVertical());

        detector.touchDown(new PointYio(0, 0));
        // touchDown clears the decision for a new gesture.
        assertFalse(detector.isDetected());
        detector.touchDrag(new PointYio(-60, 20));
        assertFalse(detector.isDirectionVertical());
    }
}
