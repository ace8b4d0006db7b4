/*
 * Builds a random adventure around sacrificing mineral type 5. Difficulty sets the palace timing
 * rules, the goal quantity, a starting gift of that mineral, and the minimum units and deposit
 * resource the generator must supply. addGoals must run before addScripts, initNeededMinerals and
 * guaranteeCompletion, because all three read quantity or goalSacrificeMinerals, which addGoals
 * sets.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.SaGiveMinerals;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.RcImmediately;

public class AdventurePalace extends Adventure{

    /**
     * Created in addGoals and read by initNeededMinerals, so it is null until addGoals has run.
     */
    GoalSacrificeMinerals goalSacrificeMinerals;
    int quantity;


    public AdventurePalace(AdvGenController advGenController) {
        super(advGenController);
    }


    @Override
    public void applyGameRules() {
        // Delays are multiples of sec = 60, so min = 3600 and the case 0 first count of 18000
        // equals 5*min. A difficulty other than 0, 1 or 2 leaves every palace value in GameRules
        // unchanged.
        int sec = 60;
        int min = 60*sec;

        switch (difficulty) {
            case 0:
                GameRules.palaceMaxDelay = min;
                GameRules.palaceMinDelay = 30*sec;
                GameRules.palaceDelta = 5*sec;
                GameRules.palaceFirstCount = 18000; // 5 minutes
                break;
            case 1:
                GameRules.palaceMaxDelay = 45*sec;
                GameRules.palaceMinDelay = 20*sec;
                GameRules.palaceDelta = 5*sec;
                GameRules.palaceFirstCount = 14400; // 4 minutes
                break;
            case 2:
                GameRules.palaceMaxDelay = 45*sec;
                GameRules.palaceMinDelay = 20*sec;
                GameRules.palaceDelta = 3*sec;
                GameRules.palaceFirstCount = 14400; // 4 minutes
                break;
        }
    }


    @Override
    public void initNeededPlanets() {
        neededPlanets.add(13);
    }


    @Override
    public void addGoals(ArrayList<AbstractGoal> goals) {
        // Ranges by difficulty: 0 gives 3 to 5, 1 gives 8 to 11 and 2 gives 13 to 16. Any other
        // difficulty leaves quantity at 0.
        quantity = 0;

        switch (difficulty) {
            case 0:
                quantity = random.nextInt(3) + 3;
                break;
            case 1:
                quantity = random.nextInt(4) + 8;
                break;
            case 2:
                quantity = random.nextInt(4) + 13;
                break;
        }

        goalSacrificeMinerals = new GoalSacrificeMinerals(5, quantity);
        goals.add(goalSacrificeMinerals);
    }


    @Override
    public void addScripts(Scenario scenario) {
        // The gift shrinks as difficulty rises. Quantity 4 at difficulty 0 gives 2 or 3. Quantity
        // 9 at difficulty 1 gives 4 by integer division. Quantity 15 at difficulty 2 gives 4,
        // since the cast truncates 4.5.
        int give = 0;

        switch (difficulty) {
            case 0:
                give = quantity - (random.nextInt(2) + 1);
                break;
            case 1:
                give = quantity / 2;
                break;
            case 2:
                give = (int) (0.3 * quantity);
                break;
        }

        scenario.addScript(new ScriptYio(new SaGiveMinerals(5, give), new RcImmediately(scenario)));
    }


    @Override
    public void initNeededMinerals() {
        // Each unit of the target adds one full chewing gum recipe, with every type-4 entry
        // replaced by the whole food recipe. A recipe of [4, 1] with target 3 adds the food recipe
        // plus 1, three times.
        for (int i = 0; i < goalSacrificeMinerals.getTargetQuantity(); i++) {
            for (Integer mineralType : GameRules.chewingGumRecipe) {
                if (mineralType == 4) {
                    neededMinerals.addAll(GameRules.foodRecipe);
                } else {
                    neededMinerals.add(mineralType);
                }
            }
        }
    }


    @Override
    public void guaranteeCompletion() {
        // Units are raised to at least 12, 10 or 9 by difficulty and never fall below quantity.
        // For example, quantity 13 at difficulty 2 stays 13. Deposit resource grows 250, 500,
        // 1000.
        int minUnits = quantity;
        int minDepositResource = 0;

        switch (difficulty) {
            case 0:
                minUnits = Math.max(quantity, 12);
                minDepositResource = 250;
                break;
            case 1:
                minUnits = Math.max(quantity, 10);
                minDepositResource = 500;
                break;
            case 2:
                minUnits = Math.max(quantity, 9);
                minDepositResource = 1000;
                break;
        }

        advGenController.fillUpUnits(minUnits);
        advGenController.fillUpDeposits(minDepositResource);
    }


    @Override
    public int getPriority() {
        return 5;
    }
}
