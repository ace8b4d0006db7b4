/*
 * One button of the speed controls: a type tag, a centre, drawing and hit radii, and a selection
 * highlight that select() starts and move() advances each frame.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.speed_controls;

import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class SceItem {


    public static final int PLAY_PAUSE = 0;
    public static final int FAST_FORWARD = 1;
    public PointYio position;
    public float radius;
    public float touchRadius;
    public FactorYio selectionFactor;
    public int type;


    public SceItem(int type) {
        this.type = type;
        position = new PointYio();
        radius = 0;
        touchRadius = 0;
        selectionFactor = new FactorYio();
    }


    void move() {
        selectionFactor.move();
    }


    public void setRadius(float radius) {
        this.radius = radius;
    }


    public void setTouchRadius(float touchRadius) {
        this.touchRadius = touchRadius;
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }


    /**
     * The hit test is a square, not a circle. With centre (50, 50) and touchRadius 10, a touch at
     * (59, 59) counts, while one at (61, 50) does not.
     */
    public boolean isTouched(PointYio touchPoint) {
        if (Math.abs(touchPoint.x - position.x) > touchRadius) return false;
        if (Math.abs(touchPoint.y - position.y) > touchRadius) return false;
        return true;
    }


    /**
     * After this the highlight fades out as move() advances it, and isSelected stays true while
     * the factor is above zero.
     */
    public void select() {
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 2);
    }
}
