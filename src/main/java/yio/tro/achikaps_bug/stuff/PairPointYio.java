/*
 * Holds two points created together with the pair, which callers then set in place.
 */
package yio.tro.achikaps_bug.stuff;

/**
 * Two points, e.g. the ends of one dash of a dashed line.
 */
public class PairPointYio {

    public PointYio one, two;


    public PairPointYio() {
        one = new PointYio();
        two = new PointYio();
    }
}
