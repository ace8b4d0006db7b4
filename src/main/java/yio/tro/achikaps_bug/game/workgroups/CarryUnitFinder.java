/*
 * Finds an idle carry-group unit near a mineral, using a spatial grid of units (PosMapYio). The
 * finder stays disabled, and getSuitableCarryUnit returns null, until the unit count exceeds
 * NUMBER_OF_UNITS_TO_ENABLE. At that point every unit is added to the grid. After that, move
 * refreshes grid positions through a repeat, and lookups check the mineral's own sector before the
 * neighbouring sectors.
 */
package yio.tro.achikaps_bug.game.workgroups;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapYio;

public class CarryUnitFinder {

    GameController gameController;
    boolean enabled;
    public PosMapYio posMapUnits;
    RepeatYio<CarryUnitFinder> repeatUpdatePosMap;
    private Unit suitableUnit;
    PmSectorIndex pmSectorIndex;
    PosMapLooper<CarryUnitFinder> looper;
    /**
     * The check uses strict greater-than, so enabling needs at least 26 units.
     */
    public final static int NUMBER_OF_UNITS_TO_ENABLE = 25;


    public CarryUnitFinder(GameController gameController) {
        this.gameController = gameController;
        enabled = false;

        // Grid cells are 0.4 of gameController.w on each side and cover the whole bound rectangle.
        double posMapSectorSize = 0.4 * gameController.w;
        RectangleYio posMapRectangle = new RectangleYio(0, 0, gameController.boundWidth, gameController.boundHeight);
        posMapUnits = new PosMapYio(posMapRectangle, posMapSectorSize);
        pmSectorIndex = new PmSectorIndex();

        initRepeats();
        initLooper();
    }


    private void initLooper() {
        // The looper's performAction runs once per neighbouring sector, and the null check keeps
        // the first unit found rather than overwriting it with later sectors.
        looper = new PosMapLooper<CarryUnitFinder>(this, 1) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> posMapObjects) {
                if (suitableUnit != null) return;
                suitableUnit = findSuitableUnitInSector(posMapObjects);
            }
        };
    }


    private void initRepeats() {
        // Positions are only refreshed when this repeat fires, with a period argument of 300, so a
        // lookup may use slightly stale unit positions.
        repeatUpdatePosMap = new RepeatYio<CarryUnitFinder>(this, 300) {
            @Override
            public void performAction() {
                parent.updatePosMap();
            }
        };
    }


    /**
     * Returns the first valid unit in the mineral's sector, otherwise the first found in
     * surrounding sectors. It returns null if the finder is disabled, the applicant is full, or no
     * idle carrier is nearby.
     */
    public Unit getSuitableCarryUnit(Mineral mineral) {
        if (!enabled) return null;
        if (!mineral.getApplicant().canFitMoreMinerals()) return null;

        suitableUnit = null;
        ArrayList<PosMapObjectYio> sectorByPos = posMapUnits.getSectorByPos(mineral.position.x, mineral.position.y);
        suitableUnit = findSuitableUnitInSector(sectorByPos);

        if (suitableUnit != null) return suitableUnit;

        // search the sectors around the mineral
        posMapUnits.transformCoorToIndex(mineral.position, pmSectorIndex);
        looper.forNearbySectors(posMapUnits, pmSectorIndex);
        return suitableUnit;
    }


    private Unit findSuitableUnitInSector(ArrayList<PosMapObjectYio> sector) {
        for (PosMapObjectYio posMapObjectYio : sector) {
            Unit unit = (Unit) posMapObjectYio;
            if (!isUnitValid(unit)) continue;
            return unit;
        }

        return null;
    }


    /**
     * A unit qualifies only if alive, not busy and currently in the carry workgroup.
     */
    private boolean isUnitValid(Unit unit) {
        if (!unit.isAlive()) return false;
        if (unit.isBusy()) return false;
        if (unit.getWorkgroup() != Workgroup.workgroupCarry) return false;
        return true;
    }


    private void updatePosMap() {
        for (Unit unit : gameController.unitsManager.units) {
            posMapUnits.updateObjectPos(unit);
        }
    }


    /**
     * Removes the unit from the grid so dead units stop appearing in sector lists.
     */
    public void onUnitDeath(Unit unit) {
        posMapUnits.removeObject(unit);
    }


    public void move() {
        if (!enabled) {
            checkToEnable();
            return;
        }

        repeatUpdatePosMap.move();
    }


    private void checkToEnable() {
        if (gameController.unitsManager.units.size() > NUMBER_OF_UNITS_TO_ENABLE) {
            enabled = true;
            onEnabled();
        }
    }


    private void onEnabled() {
        for (Unit unit : gameController.unitsManager.units) {
            posMapUnits.addObject(unit);
        }
    }

}
