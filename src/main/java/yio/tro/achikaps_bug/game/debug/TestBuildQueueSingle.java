/*
 * Sets up a fixed build-queue scenario and waits for it to drain. begin() places four planets on
 * grid positions and queues eight planet plans, each attached to its closest parent. It also
 * stocks the type-8 planet with minerals and puts 25 units in the build workgroup. While the test
 * runs, relocateQuests swaps two random quests a limited number of times. The test finishes with 0
 * when no planet plans remain.
 */
package yio.tro.achikaps_bug.game.debug;

import java.util.ArrayList;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.UnitFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps_bug.game.quests.Quest;
import yio.tro.achikaps_bug.game.quests.QuestController;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class TestBuildQueueSingle extends DebugTest{


    RepeatYio<TestBuildQueueSingle> repeatSwap;
    int swapCount;
    SpeedUpHack speedUpHack;


    public TestBuildQueueSingle(GameController gameController) {
        super(gameController);

        speedUpHack = new SpeedUpHack(gameController, 5);

        initRepeats();
    }


    private void initRepeats() {
        repeatSwap = new RepeatYio<TestBuildQueueSingle>(this, 120) {
            @Override
            public void performAction() {
                parent.relocateQuests();
            }
        };
    }


    @Override
    protected void begin() {
        GameRules.enemiesEnabled = false;
        spawnPlanets();
        gameController.cameraController.goToOptimalPosition();
        // relocateQuests stops only when swapCount drops below 0, so swaps happen at 15, 14, ...,
        // 0, sixteen in total.
        swapCount = 15;

        for (int i = 0; i < 25; i++) {
            Planet randomLinkedPlanet = gameController.planetsManager.getRandomLinkedPlanet();
            Unit unit = UnitFactory.createUnit(gameController, randomLinkedPlanet);
            unit.setWorkgroup(Workgroup.workgroupBuild);
        }
    }


    private void spawnPlanets() {
        StoragePlanet storagePlanet;

        spawnPlanet(0, 49, 50, false);
        // The cast relies on spawnPlanet returning a StoragePlanet for type 8.
        storagePlanet = (StoragePlanet) spawnPlanet(8, 49, 53, true);
        spawnPlanet(0, 49, 47, true);
        spawnPlanet(0, 49, 44, true);

        spawnPlan(1, 52, 48);
        spawnPlan(5, 52, 46);
        spawnPlan(3, 46, 48);
        spawnPlan(6, 47, 46);
        spawnPlan(9, 52, 44);
        spawnPlan(10, 46, 44);
        spawnPlan(7, 48, 42);
        spawnPlan(7, 51, 42);

        // The limit of 99 is above the 85 minerals spawned below (50 + 20 + 5 + 5 + 5).
        storagePlanet.setMineralsLimit(99);
        spawnMinerals(storagePlanet, 1, 50);
        spawnMinerals(storagePlanet, 0, 20);
        spawnMinerals(storagePlanet, 4, 5);
        spawnMinerals(storagePlanet, 5, 5);
        spawnMinerals(storagePlanet, 3, 5);
    }


    private void spawnPlan(int type, int ox, int oy) {
        // ox and oy are grid coordinates, converted with getRealPosition before the plan is queued
        // through buildPlanet.
        PointYio position = getRealPosition(ox, oy);
        Planet parentPlanet = findClosestParentPlanet(null, position);
        gameController.planetsManager.buildPlanet(position, type, parentPlanet);
    }


    @Override
    protected void moveTest() {
        if (finished) return;

        repeatSwap.move();
        speedUpHack.move();
    }


    private void relocateQuests() {
        if (swapCount < 0) return;

        QuestController questController = gameController.questController;
        ArrayList<Quest> quests = questController.getQuests();
        int size = quests.size();
        if (size == 0) return;

        // The two indices are drawn independently and may be equal; such a call still uses up one
        // swap.
        int index1 = YioGdxGame.random.nextInt(size);
        int index2 = YioGdxGame.random.nextInt(size);
        questController.relocateQuest(index1, index2);
        swapCount--;
    }


    @Override
    public void debugActions() {
        super.debugActions();

        System.out.println("");
        System.out.println("units:");
        for (Unit unit : gameController.unitsManager.units) {
            System.out.println("unit = " + unit);
        }

        System.out.println("");
        System.out.println("platforms:");
        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            // Only type-0 planets are printed.
            if (playerPlanet.isNot(0)) continue;
            playerPlanet.showPlanetInConsole();
        }

        System.out.println("");
        gameController.questController.showAllQuestsInConsole();

        // The rate is set to 0 only after super.debugActions() and all the console dumps.
        speedUpHack.setRate(0);
    }


    @Override
    protected void initRepeatCheckToFinish() {
        repeatCheckToFinish = new RepeatYio<DebugTest>(this, 60) {
            @Override
            public void performAction() {
                // There is no command countdown here, so the test ends at the first check that
                // finds the plan list empty.
                if (TestBuildQueueSingle.this.gameController.planetsManager.planetPlans.size() <= 0) {
                    TestBuildQueueSingle.this.finish(0);
                }
            }
        };
    }
}
