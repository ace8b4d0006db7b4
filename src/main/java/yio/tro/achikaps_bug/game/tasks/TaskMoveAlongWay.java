/*
 * Moves the unit along whatever way it already has, and finishes once that way is used up and the
 * unit stands on a planet. It prepares nothing itself, claims no planet or mineral, and never
 * reports the unit as busy.
 */
package yio.tro.achikaps_bug.game.tasks;

import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

public class TaskMoveAlongWay extends Task{


    @Override
    protected void initType() {
        type = TaskType.MOVE_ALONG_WAY;
    }


    @Override
    void clearSubTaskValues() {

    }


    @Override
    protected void onSetUnit() {

    }


    @Override
    public void commandUnit() {
        checkUnitToMove();

        // Both conditions are needed: an empty way while the unit has no current planet does not
        // end the task.
        if (unit.isWayEmpty() && unit.getCurrentPlanet() != null) {
            finishTask();
        }
    }


    @Override
    public void checkToUpdatePlanetPointer(Planet oldPlanet, Planet newPlanet) {

    }


    @Override
    public void guaranteedEndActions() {

    }


    @Override
    public boolean needsPlanet(Planet planet) {
        return false;
    }


    @Override
    public boolean needsMineral(Mineral mineral) {
        return false;
    }


    @Override
    public boolean isUnitBusy() {
        return false;
    }
}
