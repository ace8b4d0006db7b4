/*
 * Makes a unit put the mineral it holds onto some planet that will accept it, then finish. Each
 * reuse starts in the stop phase. After that, commandUnit repeatedly runs a wave search from the
 * unit's current planet, looking for a planet the unit can drop onto and has quest permission to
 * visit. It routes the unit there, moves it along the way, and on arrival tries the drop. A failed
 * drop clears the target, so the search runs again.
 */
package yio.tro.achikaps_bug.game.tasks;

import yio.tro.achikaps_bug.game.algorithms.WaveAlgorithm;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class TaskDropMineralSomewhere extends Task{

    /**
     * Built in onSetUnit because its filter reads the unit, so it stays null until a unit is set.
     */
    WaveAlgorithm algorithmFindPlanetToDrop;
    RepeatYio<TaskDropMineralSomewhere> repeatFindPlanetToDrop;
    /**
     * Target of the current trip; null means the next call searches rather than moves.
     */
    Planet currentWayTarget;


    public TaskDropMineralSomewhere() {
        createRepeatFindPlanetToDrop();
    }


    @Override
    protected void initType() {
        type = TaskType.DROP_MINERAL_SOMEWHERE;
    }


    private void createRepeatFindPlanetToDrop() {
        repeatFindPlanetToDrop = new RepeatYio<TaskDropMineralSomewhere>(this, 6, 2) {
            @Override
            public void performAction() {
                parent.findPlanetToDrop();
            }
        };
    }


    @Override
    void clearSubTaskValues() {
        currentWayTarget = null;
        // Every reuse begins in the stop phase, so commandUnit runs doPhaseStop before any search.
        phaseStop = true;
        repeatFindPlanetToDrop.setCountDown(2);
    }


    @Override
    protected void onSetUnit() {
        algorithmFindPlanetToDrop = new WaveAlgorithm(gameController, this) {
            @Override
            public Planet returnPlanetIfSuits(Planet planet) {
                if (!unit.canDropMineralToPlanet(planet)) return null;
                if (!unit.checkQuestPermission(planet)) return null;
                return planet;
            }
        };
        if (unit.hasMineral()) {
            // If the unit already holds a mineral, its applicant is reset when this task takes the
            // unit.
            unit.getStoredMineral().resetApplicant();
        }
    }


    @Override
    public void commandUnit() {
        if (phaseStop) {
            doPhaseStop();
            return;
        }

        if (currentWayTarget == null) {
            // With no target, the search runs only when the repeat fires on move(), not on every
            // call.
            repeatFindPlanetToDrop.move();
            return;
        }

        if (!unit.isWayEmpty()) {
            checkUnitToMove();
            return;
        }

        // The way is empty, and a drop is tried only if the unit stands on the target.
        if (unit.getCurrentPlanet() == currentWayTarget) {
            boolean dropResult = unit.tryToDropMineral();
            currentWayTarget = null;
            // On failure the target is already null, so the next call goes back to searching.
            if (dropResult) {
                finishTask();
            }
            return;
        }
    }


    private void findPlanetToDrop() {
        // The wave starts at the unit's current planet, so no search is possible between planets.
        if (!unit.isOnPlanet()) return;
        currentWayTarget = algorithmFindPlanetToDrop.execute(unit.getCurrentPlanet());
        if (currentWayTarget != null) {
            unit.tryToFindWayToPlanet(currentWayTarget);
        }
    }


    @Override
    public void checkToUpdatePlanetPointer(Planet oldPlanet, Planet newPlanet) {

    }


    @Override
    public boolean needsMineral(Mineral mineral) {
        return false;
    }


    @Override
    public boolean needsPlanet(Planet planet) {
        return planet == currentWayTarget;
    }


    @Override
    public boolean isUnitBusy() {
        return !isFinished();
    }


    @Override
    public void guaranteedEndActions() {

    }
}
