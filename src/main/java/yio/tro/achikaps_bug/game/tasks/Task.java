/*
 * Base for unit jobs. A task gets a unit and a master quest, and move() ticks a repeating timer
 * whose action calls the subclass's commandUnit at the COMMAND_FREQUENCY interval. Subclasses
 * route the unit with findWayIfReady and checkUnitToMove, and both cancel the task when routing or
 * moving fails. finishTask and cancelTask both set finished and notify the master quest.
 */
package yio.tro.achikaps_bug.game.tasks;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.quests.Quest;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public abstract class Task {

    protected boolean finished;
    protected Unit unit;
    protected Quest masterQuest;
    protected GameController gameController;
    protected boolean phaseStop;
    public int type; // different task types are implemented in different classes
    protected boolean used;

    public static final int COMMAND_FREQUENCY = 10;

    /**
     * Its performAction skips commandUnit once the task is finished, so a finished task sends no
     * more commands to its unit.
     */
    RepeatYio repeatTryToComplete;


    public Task() {
        createRepeatTryToComplete();

        initType();
        setUsed(true);
    }


    public void clear() {
        finished = false;
        masterQuest = null;
        unit = null;
        phaseStop = false;

        repeatTryToComplete.setCountDown(1); // соовершить действие немедленно, когда выдаешь таск

        clearSubTaskValues();
    }


    private void createRepeatTryToComplete() {
        repeatTryToComplete = new RepeatYio<Task>(this, COMMAND_FREQUENCY) {
            @Override
            public void performAction() {
                if (parent == null || Task.this.finished) return;
                parent.commandUnit();
            }
        };
    }


    protected abstract void initType();


    public void setUnit(Unit unit) {
        this.unit = unit;
        // gameController comes from the unit, so it is only set after the first setUnit call.
        this.gameController = unit.gameController;

        onSetUnit();
    }


    protected abstract void onSetUnit();


    public void move() {
        // Without a unit the timer does not advance, so no command runs before setUnit.
        if (unit == null) return;

        repeatTryToComplete.move();
    }


    abstract void clearSubTaskValues();


    public abstract void commandUnit();


    @Override
    public String toString() {
        String result = getClass().getSimpleName();

        if (isFinished()) {
            return result + "+";
        }

        return result;
    }


    public boolean isFinished() {
        return finished;
    }


    /**
     * Declared final so that every normal ending both marks the task finished and notifies the
     * master quest.
     */
    public final void finishTask() {
        finished = true;
        notifyMasterQuestAboutTaskEnd();
    }


    public void notifyMasterQuestAboutTaskEnd() {
        if (masterQuest != null) {
            masterQuest.notifyAboutTaskCompletion(unit);
        }
    }


    public boolean hasUnit() {
        return unit != null;
    }


    public void setMasterQuest(Quest masterQuest) {
        this.masterQuest = masterQuest;
    }


    public Quest getMasterQuest() {
        return masterQuest;
    }


    public abstract boolean needsPlanet(Planet planet);


    public abstract boolean needsMineral(Mineral mineral);


    /**
     * Unlike finishTask, this asks the quest to force-cancel before notifying it, and it sets
     * finished even when there is no master quest.
     */
    public void cancelTask() {
        if (masterQuest != null) {
            masterQuest.forceCancel();
            notifyMasterQuestAboutTaskEnd();
        }

        finished = true;
    }


    /**
     * Returns false and cancels only when a route search was tried and failed; when the unit is
     * not ready to search, it returns true and the current way is kept.
     */
    protected boolean findWayIfReady(Planet targetPlanet) {
        if (unit.isReadyToFindWayToPlanet(targetPlanet)) {

            boolean foundWay = unit.tryToFindWayToPlanet(targetPlanet);

            if (!foundWay) {
                cancelTask();
                return false;
            }
        }

        return true;
    }


    protected boolean checkUnitToMove() {
        boolean movedSuccessfully = unit.checkToMoveAlongWay();

        boolean result;

        if (!movedSuccessfully) {

            cancelTask();

            result = false;
        } else {
            result = true;
        }

        return result;
    }


    /**
     * The first call clears a non-empty way; phaseStop is cleared only on a later call, once the
     * way is empty and the unit is on a planet.
     */
    protected void doPhaseStop() {
        if (!unit.isWayEmpty()) {
            unit.clearWay();
        } else {
            if (unit.isOnPlanet()) {
                phaseStop = false;
            }
        }
    }


    public abstract boolean isUnitBusy();


    public void setUsed(boolean used) {
        this.used = used;
    }


    public abstract void checkToUpdatePlanetPointer(Planet oldPlanet, Planet newPlanet);


    public abstract void guaranteedEndActions();
}
