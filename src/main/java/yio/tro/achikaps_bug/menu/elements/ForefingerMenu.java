/*
 * Keeps the state of a pointer hint: a focus point, a view angle and a radius that scales with the
 * appear factor. The menu render reads this state through the getters. move() only advances the
 * factor, and every touch is refused.
 */
package yio.tro.achikaps_bug.menu.elements;

import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

/**
 * Pointer hint drawn above the menu, the menu counterpart of ForefingerGame. It takes no touches
 * and grows in and out with its factor.
 */
public class ForefingerMenu extends InterfaceElement {

    FactorYio appearFactor;
    RectangleYio position;
    PointYio focusPoint;
    float radius;
    double viewAngle;


    public ForefingerMenu(int id) {
        super(id);
        appearFactor = new FactorYio();
        position = new RectangleYio();
        focusPoint = new PointYio();
        // 5% of screen width, for example 50 on a 1000-wide screen; getViewRadius scales it to 0
        // at factor 0.
        radius = 0.05f * GraphicsYio.width;
        viewAngle = 1;
    }


    @Override
    public void move() {
        appearFactor.move();
    }


    /**
     * Returns the live point, so writing into it moves the hint.
     */
    public PointYio getFocusPoint() {
        return focusPoint;
    }


    public float getViewRadius() {
        return appearFactor.get() * radius;
    }


    public double getViewAngle() {
        return viewAngle;
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    @Override
    public void destroy() {
        appearFactor.setDy(0);
        appearFactor.destroy(1, 3);
    }


    @Override
    public void appear() {
        // Restarts from zero, so even a half-faded hint grows again from nothing.
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1);
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        return false;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        return false;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }


    /**
     * No effect, since isTouchable always returns false.
     */
    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderForefingerMenu;
    }

}
