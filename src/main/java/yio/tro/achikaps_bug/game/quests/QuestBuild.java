/*
 * Gathers the minerals a recipe needs on a parent planet and keeps one HireCheck for each recipe
 * mineral. Subclasses tick four RepeatYio timers from command. They reserve free minerals already
 * on the parent, send units to clear unowned minerals that take up space, and hire units through
 * tryToHireUnits. The fourth timer runs at twice the interval of the others; it confirms
 * deliveries and resets checks whose unit was lost. Reserving and hiring run only while this is
 * the first quest the controller finds for the parent planet. Subclasses must set recipe and
 * parentPlanet, then call initHireChecks, initRepeats and initAlgorithms before the quest is
 * ticked.
 */
package yio.tro.achikaps_bug.game.quests;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.algorithms.FindClosestGameObject;
import yio.tro.achikaps_bug.game.algorithms.WaveAlgorithm;
import yio.tro.achikaps_bug.game.debug.DebugFlags;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.tasks.UseTaskManager;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public abstract class QuestBuild extends Quest {


    RepeatYio<QuestBuild> repeatRemoveJunk;
    RepeatYio<QuestBuild> repeatHireUnits;
    ArrayList<HireCheck> hireChecks;
    Planet parentPlanet;
    /**
     * Shared state for the wave search: planetHasNeededMineral reads it, so it must be set before
     * waveAlgorithmFindMinerals runs.
     */
    int currentNeededMineralType;
    FindClosestGameObject findClosestUnit;
    WaveAlgorithm waveAlgorithmFindMinerals;
    Recipe recipe;
    RepeatYio<QuestBuild> repeatReHire;
    RepeatYio<QuestBuild> repeatReserveFreeMinerals;


    public QuestBuild(GameController gameController) {
        super(gameController);
        hireChecks = new ArrayList<>();
    }


    protected void initRepeats() {
        repeatHireUnits = new RepeatYio<QuestBuild>(this, 60) {
            @Override
            public void performAction() {
                parent.checkToHireUnits();
            }
        };

        repeatReserveFreeMinerals = new RepeatYio<QuestBuild>(this, 60) {
            @Override
            public void performAction() {
                parent.reserveFreeMineralsOnParent();
            }
        };

        repeatRemoveJunk = new RepeatYio<QuestBuild>(this, 60) {
            @Override
            public void performAction() {
                parent.removeJunkFromParent();
            }
        };

        repeatReHire = new RepeatYio<QuestBuild>(this, 120) {
            @Override
            public void performAction() {
                parent.checkToReHireAndTagSuccess();
            }
        };
    }


    protected void removeJunkFromParent() {
        // avail is the limit minus the free minerals, and howManyToRemove is the recipe size minus
        // avail. Example: a limit of 5 with 2 free gives avail 3, so a 4-mineral recipe removes 1.
        // Each pass gives a remove-junk task for the first unowned stored mineral to the closest
        // eligible unit.
        int avail = parentPlanet.getMineralsLimit() - parentPlanet.howManyFreeMinerals();
        int howManyToRemove = recipe.composition.size() - avail;
        if (howManyToRemove > 0) {
            for (int i = 0; i < howManyToRemove; i++) {
                for (Mineral mineral : parentPlanet.getStoredMinerals()) {
                    if (mineral.isOwned()) continue;

                    Unit unit = (Unit) findClosestUnit.execute(parentPlanet);
                    if (unit != null) {
                        logHiredUnitToClearJunk(unit);
                        unit.setTask(UseTaskManager.getInstance().getTaskRemoveJunk(parentPlanet, mineral, this));
                        break;
                    }
                }
            }
        }
    }


    private void logHiredUnitToClearJunk(Unit unit) {
        if (!DebugFlags.logEnabled) return;

        System.out.println(this + " hired " + unit + " to clear junk");
    }


    protected void reserveFreeMineralsOnParent() {
        // Only the first quest for the parent planet reserves, so quests that share a planet do
        // not claim the same minerals.
        if (questController.findFirstQuestByPlanet(parentPlanet) != this) return;

        // For checks that are already hired, a matching free mineral on the parent is reserved
        // instead. The check then drops its unit reference and is marked successful, so later unit
        // death or task completion no longer touches it.
        for (HireCheck hireCheck : hireChecks) {
            if (!hireCheck.hired) continue;

            Mineral freeMineral = parentPlanet.getFreeMineral(hireCheck.mineral);
            if (freeMineral == null) continue;

            parentPlanet.reserveMineral(freeMineral, this);
            hireCheck.setHire(true, null, freeMineral);
            hireCheck.success = true;
            logQuestReservedFreeMineralOnParent(hireCheck);
        }

        // Unhired checks take any free mineral of their type on the parent, which fills them
        // without sending a unit.
        for (HireCheck hireCheck : hireChecks) {
            if (hireCheck.hired) continue;

            // try to find corresponding free mineral on planet
            Mineral freeMineral = parentPlanet.getFreeMineral(hireCheck.mineralType);
            if (freeMineral == null) continue;

            parentPlanet.reserveMineral(freeMineral, this);
            hireCheck.setHire(true, null, freeMineral);
            hireCheck.success = true;
            logQuestReservedFreeMineralOnParent(hireCheck);
        }
    }


    private void logQuestReservedFreeMineralOnParent(HireCheck hireCheck) {
        if (!DebugFlags.logEnabled) return;

        System.out.println(this + " reserved free mineral. Hire check (after): " + hireCheck);
    }


    private void checkToHireUnits() {
        if (questController.findFirstQuestByPlanet(parentPlanet) != this) return;

        tryToHireUnits();
    }


    abstract void tryToHireUnits();


    protected void initHireChecks() {
        // One check is made per recipe entry, so a recipe that lists the same type twice gives two
        // separate checks.
        for (Mineral mineral : recipe.composition) {
            HireCheck hireCheck = new HireCheck();
            hireCheck.mineralType = mineral.getType();
            hireChecks.add(hireCheck);
        }
    }


    protected void initAlgorithms() {
        // The unit search keeps units that are alive, in the build workgroup and not busy. The
        // wave search accepts a planet other than the parent that has a free mineral of
        // currentNeededMineralType.
        findClosestUnit = new FindClosestGameObject(gameController.unitsManager.units) {
            @Override
            protected boolean objectSatisfiesConditions(GameObject gameObject) {
                Unit unit = (Unit) gameObject;
                return unitSatisfiesHireConditions(unit);
            }
        };

        waveAlgorithmFindMinerals = new WaveAlgorithm(gameController, this) {
            @Override
            public Planet returnPlanetIfSuits(Planet planet) {
                return !((QuestBuild) methodProvider).planetHasNeededMineral(planet) ? null : planet;
            }
        };
    }


    protected boolean unitSatisfiesHireConditions(Unit unit) {
        return (unit.isAlive()
                && unit.getWorkgroup() == Workgroup.workgroupBuild
                && !unit.isBusy());
    }


    public boolean planetHasNeededMineral(Planet planet) {
        return planet != parentPlanet && planet.getFreeMineral(currentNeededMineralType) != null;
    }


    @Override
    protected void cancellationActions() {
        logQuestWasCancelled();

        // Unfinished checks send their unit to idle unless another quest has also hired it.
        // Successful checks leave their units alone.
        for (HireCheck hireCheck : hireChecks) {
            if (hireCheck.success) continue;

            Unit hiredUnit = hireCheck.unit;
            if (hiredUnit == null) continue;

            if (questController.isUnitHiredBySomeoneElse(hiredUnit, this)) continue;

            hiredUnit.setTask(UseTaskManager.getInstance().getTaskIdling());
        }

        // un-reserve my minerals on parent planet
        for (Mineral mineral : parentPlanet.getStoredMinerals()) {
            if (mineral.getOwner() == this) mineral.resetOwner();
        }
    }


    private void logQuestWasCancelled() {
        if (!DebugFlags.logEnabled) return;

        System.out.println("Cancelled " + this);
    }


    @Override
    public void notifyAboutTaskCompletion(Unit unit) {
        super.notifyAboutTaskCompletion(unit);

        // Finishing a task only clears the unit from its check and keeps it hired.
        // checkToReHireAndTagSuccess later decides whether the check succeeded or must be reset.
        if (isUnitHired(unit)) {
            removeUnitFromHired(unit);
        }
    }


    @Override
    public void notifyAboutUnitDeath(Unit unit) {
        // Only the first check that holds the dead unit is reset, because the return ends the
        // search.
        for (HireCheck hireCheck : hireChecks) {
            if (hireCheck.unit != unit) continue;

            hireCheck.resetHireStatus();
            return;
        }

        logQuestCantFindDeadUnit(unit);
    }


    private void logQuestCantFindDeadUnit(Unit unit) {
        if (!DebugFlags.logEnabled) return;

        System.out.println("QuestBuild.notifyAboutUnitDeath(): Can't find " + unit);
    }


    @Override
    protected void onMineralResetOwner(Mineral mineral) {
        // Every check that refers to this mineral is reset, so each one becomes unhired and can be
        // filled again.
        for (HireCheck hireCheck : hireChecks) {
            if (hireCheck.mineral != mineral) continue;

            logHireCheckWasReset(hireCheck);
            hireCheck.resetHireStatus();
        }
    }


    private void logHireCheckWasReset(HireCheck hireCheck) {
        if (!DebugFlags.logEnabled) return;

        System.out.println(hireCheck + " is reset because mineral owner was reset");
    }


    protected void removeUnitFromHired(Unit unit) {
        // Only the unit reference is cleared, so hired and mineral stay set and the mineral is
        // still awaited.
        for (HireCheck hireCheck : hireChecks) {
            if (unit != hireCheck.unit) continue;

            hireCheck.unit = null;
            return;
        }

        System.out.println("Bug in QuestBuild.removeUnitFromHired()");
    }


    protected boolean isUnitHired(Unit unit) {
        for (HireCheck hireCheck : hireChecks) {
            if (hireCheck.unit == unit) return true;
        }

        return false;
    }


    protected void checkToReHireAndTagSuccess() {
        // Unhired and already successful checks are skipped.
        for (HireCheck hireCheck : hireChecks) {
            if (!hireCheck.hired) continue;
            if (hireCheck.success) continue;

            // if mineral is lying around on planet, hire was successful
            Mineral mineral = hireCheck.mineral;
            Mineral reservedMineral = parentPlanet.getReservedMineral(mineral);
            boolean mineralIsLyingOnParent = reservedMineral != null && reservedMineral.getOwner() == this;
            // Example: a unit delivers and its task completes, so its check's unit becomes null.
            // If the parent now holds the reserved mineral owned by this quest, the check
            // succeeds. Otherwise the null unit causes a reset below.
            if (mineralIsLyingOnParent) {
                logHireCheckWasTaggedWithSuccess(hireCheck);
                hireCheck.success = true;
                continue;
            }

            // else check if unit is still working for this quest
            Unit unit = hireCheck.unit;
            // The check is reset when the unit is gone, has no task, or works for another quest. A
            // reset makes it unhired, so tryToHireUnits hires again.
            boolean unitIsLostOrBusy = unit == null || unit.getTask() == null || unit.getTask().getMasterQuest() != this;
            if (unitIsLostOrBusy) {
                logHireWasResetToRehire(hireCheck);
                hireCheck.resetHireStatus();
            }
        }
    }


    private void logHireWasResetToRehire(HireCheck hireCheck) {
        if (!DebugFlags.logEnabled) return;

        System.out.println(this + " has reset " + hireCheck + " to rehire unit");
    }


    private void logHireCheckWasTaggedWithSuccess(HireCheck hireCheck) {
        if (!DebugFlags.logEnabled) return;

        System.out.println(this + " tagged " + hireCheck + " as success");
    }


    protected void hireUnit(HireCheck hireCheck, Unit unit, Mineral mineral) {
        // Both warnings only print, and the check is overwritten regardless.
        if (isUnitHired(unit)) {
            System.out.println("Possible bug. Tried to add already hired unit");
        }
        if (hireCheck.unit != null) System.out.println("Bug in QuestBuild.hireUnit()");

        hireCheck.setHire(true, unit, mineral);
    }


    public void showInConsole() {
        System.out.println("");
        System.out.println("" + this);
        for (HireCheck hireCheck : hireChecks) {
            System.out.println("hireCheck = " + hireCheck);
        }
        System.out.println("-");
    }


    public Planet getParentPlanet() {
        return parentPlanet;
    }
}
