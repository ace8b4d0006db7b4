/*
 * One selectable circle for a given side and action type. appear() clears the selection and
 * restarts appearFactor from zero. move() must run each tick to turn the factor into viewRadius,
 * which is what gets drawn. isTouched uses the fixed touchRadius, so a button can be hit while its
 * viewRadius is still growing.
 */
package yio.tro.achikaps_bug.menu.elements.udav;

import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

/**
 * Picks the module a side plants with its next tap. At most one button per side is selected.
 */
public class UdavButton {

    UdavElement udavElement;
    public UdavColor color;
    public UdavActionType actionType;
    public PointYio position;
    public boolean selected;
    FactorYio appearFactor;
    float radius;
    public float viewRadius;
    public float touchRadius;


    public UdavButton(UdavElement udavElement) {
        this.udavElement = udavElement;
        color = null;
        actionType = null;
        position = new PointYio();
        selected = false;
        appearFactor = new FactorYio();
        radius = 0.035f * GraphicsYio.width;
        viewRadius = 0;
        // A touch margin of 30%: a 0.035-width radius on a 480 px screen is 16.8 px, and the touch
        // radius is about 21.8 px.
        touchRadius = 1.3f * radius;
    }


    public void setColor(UdavColor color) {
        this.color = color;
    }


    public void setActionType(UdavActionType actionType) {
        this.actionType = actionType;
    }


    public void setPosition(double x, double y) {
        // Stored without scaling, unlike SliderYio.setPos, so the caller passes pixels.
        position.set(x, y);
    }


    public void appear() {
        selected = false;
        // Starting from zero makes every appear() grow the button anew, even if it was already
        // shown.
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1);
    }


    public void move() {
        appearFactor.move();
        viewRadius = appearFactor.get() * radius;
    }


    public boolean isTouched(PointYio touchPoint) {
        return touchPoint.distanceTo(position) < touchRadius;
    }


    public void select() {
        selected = true;
    }


    public boolean isSelected() {
        return selected;
    }

}
