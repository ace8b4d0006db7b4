/*
 * Base for objects stored in PosMapYio: the map calls updatePosMapPosition before filing or moving
 * an object, then reads posMapPosition to choose its sector.
 */
package yio.tro.achikaps_bug.stuff.containers.posmap;

import yio.tro.achikaps_bug.stuff.PointYio;

/**
 * Something kept in a PosMapYio. updatePosMapPosition copies the object's position into
 * posMapPosition; the map files the object under the sector of that point.
 */
public abstract class PosMapObjectYio {

    /**
     * PosMapYio, in the same package, reads this field directly.
     */
    protected PointYio posMapPosition;


    public PosMapObjectYio() {
        posMapPosition = new PointYio();
    }


    protected abstract void updatePosMapPosition();
}
