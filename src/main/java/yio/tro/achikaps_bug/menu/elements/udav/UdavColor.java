package yio.tro.achikaps_bug.menu.elements.udav;

/**
 * The four sides. Renders index their texture arrays by ordinal, so the order is red, green,
 * blue, yellow.
 */
public enum UdavColor {

    red,
    green,
    blue,
    yellow,
}
