/*
 * Keeps a grid of position-map sectors in which each sector lists the motivators whose reach
 * covers it, so planets and links can find nearby motivators with a single sector lookup. Adding
 * or removing a motivator first stores it and its sector index as shared state through
 * setCurrentMotivator. It then runs a looper over the sectors around that index, and the looper
 * callbacks read that shared state.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapYio;

public class MotivationMap {

    PlanetsManager planetsManager;
    double sectorSize;
    PosMapYio posMap;
    Motivator currentMotivator;
    PmSectorIndex sectorIndex;
    /**
     * Both loopers read currentMotivator and sectorIndex, so they must only run right after
     * setCurrentMotivator.
     */
    PosMapLooper<MotivationMap> loopAdd, loopRemove;


    public MotivationMap(PlanetsManager planetsManager, RectangleYio scene, double sectorSize) {
        this.planetsManager = planetsManager;
        this.sectorSize = sectorSize;

        posMap = new PosMapYio(scene, sectorSize);
        currentMotivator = null;
        sectorIndex = new PmSectorIndex();

        createLoopers();
    }


    private void createLoopers() {
        // Number of sectors to scan in each direction, truncated and then plus one; e.g. with a
        // reach of 0.5 screen widths and sectors of 0.1 widths, offset is 5 + 1 = 6.
        int offset = (int) (Motivator.REACH_RADIUS / sectorSize) + 1;
        final PointYio sectorCenter = new PointYio();
        loopAdd = new PosMapLooper<MotivationMap>(this, offset) {
            @Override
            public boolean filter(int ix, int iy) {
                // The tested point is the map origin plus the index times the sector size. Adding
                // one sector size to the reach in the check lets sectors that are only partly
                // inside the circle pass.
                sectorCenter.x = posMap.mapPos.x + ix * posMap.sectorSize;
                sectorCenter.y = posMap.mapPos.y + iy * posMap.sectorSize;
                return currentMotivator.position.distanceTo(sectorCenter) <= Motivator.REACH_RADIUS + posMap.sectorSize;
            }


            @Override
            public void performAction(ArrayList<PosMapObjectYio> pmSector) {
                // This guard keeps a motivator from being listed twice in a sector if it is added
                // again.
                if (!pmSector.contains(currentMotivator)) {
                    Yio.addToEndByIterator(pmSector, currentMotivator);
                }
            }
        };
        loopAdd.setFilterEnabled(true);
        // Removal has no distance filter, so it clears the motivator from every sector in the
        // offset square, which covers every sector the add pass could have touched.
        loopRemove = new PosMapLooper<MotivationMap>(this, offset) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> pmSector) {
                Yio.removeByIterator(pmSector, currentMotivator);
            }
        };
    }


    public void updateNearbyMotivators(MotivatedPlanet motivatedPlanet) {
        motivatedPlanet.nearbyMotivators = posMap.getSectorByPos(motivatedPlanet.position);
    }


    public void updateNearbyMotivators(Link link) {
        // A link looks up the sector at the midpoint between its two planets.
        link.nearbyMotivators = posMap.getSectorByPos((link.getPlanetOne().position.x + link.getPlanetTwo().position.x) / 2, (link.getPlanetOne().position.y + link.getPlanetTwo().position.y) / 2);
    }


    public void onMotivatorAdded(Motivator motivator) {
        setCurrentMotivator(motivator);
        loopAdd.forNearbySectors(posMap, sectorIndex);
    }


    public void onMotivatorRemoved(Motivator motivator) {
        setCurrentMotivator(motivator);
        loopRemove.forNearbySectors(posMap, sectorIndex);
    }


    public void setCurrentMotivator(Motivator currentMotivator) {
        this.currentMotivator = currentMotivator;
        posMap.transformCoorToIndex(currentMotivator.position, sectorIndex);
    }


    public PosMapYio getPosMap() {
        return posMap;
    }
}
