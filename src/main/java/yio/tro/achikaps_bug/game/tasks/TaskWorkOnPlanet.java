/*
 * Runs in two phases. While phaseGoToTarget is set, a repeat-driven path search routes the unit to
 * its target and cancels the task if no way is found. Once the unit stands on the target, its way
 * is cleared and the task switches to sending signals. The unit is registered with the planet in
 * onSetUnit and removed in guaranteedEndActions.
 */
package yio.tro.achikaps_bug.game.tasks;

import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.WorkablePlanet;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class TaskWorkOnPlanet extends Task {

    // Makes the unit find a way to a workable planet and then keep giving it work signals


    public static final int SIGNAL_FREQUENCY = 10;
    WorkablePlanet targetPlanet;
    RepeatYio<TaskWorkOnPlanet> repeatGiveSignal;
    RepeatYio<TaskWorkOnPlanet> repeatFindWay;
    /**
     * Set once a search leaves the unit with a non-empty way; after that, goToTarget only checks
     * movement.
     */
    boolean foundWay;
    boolean phaseGoToTarget;


    public TaskWorkOnPlanet() {
        initRepeats();
    }


    public void set(WorkablePlanet targetPlanet) {
        this.targetPlanet = targetPlanet;
        // Integer division: a planet frequency of 50 gives a repeat frequency of 5, and any value
        // below 10 gives 0.
        repeatGiveSignal.setFrequency(targetPlanet.getSignalFrequency() / SIGNAL_FREQUENCY);
    }


    @Override
    protected void initType() {
        type = TaskType.WORK_ON_PLANET;
    }


    @Override
    void clearSubTaskValues() {
        repeatFindWay.setCountDown(2);
        repeatGiveSignal.setCountDown(2);
        targetPlanet = null;
        // A reused task always starts by travelling.
        phaseGoToTarget = true;
        foundWay = false;
    }


    private void initRepeats() {
        repeatFindWay = new RepeatYio<TaskWorkOnPlanet>(this, 20, 2) {
            @Override
            public void performAction() {
                parent.tryToFindWay();
            }
        };
        repeatGiveSignal = new RepeatYio<TaskWorkOnPlanet>(this, 10, 2) {
            @Override
            public void performAction() {
                parent.giveSignal();
            }
        };
    }


    @Override
    protected void onSetUnit() {
        unit.clearWay();
        foundWay = false;
        // Paired with removeAssignedUnit in guaranteedEndActions; onSetUnit needs set to have run
        // first, or targetPlanet is null.
        targetPlanet.assignUnit(unit);
    }


    @Override
    public void commandUnit() {
        if (phaseGoToTarget) {
            goToTarget();
        } else {
            repeatGiveSignal.move();
        }
    }


    private void giveSignal() {
        targetPlanet.onReceivedWorkSignal(unit);
        if (targetPlanet.isMotivated()) {
            // While the planet reports itself motivated, the countdown to the next signal is reset
            // to 5 after each signal.
            repeatGiveSignal.setCountDown(5);
        }
    }


    private void goToTarget() {
        // The arrival check does not return, so the rest of this call still runs on the tick the
        // phase switches.
        if (unit.getCurrentPlanet() == targetPlanet) {
            unit.clearWay();
            phaseGoToTarget = false;
        }

        if (!foundWay) {
            repeatFindWay.move();
            if (!unit.isWayEmpty()) {
                foundWay = true;
            }
            return;
        }

        if (!checkUnitToMove()) return;

    }


    private void tryToFindWay() {
        unit.tryToFindWayToPlanet(targetPlanet);
        if (unit.isWayEmpty()) {
            // No way was found, so the task is cancelled instead of waiting for the next attempt.
            cancelTask();
        }
    }


    @Override
    public void checkToUpdatePlanetPointer(Planet oldPlanet, Planet newPlanet) {
        if (oldPlanet == targetPlanet) {
            // The cast throws if the replacement planet is not a WorkablePlanet.
            targetPlanet = (WorkablePlanet) newPlanet;
        }
    }


    @Override
    public boolean needsMineral(Mineral mineral) {
        return false;
    }


    @Override
    public boolean needsPlanet(Planet planet) {
        return (planet == targetPlanet);
    }


    @Override
    public boolean isUnitBusy() {
        // Other code sees the unit as free even while it works here.
        return false;
    }


    @Override
    public void guaranteedEndActions() {
        targetPlanet.removeAssignedUnit(unit);
    }
}
