/*
 * Pooled pair of module references. reset() clears both ends, so a reused link never points at old
 * modules. contains() tests either end by identity, not by equals.
 */
package yio.tro.achikaps_bug.menu.elements.udav;

import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.object_pool.ReusableYio;

/**
 * A drawn connection between two modules of the same side.
 */
public class UdavLink implements ReusableYio {

    UdavElement udavElement;
    public UdavModule one;
    public UdavModule two;
    public float thickness;


    public UdavLink(UdavElement udavElement) {
        this.udavElement = udavElement;
        reset();
    }


    @Override
    public void reset() {
        one = null;
        two = null;
        // Recomputed from the current screen width on every reuse.
        thickness = 0.004f * GraphicsYio.width;
    }


    public void setOne(UdavModule one) {
        this.one = one;
    }


    public void setTwo(UdavModule two) {
        this.two = two;
    }


    public boolean contains(UdavModule module) {
        return one == module || two == module;
    }

}
