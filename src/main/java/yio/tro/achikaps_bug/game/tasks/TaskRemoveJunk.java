/*
 * Sends a unit to a planet to pick up a given junk mineral, then gives it a pooled
 * TaskDropMineralSomewhere so the mineral is put down elsewhere. The unit owns the mineral from
 * onSetUnit until guaranteedEndActions resets the owner.
 */
package yio.tro.achikaps_bug.game.tasks;

import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.quests.Quest;

public class TaskRemoveJunk extends Task{

    Planet targetPlanet;
    Mineral junkMineral;


    /**
     * Must run before a unit is set, because onSetUnit dereferences junkMineral.
     */
    public void set(Planet targetPlanet, Mineral junkMineral, Quest masterQuest) {
        this.targetPlanet = targetPlanet;
        this.junkMineral = junkMineral;
        setMasterQuest(masterQuest);
    }


    @Override
    protected void initType() {
        type = TaskType.REMOVE_JUNK;
    }


    @Override
    void clearSubTaskValues() {
        targetPlanet = null;
        junkMineral = null;
    }


    @Override
    protected void onSetUnit() {
        // Like the drop task, this one opens with the stop phase before travelling.
        phaseStop = true;
        junkMineral.setOwner(unit);
    }


    @Override
    public void commandUnit() {
        if (phaseStop) {
            doPhaseStop();
            return;
        }

        goTakeMineral();
    }


    private void goTakeMineral() {
        // Each check returns early until its condition holds: a way found, movement finished, and
        // the unit on the target planet, in that order.
        if (!findWayIfReady(targetPlanet)) return;
        if (!checkUnitToMove()) return;
        if (unit.getCurrentPlanet() != targetPlanet) return;

        unit.tryToPickUpMineral(junkMineral);
        finishTask();
        // The unit moves straight on to a drop task from the pool, which runs its own search for
        // where to leave the mineral.
        unit.setTask(UseTaskManager.getInstance().getTaskDropMineralSomewhere());
    }


    @Override
    public void checkToUpdatePlanetPointer(Planet oldPlanet, Planet newPlanet) {
        // Follows a replaced planet so the trip still aims at the current object.
        if (oldPlanet == targetPlanet) {
            targetPlanet = newPlanet;
        }
    }


    @Override
    public boolean needsPlanet(Planet planet) {
        return (planet == targetPlanet);
    }


    @Override
    public boolean needsMineral(Mineral mineral) {
        return (mineral == junkMineral);
    }


    @Override
    public boolean isUnitBusy() {
        return !isFinished();
    }


    @Override
    public void guaranteedEndActions() {
        junkMineral.resetOwner();
    }
}
