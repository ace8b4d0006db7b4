/*
 * Tests the two slider engines. ScrollEngineYio moves by the speed set while touched, coasts with
 * friction after release, and may pass its limits by the soft offset before easing back.
 * TabsEngineYio settles the slider on a tab position in the direction of the last swipe. Slider a
 * is its start, and with length 100 its end must stay within the limits.
 */
package yio.tro.achikaps_bug.stuff;

import org.junit.Test;

import yio.tro.achikaps_bug.stuff.scroll_engine.ScrollEngineYio;
import yio.tro.achikaps_bug.stuff.tabs_engine.TabsEngineYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ScrollingTest {

    /**
     * 500 steps are enough for every motion in these tests to settle.
     */
    private void moveMany(ScrollEngineYio engine) {
        for (int i = 0; i < 500; i++) engine.move();
    }


    private void moveMany(TabsEngineYio engine) {
        for (int i = 0; i < 500; i++) engine.move();
    }


    @Test
    public void scrollFollowsTheFingerCoastsAndComesBackFromOverscroll() {
        ScrollEngineYio engine = new ScrollEngineYio();
        engine.setSlider(0, 100);
        engine.setLimits(0, 1000);
        engine.setFriction(0.05);
        engine.setSoftLimitOffset(50);

        engine.onTouchDown();
        engine.setSpeed(30);
        engine.move();
        engine.move();
        // A speed set while touched is applied on one move only, so the second move leaves a at
        // 30.
        assertEquals(30, engine.getSlider().a, 1e-9);

        engine.onTouchUp();
        moveMany(engine);
        // That speed was used up before release, so there is nothing to coast on.
        assertEquals(30, engine.getSlider().a, 1e-9);

        engine.onTouchDown();
        engine.setSpeed(30);
        engine.move();
        engine.onTouchUp();
        moveMany(engine);
        double coasted = engine.getSlider().a;
        // This time release comes right after the move, so the speed carries on and friction 0.05
        // stops it somewhere between 200 and 900.
        assertTrue(coasted > 200 && coasted < 900);

        engine.resetToTop();
        // resetToTop puts the slider's end at the upper limit: 1000 - 100 = 900.
        assertEquals(900, engine.getSlider().a, 1e-9);
        engine.onTouchDown();
        engine.setSpeed(200);
        engine.move();
        // A push of 200 is cut at the soft limit, 900 + 50 = 950.
        assertEquals(950, engine.getSlider().a, 1e-9);
        assertTrue(engine.isOverTop());
        engine.onTouchUp();
        moveMany(engine);
        // After release it comes back exactly to 900 and is no longer over the top.
        assertEquals(900, engine.getSlider().a, 1e-9);
        assertFalse(engine.isOverTop());

        engine.resetToBottom();
        engine.giveImpulse(-40);
        engine.move();
        // hardCorrection returns the slider inside the limits at once after the impulse pushed it
        // below 0.
        engine.hardCorrection();
        assertEquals(0, engine.getSlider().a, 1e-9);
    }


    @Test
    public void tabsSnapToTheTabInTheDirectionOfTheSwipe() {
        TabsEngineYio engine = new TabsEngineYio();
        engine.setLimits(0, 300);
        engine.setSlider(0, 100);
        engine.setNumberOfTabs(3);
        engine.setSoftLimitOffset(20);
        engine.setMagnetMaxPower(5);

        engine.onTouchDown();
        engine.setSpeed(10);
        engine.move();
        engine.onTouchUp();
        moveMany(engine);
        // A small forward swipe of 10 is enough to reach the next tab, at 100.
        assertEquals(100, engine.getSlider().a, 1e-9);
        assertEquals(1, engine.getCurrentTabIndex());

        engine.onTouchDown();
        engine.setSpeed(-30);
        engine.move();
        engine.setSpeed(0);
        engine.move();
        engine.onTouchUp();
        moveMany(engine);
        // The last speed before release was 0, so the slider settles back on tab 1 at 100 instead
        // of going back a tab.
        assertEquals(100, engine.getSlider().a, 1e-9);

        engine.swipeTab(5);
        // swipeTab changes the index at once, but the slider only reaches 200 through later moves.
        assertEquals(2, engine.getCurrentTabIndex());
        moveMany(engine);
        assertEquals(200, engine.getSlider().a, 1e-9);

        engine.onTouchDown();
        engine.setSpeed(80);
        engine.move();
        // A drag past the last tab enters soft correction, which ends once the slider has settled
        // back.
        assertTrue(engine.isInSoftCorrectionMode());
        engine.onTouchUp();
        moveMany(engine);
        assertFalse(engine.isInSoftCorrectionMode());
        assertEquals(200, engine.getSlider().a, 1e-9);
    }
}
