/*
 * A pair of doubles a and b that shift moves together, used as a range on one axis.
 */
package yio.tro.achikaps_bug.stuff;

/**
 * A segment [a, b] on one axis, e.g. the visible window of a scroll engine.
 */
public class SegmentYio {

    public double a, b;


    public void set(double a, double b) {
        this.a = a;
        this.b = b;
    }


    public double getLength() {
        // Negative when b is below a; nothing keeps a <= b.
        return b - a;
    }


    public void shift(double delta) {
        a += delta;
        b += delta;
    }


    @Override
    public String toString() {
        return "[" + a + ", " + b + "]";
    }
}
