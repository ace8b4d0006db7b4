/*
 * Handles the cultivate workgroup, whose suitable planets are those that are workable, linked and
 * active. A unit is chosen by its distance to its nearest suitable planet. When such a planet is
 * completed, every unit in this workgroup loses its task. A task request looks for a planet with
 * the wave-algorithm search in PlanetsManager.
 */
package yio.tro.achikaps_bug.game.workgroups;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.game.game_objects.planets.WorkablePlanet;
import yio.tro.achikaps_bug.game.tasks.UseTaskManager;

public class WorkgroupCultivate extends Workgroup {


    public static final int NUMBER_OF_UNITS_TO_CUT_SEARCH = 150;


    @Override
    protected void initIndex() {
        index = 3;
    }


    @Override
    public Unit findMostSuitableUnit(ArrayList<Unit> allUnits, Workgroup desiredGroup) {
        // Above this many units, the per-unit nearest-planet search is skipped and the base class
        // chooses instead.
        if (allUnits.size() > NUMBER_OF_UNITS_TO_CUT_SEARCH) {
            return super.findMostSuitableUnit(allUnits, desiredGroup);
        }

        // Uses the same selection as the other workgroups. A later unit must be strictly closer to
        // replace the current pick, and the base class is used when no unit has a suitable planet.
        Unit closestUnit = null;
        double minDistance = 0;
        Planet workablePlanet;
        for (Unit unit : allUnits) {
            if (unit.getWorkgroup() != desiredGroup) continue;
            workablePlanet = unit.findClosestFilteredPlanet(this);
            if (workablePlanet == null) continue;

            double currentDistance = workablePlanet.distanceTo(unit);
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
        return planet.isWorkable() && planet.isLinked() && planet.isActive();
    }


    @Override
    public void notifyAboutPlanetCompletion(Planet planet) {
        // Completing a planet that does not suit this workgroup leaves all tasks alone. Only units
        // whose workgroup is this instance are reset.
        if (!planetSuits(planet)) return;
        for (Unit unit : planet.gameController.unitsManager.units) {
            if (unit.getWorkgroup() != this) continue;
            unit.setTask(null);
        }
    }


    @Override
    public void unitAsksForTask(Unit unit) {
        WorkablePlanet planetToWork = PlanetsManager.findPlanetToWorkWithWaveAlgorithm(unit);
        // When no planet is found, the unit's current task is left unchanged.
        if (planetToWork != null) {
            unit.setTask(UseTaskManager.getInstance().getTaskWorkOnPlanet(planetToWork));
        }
    }
}
