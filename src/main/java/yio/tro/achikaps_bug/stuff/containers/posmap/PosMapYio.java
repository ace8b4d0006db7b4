/*
 * Builds a fixed grid of sectors from an area. addObject, removeObject and updateObjectPos keep
 * each object in exactly one sector and record that sector in indices. The getters and
 * PosMapLooper read the sector lists to find nearby objects. Every object lookup goes through
 * indices, so an object's sector is found without scanning the grid.
 */
package yio.tro.achikaps_bug.stuff.containers.posmap;

import java.util.ArrayList;
import java.util.IdentityHashMap;

import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

/**
 * A grid of square sectors over an area, for finding objects near a point. Sector (i, j) covers
 * mapPos + (i, j) * sectorSize up to one sectorSize further. Points outside the area belong to
 * the nearest border sector. The map remembers the sector of each object it holds, so one object
 * may sit in several maps.
 */
public class PosMapYio {

    public PointYio mapPos;
    public float sectorSize;
    public int width, height;
    ArrayList<PosMapObjectYio>[][] sectors;
    /**
     * Keyed by identity, so two objects that equals would match are still kept apart.
     */
    IdentityHashMap<PosMapObjectYio, PmSectorIndex> indices;


    @SuppressWarnings("unchecked")
    public PosMapYio(RectangleYio area, double sectorSize) {
        this.sectorSize = (float) sectorSize;
        mapPos = new PointYio(area.x, area.y);
        // One sector more than fits wholly, so the far edge of the area is covered. Example: a
        // width of 100 with sector size 30 gives 4 columns, covering 0 to 120.
        width = (int) (area.width / sectorSize) + 1;
        height = (int) (area.height / sectorSize) + 1;
        indices = new IdentityHashMap<>();
        // Java cannot create a generic array, hence the raw array and the suppressed warning.
        sectors = new ArrayList[width][height];
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                sectors[i][j] = new ArrayList<>();
            }
        }
    }


    public void transformCoorToIndex(PointYio pointYio, PmSectorIndex index) {
        index.set(getIndexX(pointYio.x), getIndexY(pointYio.y));
    }


    private int getIndexX(float x) {
        // floor sends points left of mapPos to negative columns, which limit then clamps to 0.
        return limit((int) Math.floor((x - mapPos.x) / sectorSize), width);
    }


    private int getIndexY(float y) {
        return limit((int) Math.floor((y - mapPos.y) / sectorSize), height);
    }


    private int limit(int index, int size) {
        if (index < 0) return 0;
        // Points past the far edge land in the last column or row.
        if (index > size - 1) return size - 1;
        return index;
    }


    public void addObject(PosMapObjectYio object) {
        // Removing first keeps an object from being listed twice when it is added again.
        removeObject(object);
        object.updatePosMapPosition();
        // A fresh index for each object, since indices keeps it and updateObjectPos changes it in
        // place.
        PmSectorIndex index = new PmSectorIndex();
        transformCoorToIndex(object.posMapPosition, index);
        indices.put(object, index);
        getSector(index.x, index.y).add(object);
    }


    public void removeObject(PosMapObjectYio object) {
        PmSectorIndex index = indices.remove(object);
        // An object the map does not hold is ignored.
        if (index == null) return;
        getSector(index.x, index.y).remove(object);
    }


    /**
     * Moves the object to the sector of its current position if it has left its old one. An
     * object the map does not hold yet is added.
     */
    public void updateObjectPos(PosMapObjectYio object) {
        PmSectorIndex index = indices.get(object);
        if (index == null) {
            addObject(object);
            return;
        }
        object.updatePosMapPosition();
        int ix = getIndexX(object.posMapPosition.x);
        int iy = getIndexY(object.posMapPosition.y);
        // Staying in the same sector is the common case and needs no list changes.
        if (index.x == ix && index.y == iy) return;
        getSector(index.x, index.y).remove(object);
        // The stored index is changed in place, so indices needs no update.
        index.set(ix, iy);
        getSector(ix, iy).add(object);
    }


    public ArrayList<PosMapObjectYio> getSector(int x, int y) {
        // There is no bounds check: indices must pass isIndexInside, or an array exception is
        // thrown.
        return sectors[x][y];
    }


    public ArrayList<PosMapObjectYio> getSectorByPos(float x, float y) {
        return getSector(getIndexX(x), getIndexY(y));
    }


    public ArrayList<PosMapObjectYio> getSectorByPos(PointYio pointYio) {
        return getSectorByPos(pointYio.x, pointYio.y);
    }


    public boolean isIndexInside(int x, int y) {
        return x >= 0 && x < width && y >= 0 && y < height;
    }


    /**
     * Scans every sector and returns the largest count, as a float.
     */
    public float getMaxNumberOfObjectsInOneSector() {
        int max = 0;
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                max = Math.max(max, sectors[i][j].size());
            }
        }
        return max;
    }
}
