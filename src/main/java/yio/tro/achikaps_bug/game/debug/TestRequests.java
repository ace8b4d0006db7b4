/*
 * Builds a fixed debug map of planets, twelve units and a chain of six scenario goals, then runs
 * the game sped up until the scenario is complete. Each moveTest call advances the inherited
 * repeatKillAndCreateUnits, tops the unit count back up to NUMBER_OF_UNITS, advances the speed-up
 * and checks for problems. A repeat with period 60 finishes the test once every goal is complete.
 * As a scenario listener, the test deactivates the palace planet when the stored sacrifice goal
 * dies.
 */
package yio.tro.achikaps_bug.game.debug;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.UnitFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.ScenarioListener;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBurnMineral;
import yio.tro.achikaps_bug.game.scenario.goals.GoalProduceMinerals;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class TestRequests extends DebugTest implements ScenarioListener{


    /**
     * Target unit count: createUnits spawns this many at start, and achieveTargetUnitsNumber
     * refills up to it on every move.
     */
    public static final int NUMBER_OF_UNITS = 12;
    SpeedUpHack speedUpHack;
    private Planet palace;
    private Planet lab;
    private Planet meatgrinder;
    /**
     * Kept as a reference so that onGoalDeath can recognise this one goal among the others added
     * to the scenario.
     */
    private GoalSacrificeMinerals goalSacrificeMinerals;


    public TestRequests(GameController gameController) {
        super(gameController);

        speedUpHack = new SpeedUpHack(gameController, 25);
    }


    @Override
    protected void begin() {
        createPlanets();
        createUnits();

        createScenario();

        // These are static rules, so they change the game as a whole and not only this test
        // object.
        GameRules.repeatAutoBalance = true;
        GameRules.enemiesEnabled = false;
    }


    private void createScenario() {
        Scenario scenario = gameController.scenario;
        scenario.addGoal(new GoalProduceMinerals(4, 15));
        scenario.addGoal(new GoalProduceMinerals(5, 9));
        scenario.addGoal(new GoalSacrificeMinerals(1, 15));
        scenario.addGoal(new GoalBurnMineral(15, 2));
        goalSacrificeMinerals = new GoalSacrificeMinerals(5, 6);
        scenario.addGoal(goalSacrificeMinerals);
        scenario.addGoal(new GoalBuildUnits(14));

        // Registration comes after goalSacrificeMinerals is assigned, so the identity check in
        // onGoalDeath has a value to compare against.
        scenario.addListener(this);
    }


    private void createUnits() {
        for (int i = 0; i < NUMBER_OF_UNITS; i++) {
            // Units go onto random linked planets, which is why begin calls createPlanets before
            // createUnits.
            Planet randomPlanet = gameController.planetsManager.getRandomLinkedPlanet();
            UnitFactory.createUnit(gameController, randomPlanet);
        }
    }


    private void createPlanets() {
        spawnThreePlatforms();

        spawnPlanet(1, 45, 52, true);

        // The cast relies on type 2 producing a DepositPlanet.
        DepositPlanet depositPlanet = (DepositPlanet) spawnPlanet(2, 48, 56, false);
        depositPlanet.setResource(500);

        spawnPlanet(3, 48, 54, true);
        spawnPlanet(5, 51, 53, true);
        meatgrinder = spawnPlanet(6, 45, 48, true);
        lab = spawnPlanet(9, 47, 46, true);
        spawnPlanet(8, 54, 48, true);
        spawnPlanet(11, 56, 50, true);
        palace = spawnPlanet(13, 54, 52, true);

        spawnPlanet(7, 50, 47, true);
        spawnPlanet(7, 47, 49, true);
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


    @Override
    protected void moveTest() {
        if (finished) return;

        // The kill-and-create repeat runs first so that any units it removes are replaced in the
        // same move by the refill below.
        repeatKillAndCreateUnits.move();
        achieveTargetUnitsNumber();

        speedUpHack.move();

        checkForProblems();
    }


    private void achieveTargetUnitsNumber() {
        // The loop keeps spawning until the units list holds at least twelve entries, so any
        // number of missing units is restored in one call.
        while (gameController.unitsManager.units.size() < NUMBER_OF_UNITS) {
            spawnRandomUnit();
        }
    }


    @Override
    public void onGoalAdded(AbstractGoal goal) {

    }


    @Override
    public void onGoalDeath(AbstractGoal goal) {
        // Compared by reference, so only the GoalSacrificeMinerals(5, 6) instance stored in
        // createScenario triggers this, not the other sacrifice goal.
        if (goal == goalSacrificeMinerals) {
            palace.setActive(false);
        }
    }


    @Override
    public void onGoalActivated(AbstractGoal goal) {

    }
}
