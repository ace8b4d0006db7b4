/*
 * Walks the neighbourhood of a sector in a PosMapYio and hands each sector's object list to
 * performAction. Subclasses supply performAction and may override filter to drop sectors.
 */
package yio.tro.achikaps_bug.stuff.containers.posmap;

import java.util.ArrayList;

/**
 * Visits the square of sectors within offset sectors of a centre sector (the centre included),
 * skipping those outside the map and, when the filter is enabled, those filter rejects.
 */
public abstract class PosMapLooper<T> {

    public T parent;
    int offset;
    boolean filterEnabled;


    public PosMapLooper(T parent, int offset) {
        this.parent = parent;
        this.offset = offset;
        filterEnabled = false;
    }


    public void forNearbySectors(PosMapYio posMapYio, PmSectorIndex center) {
        // Example: offset 1 around (0, 0) visits only (0, 0), (0, 1), (1, 0) and (1, 1), since the
        // other five lie outside the map; away from the edges it visits nine.
        for (int i = center.x - offset; i <= center.x + offset; i++) {
            for (int j = center.y - offset; j <= center.y + offset; j++) {
                if (!posMapYio.isIndexInside(i, j)) continue;
                if (filterEnabled && !filter(i, j)) continue;
                // The list passed is the map's own sector list, not a copy.
                performAction(posMapYio.getSector(i, j));
            }
        }
    }


    public abstract void performAction(ArrayList<PosMapObjectYio> posMapObjects);


    /**
     * Called with the sector's column and row; only used after setFilterEnabled(true).
     */
    public boolean filter(int x, int y) {
        return true;
    }


    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }
}
