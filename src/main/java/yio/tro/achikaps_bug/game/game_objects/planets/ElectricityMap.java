/*
 * Tells each electric planet which power stations can reach it. The map is split into square
 * sectors, and each station is listed in every sector whose center lies within its reach radius
 * plus one sector size. onPowerStationAdded and onPowerStationRemoved store the station and its
 * sector index in shared fields before running a looper, so the calls must not overlap. Planets
 * take their sector's list directly through updateNearbyPowerStations.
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

public class ElectricityMap {

    PosMapYio posMap;
    double sectorSize;
    PmSectorIndex sectorIndex;
    PlanetsManager planetsManager;
    PowerStation currentStation;
    PosMapLooper<ElectricityMap> loopAdd, loopRemove;


    public ElectricityMap(PlanetsManager planetsManager, RectangleYio boundRectangle, double sectorSize) {
        this.planetsManager = planetsManager;
        this.sectorSize = sectorSize;
        posMap = new PosMapYio(boundRectangle, sectorSize);
        currentStation = null;
        sectorIndex = new PmSectorIndex();

        createLoopers();
    }


    private void createLoopers() {
        // Number of sectors to scan in each direction around the station. For example, a reach of
        // 0.25 with a sector size of 0.1 gives 2 + 1 = 3.
        final int offset = (int) (PowerStation.REACH_RADIUS / sectorSize) + 1;
        final PointYio sectorCenter = new PointYio();
        loopAdd = new PosMapLooper<ElectricityMap>(this, offset) {
            @Override
            public boolean filter(int i, int j) {
                sectorCenter.x = posMap.mapPos.x + i * posMap.sectorSize;
                sectorCenter.y = posMap.mapPos.y + j * posMap.sectorSize;
                // Extending the reach by one sector size keeps sectors whose center lies just out
                // of range but which overlap the reach circle.
                return currentStation.position.distanceTo(sectorCenter) <= PowerStation.REACH_RADIUS + posMap.sectorSize;
            }

            @Override
            public void performAction(ArrayList<PosMapObjectYio> sector) {
                // The check keeps a station from being listed twice in one sector if it is added
                // again.
                if (!sector.contains(currentStation)) {
                    Yio.addToEndByIterator(sector, currentStation);
                }
            }
        };
        loopAdd.setFilterEnabled(true);

        // Removal does not turn the filter on. It scans the same offset square as the add pass and
        // removes the station wherever it appears.
        loopRemove = new PosMapLooper<ElectricityMap>(this, offset) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> sector) {
                Yio.removeByIterator(sector, currentStation);
            }
        };
    }


    public void updateNearbyPowerStations(ElectricPlanet electricPlanet) {
        electricPlanet.nearbyPowerStations = posMap.getSectorByPos(electricPlanet.position.x, electricPlanet.position.y);
    }


    public void onPowerStationAdded(PowerStation powerStation) {
        updateCurrentStation(powerStation);
        loopAdd.forNearbySectors(posMap, sectorIndex);
    }


    public void onPowerStationRemoved(PowerStation powerStation) {
        updateCurrentStation(powerStation);
        loopRemove.forNearbySectors(posMap, sectorIndex);
    }


    private void updateCurrentStation(PowerStation powerStation) {
        currentStation = powerStation;
        // The sector index must be set before the loopers run, since forNearbySectors scans around
        // it.
        posMap.transformCoorToIndex(powerStation.position, sectorIndex);
    }


    public PosMapYio getPosMap() {
        return posMap;
    }
}
