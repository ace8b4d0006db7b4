/*
 * Picks which unit the build workgroup should take, by the distance from each candidate to its own
 * nearest build plan. Any unit that asks this workgroup for work gets the idling task from the
 * shared task manager.
 */
package yio.tro.achikaps_bug.game.workgroups;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.game.tasks.UseTaskManager;

public class WorkgroupBuild extends Workgroup{


    @Override
    protected void initIndex() {
        index = 1;
    }


    @Override
    public Unit findMostSuitableUnit(ArrayList<Unit> allUnits, Workgroup desiredGroup) {
        // Units outside desiredGroup and units with no build plan are skipped. The first
        // qualifying unit sets the starting minimum, and a later unit replaces it only when
        // strictly closer, so a tie keeps the earlier unit. For example, distances 5, 3 and 3 pick
        // the second unit. When no unit qualifies, the base class makes the choice.
        Unit closestUnit = null;
        double minDistance = 0;
        PlanetPlan planetPlan;
        for (Unit unit : allUnits) {
            if (unit.getWorkgroup() != desiredGroup) continue;
            planetPlan = unit.findClosestBuildPlan();
            if (planetPlan == null) continue;

            double currentDistance = planetPlan.distanceTo(unit);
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
    public void unitAsksForTask(Unit unit) {
        unit.setTask(UseTaskManager.getInstance().getTaskIdling());
    }
}
