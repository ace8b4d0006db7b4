/*
 * Callers start an animated factor with appear or destroy, advance it by calling move once per
 * frame and read it with get. launch records the behaviour type, the speed and a signed gravity.
 * move picks the velocity update for that type, adds the velocity to the value and clamps it.
 * hasToMove decides whether move does anything, and stop or reset ends the motion. saveTo writes
 * only value and dy.
 */
package yio.tro.achikaps_bug.stuff.factor_yio;

import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

/**
 * A value in 0..1 animated once per move(). appear drives it to 1 and destroy to 0; gravity keeps
 * that direction (positive, negative, or 0 when stopped) until the next appear, destroy or stop.
 * dy is the current velocity. It is kept when the value reaches its end, and appear/destroy do not
 * clear it, so an animation that reverses first slows down (setDy(0) restarts from rest).
 * Behaviour types (the eased ones take about 20 moves from rest at speed 1):
 * 0 - linear, speed per move;
 * 1 - accelerating from rest;
 * 2 - quick start that settles at a steady pace;
 * any other - slows down on the way in (ease out).
 */
public class FactorYio {

    /**
     * The per-move velocity gain of type 1, scaled by speed. At speed 1 from rest, after n moves
     * dy is 0.005n and the value is 0.005·n(n+1)/2: 0.95 after 19 moves, and 1.05, clamped to 1,
     * after 20.
     */
    public static final double ACCELERATION = 0.005;
    private double value, dy, gravity, speed;
    private int type;


    public FactorYio() {
        reset();
    }


    public void reset() {
        value = 0;
        dy = 0;
        gravity = 0;
        speed = 0;
        type = 0;
    }


    public void appear(int type, double speed) {
        launch(type, speed, 1);
    }


    public void destroy(int type, double speed) {
        launch(type, speed, -1);
    }


    private void launch(int type, double speed, int sign) {
        this.type = type;
        this.speed = speed;
        // The lower bound keeps gravity's sign even when speed is 0 or negative, so hasToMove and
        // isInAppearState still see the direction.
        gravity = sign * Math.max(speed, Double.MIN_VALUE);
        // Only type 0 sets the velocity outright. For example, at speed 0.1 from 0 it reaches 1 in
        // about ten moves. The eased types keep the old dy.
        if (type == 0) dy = sign * speed;
    }


    /**
     * Returns true when the value was moved on this call.
     */
    public boolean move() {
        if (!hasToMove()) return false;
        double sign = Math.signum(gravity);
        // The distance still left to the end the factor is heading for.
        double remaining = gravity > 0 ? 1 - value : value;
        switch (type) {
            case 0:
                break;
            case 1:
                dy += sign * ACCELERATION * speed;
                break;
            case 2:
                // The steady state solves dy = 0.8·dy + 0.02·speed, giving 0.1·speed per move. The
                // first move from rest adds 0.02·speed.
                dy = 0.8 * (dy + sign * 0.025 * speed);
                break;
            default:
                // The target velocity shrinks with the distance left, but never below the 0.05
                // floor (0.006·speed), so the ease still arrives. Each move closes half the gap to
                // it: at speed 1 from 0 the target is 0.12, and the first move gives dy 0.06.
                double target = sign * 0.12 * speed * Math.max(remaining, 0.05);
                dy += 0.5 * (target - dy);
                break;
        }
        value += dy;
        limitValue();
        return true;
    }


    private void limitValue() {
        // The value snaps to the end it is heading for, while dy is kept.
        if (gravity > 0 && value >= 1) value = 1;
        if (gravity < 0 && value <= 0) value = 0;
        // Pushed past the far end by an old velocity: it rests there until it turns around.
        if (value > 1) {
            value = 1;
            dy = 0;
        }
        if (value < 0) {
            value = 0;
            dy = 0;
        }
    }


    public boolean hasToMove() {
        // With zero gravity, for example after stop or reset, move does nothing.
        if (gravity > 0) return value < 1;
        if (gravity < 0) return value > 0;
        return false;
    }


    public void stop() {
        // The value stays where it is; only the motion ends.
        dy = 0;
        gravity = 0;
    }


    public float get() {
        return (float) value;
    }


    public void setValue(double value) {
        // Gravity is unchanged, so the next move carries on from the new value in the same
        // direction.
        this.value = value;
    }


    public void setValues(double value, double dy) {
        this.value = value;
        this.dy = dy;
    }


    public boolean isInAppearState() {
        return gravity > 0;
    }


    public double getGravity() {
        return gravity;
    }


    public void setGravity(double gravity) {
        this.gravity = gravity;
    }


    public double getDy() {
        return dy;
    }


    public void setDy(double dy) {
        this.dy = dy;
    }


    public void saveTo(NodeYio<String, String> node) {
        // Both values go through addChild(String, double), so a whole value such as 1 is saved as
        // "1". Gravity, speed and type are not saved.
        node.addChild("value", value);
        node.addChild("dy", dy);
    }


    @Override
    public String toString() {
        return "FactorYio(" + value + ", dy " + dy + ", gravity " + gravity + ")";
    }
}
