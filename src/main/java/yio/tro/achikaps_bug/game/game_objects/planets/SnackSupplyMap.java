/*
 * Keeps a grid of sectors where each sector lists the Eatery planets that can reach it, so a
 * Cottage can get its nearby eateries from its own sector in one lookup. Adding or removing an
 * eatery first records it as currentEatery, along with its sector index, and then runs a looper
 * over the sectors within the offset. The add looper keeps only sectors whose computed point lies
 * within REACH_RADIUS plus one sector size. The remove looper visits every sector in the offset
 * square.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapYio;

public class SnackSupplyMap {

    PosMapYio posMap;
    double sectorSize;
    PmSectorIndex sectorIndex;
    PosMapLooper<SnackSupplyMap> loopAdd, loopRemove;
    Eatery currentEatery;
    PlanetsManager planetsManager;


    public SnackSupplyMap(PlanetsManager planetsManager, RectangleYio position, double sectorSize) {
        this.planetsManager = planetsManager;
        this.sectorSize = sectorSize;
        posMap = new PosMapYio(position, sectorSize);
        currentEatery = null;
        sectorIndex = new PmSectorIndex();
        createLoopers();
    }


    private void createLoopers() {
        // Number of sectors to scan on each side. For example, REACH_RADIUS 0.25 with sector size
        // 0.1 gives 2 + 1 = 3.
        int offset = (int) (Eatery.REACH_RADIUS / sectorSize) + 1;

        final PointYio sectorCenter = new PointYio();

        loopAdd = new PosMapLooper<SnackSupplyMap>(this, offset) {
            @Override
            public boolean filter(int dx, int dy) {
                sectorCenter.x = posMap.mapPos.x + dx * posMap.sectorSize;
                sectorCenter.y = posMap.mapPos.y + dy * posMap.sectorSize;
                // The extra sector size keeps sectors that lie just beyond the reach radius.
                return currentEatery.position.distanceTo(sectorCenter) <= Eatery.REACH_RADIUS + posMap.sectorSize;
            }

            @Override
            public void performAction(ArrayList<PosMapObjectYio> mapObjects) {
                // The contains check stops an eatery from being listed twice in one sector.
                if (!mapObjects.contains(currentEatery)) {
                    Yio.addToEndByIterator(mapObjects, currentEatery);
                }
            }
        };
        loopAdd.setFilterEnabled(true);

        loopRemove = new PosMapLooper<SnackSupplyMap>(this, offset) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> mapObjects) {
                Yio.removeByIterator(mapObjects, currentEatery);
            }
        };
    }


    public void updateNearbyEateries(Cottage cottage) {
        cottage.nearbyEateries = posMap.getSectorByPos(cottage.position);
    }


    public void onEateryAdded(Eatery eatery) {
        setCurrentEatery(eatery);
        loopAdd.forNearbySectors(posMap, sectorIndex);
    }


    public void onEateryRemoved(Eatery eatery) {
        setCurrentEatery(eatery);
        loopRemove.forNearbySectors(posMap, sectorIndex);
    }


    /**
     * Also converts the eatery's position into sectorIndex, which both loopers start from, so this
     * must run before forNearbySectors.
     */
    public void setCurrentEatery(Eatery currentEatery) {
        this.currentEatery = currentEatery;
        posMap.transformCoorToIndex(currentEatery.position, sectorIndex);
    }


    public PosMapYio getPosMap() {
        return posMap;
    }
}
