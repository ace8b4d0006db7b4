/*
 * Chooses what a UdavModule does each time its action timer fires.
 */
package yio.tro.achikaps_bug.menu.elements.udav;

/**
 * Kinds of module a side can plant: farms and barracks raise units, towers shoot enemy units.
 */
public enum UdavActionType {

    farm,
    barracks,
    tower,
}
