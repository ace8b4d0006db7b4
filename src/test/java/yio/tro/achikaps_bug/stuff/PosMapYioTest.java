/*
 * Tests PosMapYio, a grid of square sectors laid over a rectangle that groups objects by position
 * for neighbour queries. Objects extend PosMapObjectYio and copy their own position into
 * posMapPosition, and the map files them by that position when added or updated. PosMapLooper
 * visits the sectors around an index, and it can skip some through a filter.
 */
package yio.tro.achikaps_bug.stuff;

import org.junit.Test;

import java.util.ArrayList;

import yio.tro.achikaps_bug.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PosMapYioTest {

    static class Thing extends PosMapObjectYio {
        PointYio position = new PointYio();

        @Override
        protected void updatePosMapPosition() {
            posMapPosition.setBy(position);
        }
    }


    private Thing thingAt(double x, double y) {
        Thing thing = new Thing();
        thing.position.set(x, y);
        return thing;
    }


    @Test
    public void sectorsCoverTheAreaAndClampOutsidePoints() {
        // The expected 11 columns and 6 rows are one more than 1000/100 and 500/100.
        PosMapYio map = new PosMapYio(new RectangleYio(100, 0, 1000, 500), 100);
        assertEquals(11, map.width);
        assertEquals(6, map.height);

        PmSectorIndex index = new PmSectorIndex();
        // x 350 is 250 past the left edge at 100, which gives column 2. y 99 gives row 0.
        map.transformCoorToIndex(new PointYio(350, 99), index);
        assertEquals(2, index.x);
        assertEquals(0, index.y);
        // Points outside the area are clamped: x -50 goes to column 0 and y 5000 to the last row,
        // 5.
        map.transformCoorToIndex(new PointYio(-50, 5000), index);
        assertEquals(0, index.x);
        assertEquals(5, index.y);
    }


    @Test
    public void objectsFollowTheirPositionAndLeave() {
        PosMapYio map = new PosMapYio(new RectangleYio(0, 0, 1000, 1000), 100);
        PosMapYio coarse = new PosMapYio(new RectangleYio(0, 0, 1000, 1000), 500);
        Thing thing = thingAt(150, 150);
        map.addObject(thing);
        // One object may sit in two maps at once, each with its own sector size.
        coarse.addObject(thing);
        assertTrue(map.getSector(1, 1).contains(thing));
        assertTrue(map.getSectorByPos(120, 180).contains(thing));

        thing.position.set(750, 150);
        // updateObjectPos takes the object out of sector 1,1 and files it in the sector for
        // 750,150.
        map.updateObjectPos(thing);
        assertTrue(map.getSector(1, 1).isEmpty());
        assertTrue(map.getSectorByPos(thing.position).contains(thing));

        map.removeObject(thing);
        coarse.removeObject(thing);
        // After removal, no sector in either map holds anything.
        assertEquals(0, map.getMaxNumberOfObjectsInOneSector(), 0);
        assertEquals(0, coarse.getMaxNumberOfObjectsInOneSector(), 0);

        Thing newcomer = thingAt(10, 10);
        // updateObjectPos also places an object that was never added, just as addObject would.
        map.updateObjectPos(newcomer);
        assertTrue(map.getSector(0, 0).contains(newcomer));
    }


    @Test
    public void looperVisitsTheNeighbourSquareInsideTheMapAndFilters() {
        // 900/100 + 1 gives 10 by 10 sectors, each holding one thing at its centre.
        PosMapYio map = new PosMapYio(new RectangleYio(0, 0, 900, 900), 100);
        for (int i = 0; i < map.width; i++) {
            for (int j = 0; j < map.height; j++) {
                map.addObject(thingAt(i * 100 + 50, j * 100 + 50));
            }
        }
        final ArrayList<ArrayList<PosMapObjectYio>> visited = new ArrayList<>();
        PosMapLooper<Object> looper = new PosMapLooper<Object>(null, 1) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> posMapObjects) {
                visited.add(posMapObjects);
            }


            @Override
            public boolean filter(int x, int y) {
                return x != 5;
            }
        };

        PmSectorIndex index = new PmSectorIndex();
        map.transformCoorToIndex(new PointYio(450, 450), index);
        looper.forNearbySectors(map, index);
        // With the second constructor argument 1, the test expects a 3 by 3 square around sector
        // 4,4.
        assertEquals(9, visited.size());

        visited.clear();
        map.transformCoorToIndex(new PointYio(0, 0), index);
        looper.forNearbySectors(map, index);
        // At corner 0,0 only 2 by 2 sectors lie inside the map, so sectors outside it are skipped,
        // not clamped.
        assertEquals(4, visited.size());

        visited.clear();
        looper.setFilterEnabled(true);
        map.transformCoorToIndex(new PointYio(450, 450), index);
        looper.forNearbySectors(map, index);
        // The filter applies only after setFilterEnabled(true). Rejecting column 5 removes 3 of
        // the 9 sectors around 4,4, which leaves 6.
        assertEquals(6, visited.size());
        assertTrue(!visited.contains(map.getSector(5, 4)));
    }
}
