/*
 * Moves a mineral to the requester planet that applied for it, in four phases run in order: go to
 * the mineral's planet, take it, go to the target, drop it. commandUnit runs only the first phase
 * whose flag is set; the first three phases each hand over to the next, and the drop phase
 * finishes the task. The mineral is reserved for the target when a unit is assigned. Cancelling or
 * guaranteedEndActions releases that reservation unless a successful drop has cleared
 * canResetMineralOwner.
 */
package yio.tro.achikaps_bug.game.tasks;

import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.RequesterPlanet;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class TaskCarryMineral extends Task {

    RequesterPlanet targetPlanet;
    Planet sourcePlanet;
    Mineral sourceMineral;
    boolean phaseGoToSource, phaseTakeMineral, phaseGoToTarget, phaseDropMineral;
    RepeatYio repeatTryToTakeMineral;
    boolean canResetMineralOwner;


    public TaskCarryMineral() {
        initRepeats();
    }


    public void set(Mineral sourceMineral) {
        this.sourceMineral = sourceMineral;
        // The target is the mineral's applicant; debugCheckPlanetsEquals only prints a message
        // when that target is also the mineral's current base.
        this.targetPlanet = sourceMineral.getApplicant();

        debugCheckPlanetsEquals();
    }


    @Override
    protected void initType() {
        type = 3;
    }


    @Override
    void clearSubTaskValues() {
        sourcePlanet = null;
        targetPlanet = null;
        sourceMineral = null;
        // Reset to true so that guaranteedEndActions releases the reservation unless a successful
        // drop or a cancel clears it first.
        canResetMineralOwner = true;

        allPhasesFalse();

        repeatTryToTakeMineral.setCountDown(1);
    }


    private boolean debugCheckPlanetsEquals() {
        if (targetPlanet == sourceMineral.getBase()) {
            System.out.println("Detected bug in " + this + ". Target == source");
            return true;
        }

        return false;
    }


    private void allPhasesFalse() {
        phaseGoToSource = false;
        phaseTakeMineral = false;
        phaseGoToTarget = false;
        phaseDropMineral = false;
    }


    private void initRepeats() {
        // Pickup is tried through this timer, with interval 5, rather than on every commandUnit
        // call.
        repeatTryToTakeMineral = new RepeatYio<TaskCarryMineral>(this, 5) {
            @Override
            public void performAction() {
                parent.tryToTakeMineral();
            }
        };
    }


    @Override
    protected void onSetUnit() {
        unit.clearWay();

        allPhasesFalse();
        phaseGoToSource = true;

        // The source planet comes from the mineral's base when the unit is assigned, not when set
        // is called.
        sourcePlanet = (Planet) sourceMineral.getBase();

        // reserve the mineral for the target planet
        sourceMineral.setOwner(targetPlanet);
    }


    @Override
    public void commandUnit() {
        if (phaseGoToSource) {
            goToSource();
        } else if (phaseTakeMineral) {
            takeMineral();
        } else if (phaseGoToTarget) {
            goToTarget();
        } else if (phaseDropMineral) {
            dropMineral();
        } else {
            // No phase flag is set only after all phases have passed, so the task finishes.
            finishTask();
        }
    }


    private void goToSource() {
        if (!findWayIfReady(sourcePlanet)) return;
        if (!checkUnitToMove()) return;

        if (unit.getCurrentPlanet() == sourcePlanet) {
            phaseGoToSource = false;
            phaseTakeMineral = true;
        }
    }


    @Override
    public void cancelTask() {
        // The base cancel marks the task finished and informs the quest first; then any mineral
        // the unit carries is dropped.
        super.cancelTask();

        // let's just drop mineral in any case
        if (unit.hasMineral()) {
            unit.tryToDropMineral();
        }

        // release the reservation on the mineral
        if (sourceMineral != null) {
            sourceMineral.resetOwner();
            // Cleared so that guaranteedEndActions does not reset the owner a second time.
            canResetMineralOwner = false;
            sourceMineral = null;
        }
    }


    private void takeMineral() {
        repeatTryToTakeMineral.move();

        // Any carried mineral moves the task to the next phase; this check does not compare the
        // mineral with sourceMineral.
        if (unit.hasMineral()) {
            phaseTakeMineral = false;
            phaseGoToTarget = true;
        }
    }


    private void goToTarget() {
        if (!findWayIfReady(targetPlanet)) return;
        if (!checkUnitToMove()) return;

        if (unit.getCurrentPlanet() == targetPlanet) {
            phaseGoToTarget = false;
            phaseDropMineral = true;
        }
    }


    private void dropMineral() {
        unit.getStoredMineral();

        boolean dropped = unit.tryToDropMineral();
        if (dropped) {
            canResetMineralOwner = false;
            sourceMineral = null;
        }

        // Finishes even when the drop fails; canResetMineralOwner then stays true, so
        // guaranteedEndActions releases the reservation.
        finishTask();
    }


    private void tryToTakeMineral() {
        unit.tryToPickUpMineral(sourceMineral);
    }


    @Override
    public void checkToUpdatePlanetPointer(Planet oldPlanet, Planet newPlanet) {
        if (oldPlanet == sourcePlanet) sourcePlanet = newPlanet;
        // A replacement for the target must be a RequesterPlanet, since the new planet is cast to
        // that type.
        if (oldPlanet == targetPlanet) targetPlanet = (RequesterPlanet) newPlanet;
    }


    @Override
    public boolean needsPlanet(Planet planet) {
        return planet == sourcePlanet || planet == targetPlanet;
    }


    @Override
    public boolean needsMineral(Mineral mineral) {
        return mineral == sourceMineral;
    }


    public RequesterPlanet getTargetPlanet() {
        return targetPlanet;
    }


    @Override
    public boolean isUnitBusy() {
        return !isFinished();
    }


    @Override
    public void guaranteedEndActions() {
        if (canResetMineralOwner) {
            sourceMineral.resetOwner();
            canResetMineralOwner = false;
        }

        if (targetPlanet == null) {}
    }
}
