/*
 * Builds or upgrades a link between the two planets of a LinkPlan. Minerals from the link recipe
 * are gathered on planet one, which serves as the parent. When enough minerals owned by this quest
 * lie there, the plan is removed and the link is either upgraded or finished. While planet two is
 * still a PlanetPlan, hiring is skipped and markAsComplete has no effect, so the quest keeps
 * running until that end is a real planet.
 */
package yio.tro.achikaps_bug.game.quests;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.debug.DebugFlags;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.LinkPlan;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.game.tasks.UseTaskManager;

public class QuestBuildLink extends QuestBuild {


    LinkPlan linkPlan;
    Planet endPlanet;


    public QuestBuildLink(GameController gameController, LinkPlan linkPlan, int linkType) {
        super(gameController);

        this.linkPlan = linkPlan;
        linkPlan.setType(linkType);
        // recipe and parentPlanet must be set before initHireChecks reads recipe.composition.
        recipe = gameController.sampleManager.getLinkRecipe(linkType);
        parentPlanet = linkPlan.getPlanetOne();
        endPlanet = linkPlan.getPlanetTwo();

        initHireChecks();
        initRepeats();
        initAlgorithms();
    }


    @Override
    void tryToHireUnits() {
        if (!areBothPlanetsValid()) return;

        removeJunkFromParent();

        // For each unfilled check, the wave search starts at the parent and finds a planet with a
        // free mineral of the needed type. The closest eligible unit to that planet is then told
        // to bring that mineral to the parent. The check is skipped when no planet or unit is
        // found.
        for (HireCheck hireCheck : hireChecks) {
            if (hireCheck.hired) continue;

            currentNeededMineralType = hireCheck.mineralType;
            Planet planet = findPlanetThatHasNeededMineral(); // wave algorithm
            if (planet == null) continue;

            Mineral mineral = planet.getFreeMineral(currentNeededMineralType);
            Unit unit = (Unit) findClosestUnit.execute(planet);
            if (unit == null) continue;

            unit.setTask(UseTaskManager.getInstance().getTaskBringMineral(mineral, parentPlanet, this));
            hireUnit(hireCheck, unit, mineral);
            logQuestHiredUnit(unit);
        }
    }


    private boolean areBothPlanetsValid() {
        return !(endPlanet instanceof PlanetPlan);
    }


    private void logQuestHiredUnit(Unit unit) {
        if (!DebugFlags.logEnabled) return;

        System.out.println(this + " hired " + unit);
    }


    public void freeAllHiredUnits() {
        // resets tasks of hired units that have not delivered yet, so they stop moving towards planet

        for (HireCheck hireCheck : hireChecks) {
            // Only hired checks that are not yet successful and still hold a unit are touched. The
            // unit's task is cleared to null and the check is reset.
            if (hireCheck.success) continue;
            if (!hireCheck.hired) continue;

            Unit unit = hireCheck.unit;
            if (unit == null) continue;

            unit.setTask(null);
            hireCheck.resetHireStatus();
        }
    }


    private Planet findPlanetThatHasNeededMineral() {
        Planet planet = waveAlgorithmFindMinerals.execute(parentPlanet);
        return planet;
    }


    @Override
    protected void begin() {

        // If the parent already holds enough free minerals, they are all reserved and the quest
        // completes at once. Otherwise the minerals present are reserved and junk removal is
        // requested.
        if (recipe.hasEnoughFreeMinerals(parentPlanet)) {
            endQuestEarly();
            return;
        }

        reserveFreeMineralsOnParent();

        removeJunkFromParent();
    }


    private void endQuestEarly() {
        // One free mineral per recipe entry is reserved by type. When planet two is a PlanetPlan,
        // markAsComplete is ignored, so the reservations stay while the quest keeps running.
        for (Mineral mineral : recipe.composition) {
            Mineral resMineral = parentPlanet.getFreeMineral(mineral.getType());
            parentPlanet.reserveMineral(resMineral, this);
        }
        markAsComplete();
        System.out.println(this + " ended early");
    }


    @Override
    public void markAsComplete() {
        if (!(endPlanet instanceof PlanetPlan)) {
            super.markAsComplete();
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
        // Completion needs enough minerals owned by this quest on the parent, and this quest must
        // be the first one for the parent planet.
        if (recipe.hasEnoughOwnedMinerals(parentPlanet, this)) {
            if (questController.findFirstQuestByPlanet(parentPlanet) != this) {
                return;
            }

            markAsComplete();
        }
    }


    @Override
    protected void completionEnding() {
        // The plan is removed first. An existing link between the two planets is then upgraded;
        // otherwise a new link is finished.
        gameController.planetsManager.removeLinkPlan(linkPlan);

        Link link = PlanetsManager.getLink(gameController.planetsManager.links, parentPlanet, endPlanet);
        if (link != null) {
            gameController.planetsManager.upgradeLink(parentPlanet, endPlanet, this);
        } else {
            gameController.planetsManager.finishBuildingLink(parentPlanet, endPlanet, this);
        }
    }


    @Override
    protected void guaranteedEndingActions() {

    }


    @Override
    protected void checkToUpdatePlanet(Planet oldPlanet, Planet newPlanet) {
        // Both ends are checked separately, so the quest follows a replacement at either end.
        if (oldPlanet == parentPlanet) {
            parentPlanet = newPlanet;
        }

        if (oldPlanet == endPlanet) {
            endPlanet = newPlanet;
        }
    }


    @Override
    public void forceToComplete() {
        markAsComplete();
    }


    @Override
    protected void cancellationActions() {
        super.cancellationActions();

        linkPlan.setValid(false);
    }


    @Override
    protected boolean isPlanetNeededForCompletion(Planet planet) {
        return planet == parentPlanet || planet == endPlanet;
    }


    public LinkPlan getLinkPlan() {
        return linkPlan;
    }
}
