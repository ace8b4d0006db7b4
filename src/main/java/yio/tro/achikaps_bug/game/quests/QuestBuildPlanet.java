/*
 * Drives the construction of one planned planet: the quest gathers the plan's recipe minerals on
 * the parent planet and then turns the plan into a real planet. begin() either completes at once,
 * when the plan is ready and the parent already holds enough free minerals, or reserves what is
 * there and clears junk. After that, command() runs once per tick. It steps the repeats that
 * reserve, clear junk and hire units, and then tests for completion. Hired units get bring-mineral
 * tasks aimed at the parent planet. The actual transformation happens in completionEnding(), which
 * QuestController calls when it removes complete quests.
 */
package yio.tro.achikaps_bug.game.quests;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.debug.DebugFlags;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.game.tasks.UseTaskManager;

public class QuestBuildPlanet extends QuestBuild {

    PlanetPlan planetPlan;


    public QuestBuildPlanet(GameController gameController, PlanetPlan planetPlan) {
        super(gameController);

        this.planetPlan = planetPlan;
        // The minerals are delivered to the plan's parent, not to the plan itself; planetPlan and
        // parentPlanet are tracked separately from here on.
        parentPlanet = planetPlan.getParentPlanet();
        recipe = gameController.sampleManager.getRecipe(planetPlan.getType());
        planetPlan.setRecipePlate(recipe.composition, this);
        initHireChecks();
        initRepeats();
        initAlgorithms();
    }


    @Override
    void tryToHireUnits() {
        removeJunkFromParent();
        // Checks that are already hired are skipped, so repeated calls only try to fill the gaps.
        for (HireCheck hireCheck : hireChecks) {
            if (!hireCheck.hired) {
                // The needed type is stored before the search, and the search that follows looks
                // for a source planet of that type.
                currentNeededMineralType = hireCheck.mineralType;
                Planet planet = findPlanetThatHasNeededMineral();
                // When no source or no unit is found, this check stays unhired and is retried on a
                // later call.
                if (planet == null) continue;

                Mineral mineral = planet.getFreeMineral(currentNeededMineralType);

                Unit unit = (Unit) findClosestUnit.execute(planet);
                if (unit == null) continue;

                logQuestHiredUnit(mineral, unit);
                unit.setTask(UseTaskManager.getInstance().getTaskBringMineral(mineral, parentPlanet, this));

                hireUnit(hireCheck, unit, mineral);
            }
        }
    }


    private void logQuestHiredUnit(Mineral mineral, Unit unit) {
        if (DebugFlags.logEnabled) {
            System.out.println(this + " hired " + unit + " to bring " + mineral);
        }
    }


    private Planet findPlanetThatHasNeededMineral() {
        Planet startPlanet = parentPlanet;
        // A plan cannot be walked from, so the search starts at the nearest built ancestor in the
        // plan's parent chain.
        if (startPlanet instanceof PlanetPlan) {
            PlanetPlan planetPlan = (PlanetPlan) parentPlanet;
            startPlanet = planetPlan.findBuiltParentByChain();
        }

        return waveAlgorithmFindMinerals.execute(startPlanet);
    }


    @Override
    protected void begin() {
        if (checkToEndEarly()) return;

        reserveFreeMineralsOnParent();
        removeJunkFromParent();
    }


    private boolean checkToEndEarly() {
        planetPlan.updateReadyToBuild();
        // Completing here without hiring needs both conditions: the plan must be ready and the
        // parent must already have every recipe mineral free.
        if (planetPlan.isReadyToBuild() && recipe.hasEnoughFreeMinerals(parentPlanet)) {
            endQuestEarly();
            return true;
        }
        return false;
    }


    private void endQuestEarly() {
        // Each recipe mineral of matching type is claimed from the parent's free stock before
        // marking complete, so no other quest can take it in between.
        for (Mineral srcMineral : recipe.composition) {
            Mineral resMineral = parentPlanet.getFreeMineral(srcMineral.getType());
            parentPlanet.reserveMineral(resMineral, this);
        }
        markAsComplete();
        logQuestEndedEarly();
    }


    private void logQuestEndedEarly() {
        if (DebugFlags.logEnabled) {
            System.out.println(this + " ended early");
        }
    }


    @Override
    protected void command() {
        repeatReserveFreeMinerals.move();
        repeatRemoveJunk.move();
        repeatHireUnits.move();
        repeatReHire.move();
        checkCompletion();
    }


    private void checkCompletion() {
        // The cheap checks come first and the readiness flag is refreshed only at the end, so the
        // last gate uses the current plan state.
        if (!planetPlan.isReadyToBuild()) return;
        if (!recipe.hasEnoughOwnedMinerals(parentPlanet, this)) return;
        // Only the first quest in the controller's list that needs this parent may complete, so
        // list order decides which of several builds on one planet finishes first.
        if (questController.findFirstQuestByPlanet(parentPlanet) != this) return;
        planetPlan.updateReadyToBuild();
        if (!planetPlan.isReadyToBuild()) return;

        gameController.longTapManager.deactivate();

        markAsComplete();
    }


    @Override
    protected void completionEnding() {
        logQuestSuccess();
        gameController.planetsManager.transformPlanIntoPlanet(planetPlan, this);
    }


    private void logQuestSuccess() {
        if (DebugFlags.logEnabled) {
            System.out.println(this + " is successfully completed. Checks:");
            for (HireCheck check : hireChecks) {
                System.out.println("- " + check);
            }
        }
    }


    @Override
    protected void guaranteedEndingActions() {

    }


    @Override
    public void forceToComplete() {
        // A forced completion skips every mineral check but still needs this plan, and a parent
        // that is also a plan, to be ready to build.
        if (!planetPlan.readyToBuild) return;
        if (parentPlanet instanceof PlanetPlan) {
            PlanetPlan parentPlan = (PlanetPlan) parentPlanet;
            if (!parentPlan.readyToBuild) return;
        }
        markAsComplete();
    }


    @Override
    protected void checkToUpdatePlanet(Planet oldPlanet, Planet newPlanet) {
        // Only the parent pointer follows a replaced planet; planetPlan is kept as it is.
        if (oldPlanet == parentPlanet) {
            parentPlanet = newPlanet;
        }
    }


    @Override
    protected boolean isPlanetNeededForCompletion(Planet planet) {
        // Deleting the plan or its parent makes QuestController cancel this quest.
        if (planet == planetPlan) return true;
        if (planet == parentPlanet) return true;

        return false;
    }


    @Override
    protected void cancellationActions() {
        super.cancellationActions();

        StringBuilder builder = new StringBuilder();
        for (HireCheck hireCheck : hireChecks) {
            builder.append(hireCheck.unit).append(" ");
        }
        // With no hire checks the log line says "empty list" instead of a blank unit list.
        if (hireChecks.size() == 0) {
            builder.append("empty list");
        }
        logQuestCancelled(builder);
        // The plan is flagged for deletion, so cancelling the quest also discards the planned
        // planet.
        planetPlan.setGonnaBeDeleted(true);
    }


    private void logQuestCancelled(StringBuilder builder) {
        if (DebugFlags.logEnabled) {
            System.out.println(this + " is cancelled. Hired units = " + builder.toString());
        }
    }


    @Override
    protected String getName() {
        int planetPlanType = planetPlan.getType();
        // A temporary planet of the plan's type is built on every call just to read its display
        // name.
        Planet secondPlanet = PlanetFactory.createPlanet(gameController, planetPlanType);
        String secondPart = secondPlanet.getName();
        return super.getName() + " - " + secondPart;
    }


    public PlanetPlan getPlanetPlan() {
        return planetPlan;
    }
}
