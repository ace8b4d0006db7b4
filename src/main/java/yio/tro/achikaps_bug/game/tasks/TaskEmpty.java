/*
 * A do-nothing task. Every hook is empty, it claims no planet or mineral, and it never reports the
 * unit as busy, so a unit holding it can take other work at once.
 */
package yio.tro.achikaps_bug.game.tasks;

import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

public class TaskEmpty extends Task{


    @Override
    protected void initType() {
        type = TaskType.EMPTY;
    }


    @Override
    void clearSubTaskValues() {

    }


    @Override
    protected void onSetUnit() {

    }


    @Override
    public void commandUnit() {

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
