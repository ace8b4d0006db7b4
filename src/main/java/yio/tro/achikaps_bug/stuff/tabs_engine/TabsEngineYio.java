/*
 * Runs the tab pager frame by frame. Touch callbacks and setSpeed supply finger motion, and move
 * applies it while touched; otherwise it chooses a target magnet and pulls the slider toward it.
 * target is kept across moves until a touch, a fling, swipeTab or setNumberOfTabs replaces or
 * clears it. magnetSpeed carries the pull's velocity from one move to the next. Tab indexes come
 * from the slider's offset from limits.a divided by the slider length.
 */
package yio.tro.achikaps_bug.stuff.tabs_engine;

import java.util.ArrayList;

import yio.tro.achikaps_bug.stuff.SegmentYio;

/**
 * A horizontal pager: the slider is one tab wide and moves over limits that hold all tabs side by
 * side. Each tab start is a magnet. While touched the slider follows the finger (up to the soft
 * limit offset past the ends); on release it is pulled to the next magnet in the direction of the
 * last finger movement, or to the nearest one if the finger was still. The pull accelerates by at
 * most the magnet max power per move and slows down on arrival.
 */
public class TabsEngineYio {

    SegmentYio slider, limits;
    ArrayList<TeMagnet> magnets;
    TeMagnet target;
    double speed, lastDragSpeed, magnetSpeed, friction, softLimitOffset, magnetMaxPower;
    boolean touched;


    public TabsEngineYio() {
        slider = new SegmentYio();
        limits = new SegmentYio();
        magnets = new ArrayList<>();
        target = null;
        friction = 0;
        softLimitOffset = 0;
        // The pull's velocity may change by at most 1 per move unless set otherwise.
        magnetMaxPower = 1;
        touched = false;
    }


    public void move() {
        if (touched) {
            slider.shift(speed);
            lastDragSpeed = speed;
            speed = 0;
            limitOvershoot();
            return;
        }
        // With no magnets nothing happens after release, and the magnet list is never read.
        if (magnets.size() == 0) return;

        if (speed != 0) {
            // A fling picks its target once. Speed is cleared so later moves keep heading to that
            // target.
            target = getMagnetInDirection(speed);
            speed = 0;
        }
        if (target == null) target = magnets.get(getNearestIndex());
        pullToTarget();
    }


    private void pullToTarget() {
        double delta = target.x - slider.a;
        // The slider is already resting on the target.
        if (delta == 0 && magnetSpeed == 0) return;
        // This steers toward a velocity of a quarter of the remaining distance. For example, from
        // 0 toward 480 with max power 10 and no friction, the speed goes 10, then 20, and so on,
        // until the quarter distance is within 10 of it, then it eases in.
        double change = 0.25 * delta - magnetSpeed;
        change = Math.max(-magnetMaxPower, Math.min(magnetMaxPower, change));
        magnetSpeed = (magnetSpeed + change) * (1 - friction);
        slider.shift(magnetSpeed);
        // Within 0.5 the slider snaps onto the target and stops.
        if (Math.abs(target.x - slider.a) < 0.5) {
            slider.shift(target.x - slider.a);
            magnetSpeed = 0;
        }
    }


    private TeMagnet getMagnetInDirection(double direction) {
        // With tabs 480 wide and the slider at 150, the ratio 0.3125 gives tab 1 for positive
        // speed and tab 0 for negative. A slider exactly on a tab stays there.
        int index = (int) (direction > 0
                ? Math.ceil((slider.a - limits.a) / slider.getLength())
                : Math.floor((slider.a - limits.a) / slider.getLength()));
        return magnets.get(limitIndex(index));
    }


    private int getNearestIndex() {
        // A ratio of 0.6 rounds to tab 1.
        return limitIndex((int) Math.round((slider.a - limits.a) / slider.getLength()));
    }


    private int limitIndex(int index) {
        // Clamping makes overshoots and swipes past either end land on the first or last tab.
        return Math.max(0, Math.min(magnets.size() - 1, index));
    }


    private void limitOvershoot() {
        double low = limits.a - softLimitOffset;
        // The highest allowed start is the last tab's start plus the soft offset.
        double high = limits.b - slider.getLength() + softLimitOffset;
        if (slider.a < low) slider.shift(low - slider.a);
        if (slider.a > high) slider.shift(high - slider.a);
    }


    public void swipeTab(int delta) {
        // The move is made from the current tab, then clamped. Speed is cleared so the next move
        // does not swap the target for a fling target.
        target = magnets.get(limitIndex(getCurrentTabIndex() + delta));
        speed = 0;
    }


    /**
     * The tab being moved to, or else the one nearest to the slider.
     */
    public int getCurrentTabIndex() {
        if (target != null) return magnets.indexOf(target);
        return getNearestIndex();
    }


    public boolean isInSoftCorrectionMode() {
        // Uses both ends of the slider, so it is true while the slider is dragged past either end
        // of the limits.
        return slider.a < limits.a || slider.b > limits.b;
    }


    public void onTouchDown() {
        touched = true;
        speed = 0;
        lastDragSpeed = 0;
        magnetSpeed = 0;
        // The pull is stopped completely so the finger takes over from rest.
        target = null;
    }


    public void onTouchUp() {
        if (!touched) return;
        touched = false;
        speed = lastDragSpeed;
        // Clearing target makes the next move choose again, from lastDragSpeed or the nearest tab.
        target = null;
    }


    /**
     * Makes one magnet per tab, at the slider position that shows that tab. Call after
     * setLimits and setSlider.
     */
    public void setNumberOfTabs(int numberOfTabs) {
        magnets.clear();
        for (int i = 0; i < numberOfTabs; i++) {
            TeMagnet magnet = new TeMagnet();
            // With limits starting at 0 and tabs 480 wide, three tabs give magnets at 0, 480 and
            // 960.
            magnet.x = (float) (limits.a + i * slider.getLength());
            magnets.add(magnet);
        }
        // The old target is no longer in the list, so it is cleared.
        target = null;
    }


    public void setSpeed(double speed) {
        this.speed = speed;
    }


    public void setSlider(double a, double b) {
        slider.set(a, b);
    }


    public void setLimits(double a, double b) {
        limits.set(a, b);
    }


    public void setFriction(double friction) {
        this.friction = friction;
    }


    public void setSoftLimitOffset(double softLimitOffset) {
        this.softLimitOffset = softLimitOffset;
    }


    public void setMagnetMaxPower(double magnetMaxPower) {
        this.magnetMaxPower = magnetMaxPower;
    }


    public SegmentYio getSlider() {
        return slider;
    }
}
