/*
 * A mutable column and row pair that PosMapYio fills in and keeps for each object it holds.
 */
package yio.tro.achikaps_bug.stuff.containers.posmap;

/**
 * Column x and row y of a PosMapYio sector.
 */
public class PmSectorIndex {

    public int x, y;


    public void set(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
