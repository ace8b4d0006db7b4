/*
 * Tracks every unit in the match, steps them each tick, caps how many may exist and moves
 * cultivate workers between workable planets. moveActually is the per-tick entry point: it first
 * drains removeList, then steps the carry finder and the throttled reassignment repeat, then moves
 * each unit. Dead units reach removeList through onUnitDeath, which also notifies the workgroups
 * panel, auto-balance, the carry finder and match statistics. The unit limit is recomputed from
 * the live player planets counted by countNumberOfPalaces, via updateUnitsLimit.
 * OptimizationSwitchers flags are static, so once they are raised they stay raised for every later
 * manager too.
 */
package yio.tro.achikaps_bug.game.game_objects;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.MatchStatistics;
import yio.tro.achikaps_bug.game.game_objects.planets.OptimizationSwitchers;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.WorkablePlanet;
import yio.tro.achikaps_bug.game.tasks.Task;
import yio.tro.achikaps_bug.game.tasks.TaskCarryMineral;
import yio.tro.achikaps_bug.game.tasks.TaskIdling;
import yio.tro.achikaps_bug.game.tasks.UseTaskManager;
import yio.tro.achikaps_bug.game.workgroups.CarryUnitFinder;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class UnitsManager {


    /**
     * Each further palace adds 5 fewer units than the one before, down to MIN_UNITS_PER_PALACE;
     * see updateUnitsLimit.
     */
    public static final int UPP_DELTA = 5; // units per palace
    public static final int DEFAULT_UNITS_LIMIT = 100;
    public static final int MAX_UNITS_PER_PALACE = 75;
    public static final int MIN_UNITS_PER_PALACE = 25;
    /**
     * Minimum wall-clock gap in milliseconds between two runs of checkToReassignWorkers.
     */
    public static final int REASSIGN_MIN_DELAY = 50;
    int maxUnitHp;
    GameController gameController;
    public ArrayList<Unit> units;
    /**
     * Units queued by onUnitDeath; they are removed from units at the start of the next
     * moveActually, not while other code is iterating.
     */
    public ArrayList<Unit> removeList;
    RepeatYio<UnitsManager> repeatCheckToRemoveDeadUnits;
    int maxUnitsNumber;
    private int numberOfPalaces;
    public CarryUnitFinder carryUnitFinder;
    /**
     * Scratch counter reused by numberOfUnemployedUnits.
     */
    private int count;
    long lastTimeReassignedUnits;
    RepeatYio<UnitsManager> repeatCheckToReassignWorkers;


    public UnitsManager(GameController gameController) {
        this.gameController = gameController;
        units = new ArrayList<>();
        removeList = new ArrayList<>();
        // At construction the planets manager may not exist yet, in which case the limit is just
        // DEFAULT_UNITS_LIMIT; onEndCreation recomputes it once planets are in place.
        updateUnitsLimit();
        carryUnitFinder = new CarryUnitFinder(gameController);
        lastTimeReassignedUnits = 0;
        maxUnitHp = 5;
        initRepeats();
    }


    private void initRepeats() {
        // Both repeats call back into this manager through their parent reference.
        repeatCheckToRemoveDeadUnits = new RepeatYio<UnitsManager>(this, 300) {
            @Override
            public void performAction() {
                parent.checkToRemoveDeadUnits();
            }
        };
        repeatCheckToReassignWorkers = new RepeatYio<UnitsManager>(this, 200) {
            @Override
            public void performAction() {
                parent.checkToReassignWorkers();
            }
        };
    }


    public void increaseMaxUnitHp() {
        maxUnitHp++;
    }


    /**
     * Two one-way steps: at 150 units every unit asks for tasks with frequency 150, and at 250
     * with frequency 300. Step two is only tested after step one is set, and neither is ever reset
     * here.
     */
    private void checkToOptimize() {
        if (!OptimizationSwitchers.tooManyUnitsStepOne) {
            if (units.size() >= 150) {
                OptimizationSwitchers.tooManyUnitsStepOne = true;
                Yio.safeSay("Optimization: too many units step one");

                for (Unit unit : units) {
                    unit.repeatAskForTask.setFrequency(150);
                }
            }
        } else {
            if (!OptimizationSwitchers.tooManyUnitsStepTwo) {
                if (units.size() >= 250) {
                    OptimizationSwitchers.tooManyUnitsStepTwo = true;
                    Yio.safeSay("Optimization: too many units step two");

                    for (Unit unit : units) {
                        unit.repeatAskForTask.setFrequency(300);
                    }
                }
            }
        }
    }


    public void addUnit(Unit unit) {
        // The optimization check runs after each add, so the unit that crosses a threshold is
        // slowed together with the rest.
        Yio.addByIterator(units, unit);
        checkToOptimize();
    }


    public void moveVisually() {
        for (Unit unit : units) {
            unit.moveVisually();
        }
    }


    public void moveActually() {
        // The remove list is drained before anything moves, so units that died last tick are not
        // moved again.
        checkToProcessRemoveList();
        carryUnitFinder.move();
        repeatCheckToReassignWorkers.move();

        for (Unit unit : units) {
            unit.move();
        }
    }


    private void checkToProcessRemoveList() {
        for (;;) {
            // Takes from the front until empty; a unit queued twice is simply removed twice, and
            // the second removal finds nothing.
            if (removeList.size() == 0) break;

            Unit unit = removeList.get(0);
            removeList.remove(0);
            Yio.removeByIterator(units, unit);
        }
    }


    public void forcePositions() {
        for (Unit unit : units) {
            unit.updatePosition();
            unit.setViewPositionByRealPosition();
        }
    }


    /**
     * Finishes the current task of every idle cultivate unit that has one, so it will pick new
     * production work.
     */
    public void resetProductionWorkers() {
        for (Unit unit : units) {
            if (unit.workgroup != Workgroup.workgroupCultivate) continue;
            if (unit.isBusy()) continue;
            if (unit.getTask() == null) continue;
            unit.getTask().finishTask();
        }
    }


    public void checkToReassignWorkers() {
        // Throttled by real time, not game speed: two calls within 50 ms do nothing on the second.
        if (System.currentTimeMillis() - lastTimeReassignedUnits < REASSIGN_MIN_DELAY) return;
        lastTimeReassignedUnits = System.currentTimeMillis();

        WorkablePlanet minPlanet = detectPlanetThatNeedsWorkers();
        if (minPlanet == null) return;

        // Moves at most one worker per call, from the planet with the most assigned workers to the
        // one chosen as needing them; if both are the same planet there is nothing to balance.
        Planet maxPlanet = detectPlanetWithMaxAssignedWorkers();
        if (maxPlanet == minPlanet) {
            return;
        }

        Unit maxUnit = findUnitByPlanet(maxPlanet);
        // A busy unit keeps its current task; the move is just skipped until a later call.
        if (maxUnit == null || maxUnit.isBusy()) {
            return;
        }

        maxUnit.setTask(UseTaskManager.getInstance().getTaskWorkOnPlanet(minPlanet));
    }


    public void reassignDefenders() {
        for (Unit unit : units) {
            if (unit.workgroup != Workgroup.workgroupDefend) continue;
            unit.setTask(null);
        }
    }


    /**
     * Returns the first alive cultivate unit standing on the planet, which need not be one of that
     * planet's assigned workers.
     */
    private Unit findUnitByPlanet(Planet planet) {
        for (Unit unit : units) {
            if (!unit.isAlive()) continue;
            if (unit.getCurrentPlanet() != planet) continue;
            if (unit.getWorkgroup() != Workgroup.workgroupCultivate) continue;
            return unit;
        }
        return null;
    }


    private Planet detectPlanetWithMaxAssignedWorkers() {
        WorkablePlanet maxPlanet = null;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.isDefensive()) continue;
            if (!planet.isWorkable()) continue;
            WorkablePlanet workablePlanet = (WorkablePlanet) planet;
            // With the strict comparison, ties keep the earlier planet in playerPlanets order.
            // Unlike the needs-workers search, this ignores whether the planet is linked or
            // active.
            if (maxPlanet != null && workablePlanet.assignedWorkers.size() <= maxPlanet.assignedWorkers.size()) continue;
            maxPlanet = workablePlanet;
        }
        return maxPlanet;
    }


    public void onEndCreation() {
        updateUnitsLimit();
    }


    public boolean hasCapacityForNewUnit() {
        // With blessingFreedom there is no cap. Otherwise dead units not yet removed still count
        // towards units.size().
        if (GameRules.blessingFreedom) return true;
        return units.size() < maxUnitsNumber;
    }


    public void updateUnitsLimit() {
        maxUnitsNumber = DEFAULT_UNITS_LIMIT;
        numberOfPalaces = countNumberOfPalaces();
        for (int i = 0; i < numberOfPalaces; i++) {
            // Example with three palaces: 100 + 75 + 70 + 65 = 310. From the eleventh palace on,
            // each adds exactly 25, since 75 - 5*10 = 25.
            maxUnitsNumber += Math.max(MIN_UNITS_PER_PALACE, MAX_UNITS_PER_PALACE - UPP_DELTA * i);
        }
    }


    private int countNumberOfPalaces() {
        if (gameController.planetsManager == null) return 0;
        int res = 0;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            // Counts alive player planets for which isNot(13) is false.
            if (!planet.isNot(13) && planet.isAlive()){
                res++;
            }
        }
        return res;
    }


    public int getMaxUnitsNumber() {
        return maxUnitsNumber;
    }


    private WorkablePlanet detectPlanetThatNeedsWorkers() {
        WorkablePlanet minPlanet = null;
        // Tracks the largest assigned-worker count among the same candidates used for the minimum.
        int maxAssignedWorkers = -1;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (!planet.isWorkable()) continue;
            if (planet.isDefensive()) continue;
            if (!planet.isLinked()) continue;
            WorkablePlanet workablePlanet = (WorkablePlanet) planet;
            if (!workablePlanet.isActive()) continue;
            if (maxAssignedWorkers == -1 || workablePlanet.assignedWorkers.size() > maxAssignedWorkers) {
                maxAssignedWorkers = workablePlanet.assignedWorkers.size();
            }
            if (minPlanet == null) {
                minPlanet = workablePlanet;
                continue;
            }
            // A planet with fewer workers replaces the current pick only if it has higher
            // assign-work priority or at least 2 fewer workers. With counts 5 then 4, the 4-planet
            // wins only on higher priority.
            if (workablePlanet.assignedWorkers.size() < minPlanet.assignedWorkers.size()) {
                if (workablePlanet.getAssignWorkPriority() > minPlanet.getAssignWorkPriority() ||
                        minPlanet.assignedWorkers.size() - workablePlanet.assignedWorkers.size() >= 2) {
                    minPlanet = workablePlanet;
                }
            }
        }
        // The pick must be at least 2 below the maximum. Counts 5 and 3 return the 3-planet (3 > 3
        // is false); counts 5 and 4 return null, so a difference of one never triggers a move.
        if (minPlanet != null && minPlanet.assignedWorkers.size() > maxAssignedWorkers - 2) {
            minPlanet = null;
        }
        return minPlanet;
    }


    /**
     * Drops the tasks of carry units whose mineral is headed to filter, freeing them to be given
     * other jobs.
     */
    public void cancelSomeCarryUnits(Planet filter) {
        for (Unit unit : units) {
            if (unit.getWorkgroup() != Workgroup.workgroupCarry) continue;
            Task task = unit.getTask();
            if (task == null || !(task instanceof TaskCarryMineral)) continue;
            TaskCarryMineral taskCarryMineral = (TaskCarryMineral) task;
            if (taskCarryMineral.getTargetPlanet() != filter) continue;
            unit.setTask(null);
        }
    }


    public void checkToRemoveDeadUnits() {
        ListIterator<Unit> iterator = units.listIterator();
        while (iterator.hasNext()) {
            Unit unit = iterator.next();
            // onUnitDeath also queues the unit in removeList, so the later drain finds it already
            // gone from units.
            if (!unit.isAlive()) {
                onUnitDeath(unit);
                iterator.remove();
            }
        }
    }


    public void onUnitDeath(Unit unit) {
        // The workgroups panel sliders are refreshed before the unit is queued for removal and the
        // other listeners are notified.
        Scenes.workgroupsPanel.updateSliderValues();
        removeList.add(unit);
        gameController.autoBalanceController.onUnitDeath(unit);
        carryUnitFinder.onUnitDeath(unit);
        MatchStatistics.onUnitDied();
    }


    public int countUnitsInWorkgroup(Workgroup workgroup) {
        int counter = 0;
        for (Unit unit : units) {
            if (!unit.isAlive()) continue;
            if (unit.getWorkgroup() == workgroup) {
                counter++;
            }
        }
        return counter;
    }


    public int numberOfUnitsAlive() {
        int counter = 0;
        for (Unit unit : units) {
            if (unit.isAlive()) {
                counter++;
            }
        }
        return counter;
    }


    public int numberOfUnemployedUnits() {
        count = 0;
        for (Unit unit : units) {
            if (!unit.isAlive()) continue;
            Task task = unit.getTask();
            // A unit with no task or only an idling task counts as unemployed.
            if (task == null || task instanceof TaskIdling) {
                count++;
            }
        }
        return count;
    }


    public void transferFromWorkgroup(int howMany, Workgroup src, Workgroup dst) {
        for (int i = 0; i < howMany; i++){
            // Each of howMany rounds asks dst for one unit from src; when none is found the round
            // is skipped, so fewer than howMany units may move.
            Unit unit = dst.findMostSuitableUnit(units, src);
            if (unit == null) continue;

            // kill task
            if (!unit.isBusy()){
                // A busy unit keeps its task but still changes workgroup.
                unit.setTask(null);
            }

            // set new workgroup
            unit.setWorkgroup(dst);
        }

        if (src == Workgroup.workgroupCultivate) {
            // Losing cultivate workers may unbalance planets, so a reassignment is tried at once,
            // subject to the 50 ms throttle.
            checkToReassignWorkers();
        }
    }


    private boolean isSomeoneAlive() {
        for (Unit unit : units) {
            if (unit.isAlive()) {
                return true;
            }
        }
        return false;
    }


    public Unit getRandomUnit() {
        // Checking first avoids nextInt(0) on an empty list and guarantees the loop below finds an
        // alive unit and ends.
        if (!isSomeoneAlive()) {
            return null;
        }

        Unit unit;
        while (true) {
            // Picks indices at random until an alive unit turns up; this takes longer the larger
            // the share of dead units still in the list.
            int index = YioGdxGame.random.nextInt(units.size());
            unit = units.get(index);
            if (unit.isAlive()) {
                break;
            }
        }
        return unit;
    }
}
