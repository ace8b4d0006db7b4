/*
 * Keeps a free unit wandering between random walkable planets, and sends it to drop any mineral it
 * finds itself holding. On every commandUnit call a repeat checks for a held mineral; when it
 * fires with one in hand, it arms the stop phase and then the drop phase. The drop phase works
 * like TaskDropMineralSomewhere, except that a successful drop clears the phase instead of
 * finishing the task. Nothing in this class calls finishTask, so the unit goes back to wandering.
 */
package yio.tro.achikaps_bug.game.tasks;

import yio.tro.achikaps_bug.game.algorithms.WaveAlgorithm;
import yio.tro.achikaps_bug.game.debug.DebugFlags;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class TaskIdling extends Task{

    RepeatYio<TaskIdling> repeatCheckAboutMineral;
    WaveAlgorithm algorithmFindPlanetToDrop;
    RepeatYio<TaskIdling> repeatFindPlanetToDrop;
    /**
     * Shared by wandering and dropping: it holds either the random destination or the drop planet,
     * which is why entering the drop phase nulls it.
     */
    Planet currentWayTarget;
    /**
     * Set together with phaseStop, but only acted on once the stop phase is over, since
     * commandUnit checks phaseStop first.
     */
    boolean phaseDropMineral;


    public TaskIdling() {
        initRepeats();
    }


    @Override
    protected void initType() {
        type = TaskType.IDLING;
    }


    @Override
    void clearSubTaskValues() {
        phaseDropMineral = false;
        // Unlike TaskDropMineralSomewhere, a reused idling task has no stop phase and starts
        // wandering at once.
        phaseStop = false;
        currentWayTarget = null;
        repeatCheckAboutMineral.setCountDown(1);
        repeatFindPlanetToDrop.setCountDown(2);
    }


    private void initRepeats() {
        repeatCheckAboutMineral = new RepeatYio<TaskIdling>(this, 12) {
            @Override
            public void performAction() {
                parent.checkAboutMineral();
            }
        };
        repeatFindPlanetToDrop = new RepeatYio<TaskIdling>(this, 6, 2) {
            @Override
            public void performAction() {
                parent.findPlanetToDrop();
            }
        };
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
    }


    @Override
    public void commandUnit() {
        // Runs ahead of the phase checks, so a held mineral is noticed in any phase;
        // checkAboutMineral itself skips the case where a phase is already set.
        repeatCheckAboutMineral.move();

        if (phaseStop) {
            doPhaseStop();
            return;
        }

        if (phaseDropMineral) {
            tryToDropMineral();
            return;
        }

        unit.checkToMoveAlongWay();
        // When the way runs out on a planet, a new random destination is picked and the path is
        // written straight into the unit's way.
        if (unit.isWayEmpty() && unit.getCurrentPlanet() != null) {
            currentWayTarget = unit.gameController.planetsManager.getRandomWalkablePlanet();
            unit.gameController.planetsManager.pathFinder.findWay(unit.way, unit.getCurrentPlanet(), currentWayTarget);
        }
    }


    void checkAboutMineral() {
        if (!unit.hasMineral()) return;
        if (phaseStop) return;
        if (phaseDropMineral) return;

        // Both flags are raised together: later calls run doPhaseStop until phaseStop clears, and
        // only then tryToDropMineral.
        phaseStop = true;
        phaseDropMineral = true;
        currentWayTarget = null;
    }


    private void tryToDropMineral() {
        if (currentWayTarget == null) {
            repeatFindPlanetToDrop.move();
            return;
        }

        if (!unit.isWayEmpty()) {
            checkUnitToMove();
            return;
        }

        if (unit.getCurrentPlanet() == currentWayTarget) {
            boolean dropResult = unit.tryToDropMineral();
            currentWayTarget = null;
            if (dropResult) {
                // Success sends the unit back to wandering; failure leaves the phase set with a
                // null target, so the next call searches again.
                phaseDropMineral = false;
            }
            return;
        }
    }


    private void findPlanetToDrop() {
        // The wave search needs a starting planet, so nothing happens while the unit is between
        // planets.
        if (!unit.isOnPlanet()) return;
        currentWayTarget = algorithmFindPlanetToDrop.execute(unit.getCurrentPlanet());
        if (currentWayTarget != null) {
            unit.tryToFindWayToPlanet(currentWayTarget);
            logUnitFoundWayToDropMineral();
        }
    }


    private void logUnitFoundWayToDropMineral() {
        if (!DebugFlags.logEnabled) return;
        System.out.println(unit + " found way to " + currentWayTarget);
    }


    @Override
    public void checkToUpdatePlanetPointer(Planet oldPlanet, Planet newPlanet) {

    }


    @Override
    public void guaranteedEndActions() {

    }


    @Override
    public boolean needsPlanet(Planet planet) {
        // Counts the random wander destination as well as a drop target.
        return planet == currentWayTarget;
    }


    @Override
    public boolean needsMineral(Mineral mineral) {
        return false;
    }


    @Override
    public boolean isUnitBusy() {
        // Busy while stopping, while dropping, or just while carrying a mineral, even before
        // checkAboutMineral has fired.
        return phaseDropMineral || phaseStop || unit.hasMineral();
    }


    @Override
    public String toString() {
        String name = this.getClass().getSimpleName();
        // Finished takes priority over the phases, and stop is reported ahead of drop because both
        // are set together.
        if (isFinished()) name += "[finished]";
        else if (phaseStop) name += "[phase stop]";
        else if (phaseDropMineral) name += "[phase drop]";
        return name;
    }
}
