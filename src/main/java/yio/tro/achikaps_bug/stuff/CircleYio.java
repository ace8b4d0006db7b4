/*
 * A centre, radius and angle that GraphicsYio.drawByCircle turns into a rotated square sprite of
 * side 2 * radius.
 */
package yio.tro.achikaps_bug.stuff;

/**
 * A circle with a turn angle (radians) that drawByCircle applies to its texture.
 */
public class CircleYio {

    public PointYio center;
    public float radius;
    public double angle;


    public CircleYio() {
        center = new PointYio();
        reset();
    }


    public void reset() {
        center.reset();
        radius = 0;
        angle = 0;
    }


    /**
     * Takes a double and stores it as float, like PointYio coordinates.
     */
    public void setRadius(double radius) {
        this.radius = (float) radius;
    }


    public void setAngle(double angle) {
        this.angle = angle;
    }
}
