/*
 * A float rectangle given by its bottom left corner and its size, set from doubles and changed in
 * place; it serves as screen bounds for hit tests and drawing.
 */
package yio.tro.achikaps_bug.stuff;

/**
 * An axis aligned rectangle: x, y is the bottom left corner.
 */
public class RectangleYio {

    public float x, y, width, height;


    public RectangleYio() {
        reset();
    }


    public RectangleYio(double x, double y, double width, double height) {
        set(x, y, width, height);
    }


    public void set(double x, double y, double width, double height) {
        this.x = (float) x;
        this.y = (float) y;
        this.width = (float) width;
        this.height = (float) height;
    }


    public void setBy(RectangleYio rectangleYio) {
        set(rectangleYio.x, rectangleYio.y, rectangleYio.width, rectangleYio.height);
    }


    public void reset() {
        set(0, 0, 0, 0);
    }


    /**
     * Grows the rectangle by delta on every side; a negative delta shrinks it.
     */
    public void increase(float delta) {
        x -= delta;
        y -= delta;
        // Width and height grow by twice delta because both opposite sides move. Example: (0, 0,
        // 10, 10) increased by 2 becomes (-2, -2, 14, 14).
        width += 2 * delta;
        height += 2 * delta;
    }


    public boolean isPointInside(PointYio pointYio) {
        // Points on the edges count as inside; with a negative width or height no point is inside.
        return pointYio.x >= x && pointYio.x <= x + width && pointYio.y >= y && pointYio.y <= y + height;
    }


    @Override
    public String toString() {
        return "[" + x + ", " + y + ", " + width + ", " + height + "]";
    }
}
