/*
 * Holds one public, mutable float coordinate, x, that starts at zero.
 */
package yio.tro.achikaps_bug.stuff.tabs_engine;

public class TeMagnet {

	public float x;
}
