/*
 * Carries one mineral for a quest. The unit first travels to the planet holding the mineral and
 * picks it up, then travels to the target planet, drops the mineral there and finishes. The
 * mineral is reserved for the master quest when the task is set, and reserved again after the drop
 * if the unit has quest permission on the target.
 */
package yio.tro.achikaps_bug.game.tasks;

import yio.tro.achikaps_bug.game.debug.DebugFlags;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.game.quests.Quest;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class TaskBringMineral extends Task {

    Mineral sourceMineral;
    Planet sourcePlanet, targetPlanet;
    boolean takenMineral;
    RepeatYio<TaskBringMineral> repeatDropMineral;


    public TaskBringMineral() {
        createRepeatDropMineral();
    }


    public void set(Mineral sourceMineral, Planet targetPlanet, Quest masterQuest) {
        this.sourceMineral = sourceMineral;
        this.targetPlanet = targetPlanet;
        // The source is the mineral's base at the moment set is called, cast to Planet.
        sourcePlanet = (Planet) sourceMineral.getBase();
        setMasterQuest(masterQuest);

        this.sourceMineral.setOwner(masterQuest);
    }


    @Override
    protected void initType() {
        type = 2;
    }


    @Override
    void clearSubTaskValues() {
        sourcePlanet = null;
        targetPlanet = null;
        sourceMineral = null;
        takenMineral = false;

        // The drop timer restarts with a countdown of 2 each time the task is cleared for reuse.
        repeatDropMineral.setCountDown(2);
    }


    private void createRepeatDropMineral() {
        repeatDropMineral = new RepeatYio<TaskBringMineral>(this, COMMAND_FREQUENCY, 2) {
            @Override
            public void performAction() {
                parent.tryToDropMineral();
            }
        };
    }


    @Override
    protected void onSetUnit() {
        unit.clearWay();
    }


    @Override
    public void commandUnit() {
        // takenMineral splits the work into a pickup stage and a delivery stage. Once the pickup
        // succeeds, the way is cleared so that the next call routes from the source to the target
        // instead of following the old path.
        if (!takenMineral) {
            goTakeMineral();
            if (takenMineral) {
                unit.clearWay();
            }
        } else {
            goDropMineralToTarget();
        }
    }


    private void goDropMineralToTarget() {
        if (unit.isReadyToFindWayToPlanet(targetPlanet)) {
            unit.tryToFindWayToPlanet(targetPlanet);

            // When routing to a planned target leaves the way empty, the unit routes instead to
            // the built planet found through the plan's parent chain.
            if (unit.isWayEmpty() && targetPlanet instanceof PlanetPlan) {
                Planet targetParent = ((PlanetPlan) targetPlanet).findBuiltParentByChain();
                unit.tryToFindWayToPlanet(targetParent);
            }
        }

        // Unlike the pickup stage, a failed route search here does not cancel the task; only a
        // failed move does.
        if (!checkUnitToMove()) return;

        if (unit.getCurrentPlanet() != targetPlanet) return;

        // Permission is read before the drop, and only if it is granted is the dropped mineral
        // reserved again for the master quest.
        boolean questPermission = unit.checkQuestPermission(targetPlanet);

        tryToDropMineral();

        if (questPermission) {
            sourceMineral.setOwner(masterQuest);
            logTaskReservedMineralAfterDrop();
        }

        // The task finishes once the unit stands on the target, whatever the outcome of the drop.
        finishTask();
    }


    private void logTaskReservedMineralAfterDrop() {
        if (DebugFlags.logEnabled) {
            System.out.println(masterQuest + " reserved " + sourceMineral + " after drop");
        }
    }


    private void tryToDropMineral() {
        unit.tryToDropMineral();
    }


    private void goTakeMineral() {
        if (!findWayIfReady(sourcePlanet)) return;

        if (!checkUnitToMove()) return;

        if (unit.getCurrentPlanet() != sourcePlanet) return;

        // takenMineral stays false when the pickup fails, so the next command tries again from the
        // source.
        takenMineral = unit.tryToPickUpMineral(sourceMineral);
    }


    @Override
    public void checkToUpdatePlanetPointer(Planet oldPlanet, Planet newPlanet) {
        // Both the source and the target follow a replaced planet, so needsPlanet keeps matching.
        if (oldPlanet == sourcePlanet) sourcePlanet = newPlanet;
        if (oldPlanet == targetPlanet) targetPlanet = newPlanet;
    }


    @Override
    public boolean needsPlanet(Planet planet) {
        return planet == sourcePlanet || planet == targetPlanet;
    }


    @Override
    public boolean needsMineral(Mineral mineral) {
        return mineral == sourceMineral;
    }


    @Override
    public boolean isUnitBusy() {
        return !isFinished();
    }


    @Override
    public void guaranteedEndActions() {
        // nothing here
    }

}
