/*
 * Asks for deposit planets of type 2 by difficulty and sometimes adds a capture-deposits goal.
 * Once the level exists, it makes sure deposits hold enough metal for the largest build-units
 * goal, with an extra fill on hard difficulty. addGoals reads quantity set by initNeededPlanets.
 * guaranteeCompletion reads the scenario's goals and the level's planets, so it runs after both
 * are in place.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalCaptureDeposits;

public class AdventureDeposits extends Adventure{

    int quantity;
    /**
     * True when initNeededPlanets added one extra type-2 planet.
     */
    public boolean boneDeposit;


    public AdventureDeposits(AdvGenController advGenController) {
        super(advGenController);
    }


    @Override
    public int getPriority() {
        return 1;
    }


    @Override
    public void applyGameRules() {

    }


    @Override
    public void initNeededPlanets() {
        quantity = 0;
        // Base counts are 3..4 at difficulty 0, 4..6 at 1 and 5..8 at 2.
        switch (difficulty) {

            case 0:
                quantity = random.nextInt(2) + 3;
                break;

            case 1:
                quantity = random.nextInt(3) + 4;
                break;

            case 2:
                quantity = random.nextInt(4) + 5;
                break;
        }

        // Raised to the parameter's minimum: with a draw of 4 and minNumberOfDeposits 6, quantity
        // becomes 6.
        if (quantity < adventureGenerationParameters.minNumberOfDeposits) {
            quantity = adventureGenerationParameters.minNumberOfDeposits;
        }

        boneDeposit = random.nextBoolean();
        if (adventureGenerationParameters.forceBoneDeposit) boneDeposit = true;
        // The bone deposit is one planet on top of the count, so 6 becomes 7.
        if (boneDeposit) quantity++;

        for (int i = 0; i< quantity; i++) {
            neededPlanets.add(2);
        }
    }


    @Override
    public void addGoals(ArrayList<AbstractGoal> goals) {
        // There is a 30% chance of this goal. Its target is 1..3 but never more than the planets
        // requested; for example, quantity 2 with a draw of 3 gives 2.
        if (random.nextDouble() < 0.3) {
            goals.add(new GoalCaptureDeposits(Math.min(quantity, random.nextInt(3) + 1)));
        }
    }


    @Override
    public void addScripts(Scenario scenario) {

    }


    @Override
    public void initNeededMinerals() {

    }


    @Override
    public void guaranteeCompletion() {
        if (isThereAtLeastOneDeposit()) {
            checkAboutUnitsToBuild();
        }

        // Reads the global GameRules.difficulty, not this adventure's difficulty field.
        if (GameRules.difficulty == 2) {
            giveAdditionalMetalForHardDifficulty();
        }
    }


    private void giveAdditionalMetalForHardDifficulty() {
        advGenController.fillUpDeposits(800);
    }


    private void checkAboutUnitsToBuild() { // issue with deadlocks appears if there is zero deposits
        int numberOfUnitsToBuild = getNumberOfUnitsToBuild();

        // Metal must reach four per unit of the largest build target, the same four type-0
        // minerals per unit that AdventureBuildUnits lists. A target of 30 needs 120, so with 100
        // present one grant of 35..64 ends the loop.
        while (getCurrentMetalOnLevel() < numberOfUnitsToBuild * 4) {
            giveSomeMetalToRandomDeposit();
        }
    }


    private void giveSomeMetalToRandomDeposit() {
        int amount = random.nextInt(30) + 35;
        DepositPlanet randomDeposit = (DepositPlanet) getRandomDeposit();
        randomDeposit.setResource(randomDeposit.getResource() + amount);
    }


    private boolean isThereAtLeastOneDeposit() {
        for (Planet planet : getGameController().planetsManager.otherPlanets) {
            if (planet.isNot(2)) continue;

            return true;
        }

        return false;
    }


    private Planet getRandomDeposit() {
        Planet randomPlanet;

        // Keeps drawing until a type-2 planet turns up; this ends because guaranteeCompletion
        // first confirms that one exists.
        do {
            randomPlanet = getRandomPlanet();
        } while(randomPlanet.isNot(2));

        return randomPlanet;
    }


    public Planet getRandomPlanet() {
        ArrayList<Planet> otherPlanets = getGameController().planetsManager.otherPlanets;
        // Returns null when otherPlanets is empty instead of calling nextInt(0), which would
        // throw.
        return otherPlanets.size() == 0 ? null : otherPlanets.get(random.nextInt(otherPlanets.size()));
    }


    private int getCurrentMetalOnLevel() {
        int sum = 0;
        for (Planet otherPlanet : getGameController().planetsManager.otherPlanets) {
            // Only DepositPlanet instances count toward the sum; other planets add nothing.
            if (otherPlanet instanceof DepositPlanet) {
                DepositPlanet depositPlanet = (DepositPlanet) otherPlanet;
                sum += depositPlanet.getResource();
            }
        }

        return sum;
    }


    private int getNumberOfUnitsToBuild() {
        int max = 0;
        // Returns 0 when the scenario has no GoalBuildUnits, so no metal is then required.
        for (AbstractGoal goal : getGameController().scenario.getGoals()) {

            if (goal instanceof GoalBuildUnits) {
                GoalBuildUnits goalBuildUnits = (GoalBuildUnits) goal;
                max = Math.max(max, goalBuildUnits.getTargetNumber());
            }

        }
        return max;
    }


    private GameController getGameController() {
        return advGenController.getGameController();
    }
}
