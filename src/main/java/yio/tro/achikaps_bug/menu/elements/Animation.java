/*
 * Integer constants that name the kinds of animation, each with its own distinct value; no
 * constant here is given the value 4.
 */
package yio.tro.achikaps_bug.menu.elements;

public class Animation {

    public static final int DEFAULT = 0;
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int VER_FROM_CENTER = 3;
    public static final int FROM_CENTER = 5;
    public static final int COLLAPSE_DOWN = 6;
    public static final int DOWN_SHORT = 7;
    public static final int NONE = 8;
    public static final int LEFT = 9;

}
