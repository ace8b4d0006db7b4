/*
 * A pooled ring that grows as its factor moves. reset() restarts moveFactor from zero, so each
 * reuse plays the growth anew. setRadius fixes the base size. move() runs each tick and scales
 * viewRadius from radius up to 1.5 times radius.
 */
package yio.tro.achikaps_bug.menu.elements.udav;

import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;
import yio.tro.achikaps_bug.stuff.object_pool.ReusableYio;

/**
 * A ring that widens and fades once, e.g. where a base was touched.
 */
public class UdavEffect implements ReusableYio {

    UdavElement udavElement;
    public PointYio position;
    public FactorYio moveFactor;
    float radius;
    public float viewRadius;


    public UdavEffect(UdavElement udavElement) {
        this.udavElement = udavElement;
        position = new PointYio();
        moveFactor = new FactorYio();
        reset();
    }


    @Override
    public void reset() {
        position.reset();
        radius = 0;
        viewRadius = 0;
        // Zeroed before appear so that a reused effect does not continue from its last value.
        moveFactor.setValues(0, 0);
        moveFactor.appear(1, 1);
    }


    public void setRadius(float radius) {
        this.radius = radius;
        viewRadius = radius;
    }


    public void move() {
        moveFactor.move();
        // Example: radius 20 gives 20 at factor 0 and 30 at factor 1.
        viewRadius = radius * (1 + 0.5f * moveFactor.get());
    }

}
