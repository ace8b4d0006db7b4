/*
 * Drives a scrolled view frame by frame. Touch callbacks, setSpeed and giveImpulse feed a speed,
 * move applies it to the slider segment, and getSlider exposes the result. Positions are judged by
 * the slider's start a. The rest range runs from limits.a to the larger of limits.a and limits.b
 * minus the slider length. Friction, soft limit offset and both segments start at zero and are set
 * through the setters.
 */
package yio.tro.achikaps_bug.stuff.scroll_engine;

import yio.tro.achikaps_bug.stuff.SegmentYio;

/**
 * One dimensional scrolling of a visible window (the slider) over content spanning the limits.
 * While touched, each move shifts the slider by the last speed given (the finger's movement); on
 * release that speed carries on and fades by the friction. The slider may go past its rest range
 * by up to the soft limit offset and is then pulled back once released. The rest range puts the
 * slider inside the limits, or at their start when the content is shorter than the slider.
 */
public class ScrollEngineYio {

    SegmentYio slider, limits;
    double speed, lastDragSpeed, friction, softLimitOffset;
    boolean touched;


    public ScrollEngineYio() {
        slider = new SegmentYio();
        limits = new SegmentYio();
        speed = 0;
        lastDragSpeed = 0;
        friction = 0;
        softLimitOffset = 0;
        touched = false;
    }


    public void move() {
        if (touched) {
            slider.shift(speed);
            // The last finger step is kept so onTouchUp can fling with it. Speed is cleared so the
            // same step is not applied again when no new drag arrives.
            lastDragSpeed = speed;
            speed = 0;
            limitOvershoot();
            return;
        }

        if (speed != 0) {
            slider.shift(speed);
            // With friction 0.1, a speed of 10 goes 9, 8.1, and so on until it falls under 0.01
            // and stops. With friction 0 it never fades on its own.
            speed *= 1 - friction;
            if (Math.abs(speed) < 0.01) speed = 0;
        }
        // The hard bound is enforced first, then the pull back into the rest range.
        limitOvershoot();
        softCorrection();
    }


    private void softCorrection() {
        double target = slider.a;
        if (slider.a < getLowRest()) target = getLowRest();
        if (slider.a > getHighRest()) target = getHighRest();
        if (target == slider.a) return;
        // The fling is cancelled so it does not fight the pull back.
        speed = 0;
        double delta = target - slider.a;
        // A gap of 0.5 or more closes by 20% per move. A gap of 10 takes 14 such moves to shrink
        // to about 0.44, then snaps.
        if (Math.abs(delta) < 0.5) {
            slider.shift(delta);
        } else {
            slider.shift(0.2 * delta);
        }
    }


    private void limitOvershoot() {
        if (slider.a < getLowRest() - softLimitOffset) {
            slider.shift(getLowRest() - softLimitOffset - slider.a);
            speed = 0;
        }
        if (slider.a > getHighRest() + softLimitOffset) {
            slider.shift(getHighRest() + softLimitOffset - slider.a);
            speed = 0;
        }
    }


    private double getLowRest() {
        return limits.a;
    }


    private double getHighRest() {
        // When the content is shorter than the slider, the range collapses to its start. For
        // limits 0..300 and a slider 500 long this is max(0, -200) = 0.
        return Math.max(limits.a, limits.b - slider.getLength());
    }


    /**
     * Puts a slider that is past its rest range straight back to the nearest end, and stops it.
     */
    public void hardCorrection() {
        if (slider.a < getLowRest()) {
            slider.shift(getLowRest() - slider.a);
            speed = 0;
        }
        if (slider.a > getHighRest()) {
            slider.shift(getHighRest() - slider.a);
            speed = 0;
        }
    }


    public boolean isOverTop() {
        return slider.a > getHighRest();
    }


    public void resetToTop() {
        slider.shift(getHighRest() - slider.a);
        speed = 0;
    }


    public void resetToBottom() {
        slider.shift(getLowRest() - slider.a);
        speed = 0;
    }


    public void onTouchDown() {
        touched = true;
        speed = 0;
        lastDragSpeed = 0;
    }


    public void onTouchUp() {
        // A release with no matching touch is ignored, so it cannot fling with an old
        // lastDragSpeed.
        if (!touched) return;
        touched = false;
        speed = lastDragSpeed;
    }


    public void giveImpulse(double impulse) {
        // While touched, an impulse is applied on the next move like a drag step and becomes the
        // fling speed.
        speed += impulse;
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


    public SegmentYio getSlider() {
        return slider;
    }
}
