/*
 * Handles the carry workgroup, for which only requester planets count as suitable. When choosing a
 * unit, it measures each candidate's distance to its nearest suitable planet. A task request goes
 * through the one CarryMineralFinder that this workgroup owns. Before each search, the finder's
 * limit is reset from the player's planet count. If no mineral with an applicant comes back and
 * the unit has no task, the unit may be sent off a workable planet onto a plain walkable
 * neighbour.
 */
package yio.tro.achikaps_bug.game.workgroups;

import java.util.ArrayList;
import java.util.Iterator;

import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.PalacePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.RequesterPlanet;
import yio.tro.achikaps_bug.game.tasks.UseTaskManager;

public class WorkgroupCarry extends Workgroup {

    public static final int MIN_FINDER_LIMIT = 30;




    /**
     * Above this many units, the per-unit planet search is skipped and the base class chooses
     * instead. This bounds the cost, because each candidate would run its own search.
     */
    public static final int NUMBER_OF_UNITS_TO_CUT_SEARCH = 150;
    /**
     * Shared by every unitAsksForTask call on this workgroup; its max count is overwritten before
     * each use.
     */
    public CarryMineralFinder carryMineralFinder;


    public WorkgroupCarry() {
        carryMineralFinder = new CarryMineralFinder();
    }


    @Override
    protected void initIndex() {
        index = 2;
    }


    @Override
    public Unit findMostSuitableUnit(ArrayList<Unit> allUnits, Workgroup desiredGroup) {
        if (allUnits.size() > NUMBER_OF_UNITS_TO_CUT_SEARCH) {
            return super.findMostSuitableUnit(allUnits, desiredGroup);
        }

        Unit closestUnit = null;
        double minDistance = 0;
        Planet planet;
        for (Unit unit : allUnits) {
            if (unit.getWorkgroup() != desiredGroup) continue;
            planet = unit.findClosestFilteredPlanet(this);
            if (planet == null) continue;

            double currentDistance = planet.distanceTo(unit);
            if (closestUnit != null) {
                if (currentDistance < minDistance) {
                    closestUnit = unit;
                    minDistance = currentDistance;
                }
            } else {
                closestUnit = unit;
                minDistance = currentDistance;
            }
        }

        if (closestUnit == null) {
            closestUnit = super.findMostSuitableUnit(allUnits, desiredGroup);
        }

        return closestUnit;
    }


    @Override
    public boolean planetSuits(Planet planet) {
        return planet instanceof RequesterPlanet;
    }


    private PalacePlanet detectPalace(Unit unit) {
        for (Planet planet : unit.gameController.planetsManager.playerPlanets) {
            if (planet.getType() == 13) return (PalacePlanet) planet;
        }
        return null;
    }


    private void checkUnitStepAwayFromWorkableModule(Unit unit) {
        Planet currentPlanet = unit.getCurrentPlanet();
        if (currentPlanet == null) return;
        // The method returns when the unit already stands on a planet that is not workable but is
        // walkable. Otherwise it moves the unit to the first neighbour, in adjoinedLinks order,
        // that is walkable and not workable. If no neighbour fits, the unit stays where it is.
        if (!currentPlanet.isWorkable() && currentPlanet.isWalkable()) return;

        Planet opposite;
        for (Link adjoinedLink : currentPlanet.adjoinedLinks) {
            opposite = adjoinedLink.getOpposite(currentPlanet);
            if (opposite.isWorkable()) continue;
            if (!opposite.isWalkable()) continue;
            unit.tryToFindWayToPlanet(opposite);
            unit.setTask(UseTaskManager.getInstance().getTaskMoveAlongWay());
            return;
        }
    }


    private int getMaxCount(Unit unit) {
        // The limit is half of the planet count plus one, using integer division, and never goes
        // below MIN_FINDER_LIMIT. For example, 79 planets give 80 / 2 = 40. 20 planets give 21 / 2
        // = 10, which is raised to 30.
        int correctedSize = unit.gameController.planetsManager.playerPlanets.size() + 1;
        int limit = correctedSize / 2;
        if (limit < MIN_FINDER_LIMIT) limit = MIN_FINDER_LIMIT;
        return limit;
    }


    @Override
    public void unitAsksForTask(Unit unit) {
        carryMineralFinder.setMaxCount(getMaxCount(unit));
        Mineral mineralToCarry = carryMineralFinder.unitAsksForCarryTask(unit);
        // A carry task is set only for a mineral that has an applicant. Otherwise, only a unit
        // with no current task is nudged, so a unit that is busy keeps its task.
        if (mineralToCarry != null && mineralToCarry.hasApplicant()) {
            unit.setTask(UseTaskManager.getInstance().getTaskCarryMineral(mineralToCarry));
        } else {
            if (unit.getTask() == null) {
                checkUnitStepAwayFromWorkableModule(unit);
            }
        }
    }
}
