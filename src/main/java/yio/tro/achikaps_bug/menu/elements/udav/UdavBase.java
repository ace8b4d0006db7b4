/*
 * A module that is planted from construction, so it is never in magnet mode. Its empty move()
 * means it never runs the action or enemy timers; isTouched accepts touches within 1.5 radii, e.g.
 * 36 px for a 24 px radius.
 */
package yio.tro.achikaps_bug.menu.elements.udav;

import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;

/**
 * A side's home: it never moves or dies, and the element spawns that side's units around it.
 */
public class UdavBase extends UdavModule {

    public UdavBase(UdavElement udavElement) {
        super(udavElement);
        radius = 0.05f * GraphicsYio.width;
        planted = true;
    }


    @Override
    public void move() {

    }


    @Override
    public boolean isReadyToDie() {
        return false;
    }


    public boolean isTouched(PointYio touchPoint) {
        return touchPoint.distanceTo(position) < 1.5 * radius;
    }

}
