/*
 * Builds a debug map with two storage planets set to burn everything, twelve units and fifteen
 * type 2 minerals, then adds three burn-mineral goals. Each time the 1200-period repeat fires,
 * changeAllRequests clears all four requests on both storages. It then sets one request to 15 if a
 * random incomplete burn goal is found. That request's index is the one storage1 maps to the
 * goal's mineral type. moveTest advances that repeat and the speed-up and checks for problems, and
 * a repeat with period 60 finishes the test when the scenario is complete.
 */
package yio.tro.achikaps_bug.game.debug;

import java.util.ArrayList;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.UnitFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBurnMineral;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class TestStorage extends DebugTest{


    SpeedUpHack speedUpHack;
    StoragePlanet storage1;
    StoragePlanet storage2;
    /**
     * Drives the periodic request shuffle; it is created in the constructor and advanced only from
     * moveTest.
     */
    RepeatYio<TestStorage> repeatChangeRequests;


    public TestStorage(GameController gameController) {
        super(gameController);

        speedUpHack = new SpeedUpHack(gameController, 25);

        // parent is the TestStorage passed as the first argument, so the private changeAllRequests
        // is reachable from the anonymous subclass.
        repeatChangeRequests = new RepeatYio<TestStorage>(this, 1200) {
            @Override
            public void performAction() {
                parent.changeAllRequests();
            }
        };
    }


    @Override
    protected void begin() {
        spawnPlanets();
        spawnUnits();
        spawnMinerals();

        initScenario();

        GameRules.repeatAutoBalance = true;
        GameRules.enemiesEnabled = false;
    }


    private void spawnMinerals() {
        for (int i = 0; i < 15; i++) {
            Planet randomPlanet;
            // Random player planets are drawn until one has isNot(0) false and still has room for
            // a mineral. Each of the fifteen minerals repeats this search.
            do {
                randomPlanet = gameController.planetsManager.getRandomPlayerPlanet();
            } while (randomPlanet.isNot(0) || !randomPlanet.canFitMoreMinerals());
            MineralFactory.createMineral(gameController, 2, randomPlanet);
        }
    }


    private void initScenario() {
        Scenario scenario = gameController.scenario;
        scenario.addGoal(new GoalBurnMineral(20, 2));
        scenario.addGoal(new GoalBurnMineral(30, 4));
        scenario.addGoal(new GoalBurnMineral(30, 0));
    }


    private void spawnUnits() {
        for (int i = 0; i < 12; i++) {
            UnitFactory.createUnit(gameController, gameController.planetsManager.getRandomLinkedPlanet());
        }
    }


    private void spawnPlanets() {
        spawnThreePlatforms();

        spawnPlanet(1, 45, 52, true);

        DepositPlanet depositPlanet = (DepositPlanet) spawnPlanet(2, 48, 56, false);
        depositPlanet.setResource(500);

        spawnPlanet(3, 48, 54, true);
        spawnPlanet(5, 51, 53, true);
        spawnPlanet(6, 45, 48, true);
        spawnPlanet(9, 47, 46, true);

        // The cast relies on type 8 producing a StoragePlanet; the same holds for storage2 below.
        storage1 = (StoragePlanet) spawnPlanet(8, 54, 48, true);
        storage1.setBurnAll(true);

        storage2 = (StoragePlanet) spawnPlanet(8, 54, 52, true);
        storage2.setBurnAll(true);

        spawnPlanet(7, 50, 47, true);
        spawnPlanet(7, 47, 49, true);

        // Runs after every planet is spawned, so all links made during spawning get type 1.
        for (Link link : gameController.planetsManager.links) {
            link.setType(1);
        }
    }


    @Override
    protected void initRepeatCheckToFinish() {
        repeatCheckToFinish = new RepeatYio<DebugTest>(this, 60) {
            @Override
            public void performAction() {
                Scenario scenario = gameController.scenario;
                if (scenario.isComplete()) {
                    finish(0);
                }
            }
        };
    }


    /**
     * Returns -1 when the scenario is complete or no incomplete burn goal is drawn in time.
     * Completed goals are skipped at no cost. Incomplete goals of another type use up
     * secureCounter, at most 10 of them. searchPreventer caps the total draws at 100, so the loop
     * ends even when only completed goals remain.
     */
    private int getRandomReqIndex() {
        int result = -1;

        Scenario scenario = gameController.scenario;
        if (scenario.isComplete()) {
            return result;
        }
        int secureCounter = 10;
        int searchPreventer = 100;
        ArrayList<AbstractGoal> goals = scenario.getGoals();
        while (secureCounter > 0 && searchPreventer > 0) {
            searchPreventer--;
            int index = YioGdxGame.random.nextInt(goals.size());
            AbstractGoal g = goals.get(index);
            if (g.isComplete()) continue;
            if (!(g instanceof GoalBurnMineral)) {
                secureCounter--;
                continue;
            }
            GoalBurnMineral goalBurnMineral = (GoalBurnMineral) g;
            int mineralType = goalBurnMineral.getMineralType();
            // The index comes from storage1's mapping and is applied to storage2 as well by
            // changeRequests.
            return storage1.getReqIndexByMineralType(mineralType);
        }

        return result;
    }


    private void changeRequests(StoragePlanet storage) {
        // All four requests are zeroed first, so after the call at most one request, set to 15, is
        // non-zero.
        for (int i = 0; i < 4; i++) {
            storage.setRequest(i, 0);
        }

        // Each storage calls this separately, so the two storages may end up requesting different
        // mineral types.
        int randomReqIndex = getRandomReqIndex();
        if (randomReqIndex != -1) {
            storage.setRequest(randomReqIndex, 15);
        }
    }


    private void changeAllRequests() {
        changeRequests(storage1);
        changeRequests(storage2);
    }


    @Override
    protected void moveTest() {
        if (finished) return;

        // Must run before the finished check can be reached again, since only moveTest advances
        // this repeat.
        repeatChangeRequests.move();

        speedUpHack.move();

        checkForProblems();
    }
}
