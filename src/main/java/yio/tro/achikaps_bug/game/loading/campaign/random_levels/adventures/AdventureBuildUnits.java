/*
 * Adds a goal to reach a unit count drawn by difficulty and reports the minerals that many units
 * need. After the level is built, it drops any build-units goal that the starting units already
 * meet.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;

public class AdventureBuildUnits extends Adventure{

    GoalBuildUnits lastGoal;


    public AdventureBuildUnits(AdvGenController advGenController) {
        super(advGenController);
    }


    @Override
    public int getPriority() {
        return 0;
    }


    @Override
    public void applyGameRules() {

    }


    @Override
    public void initNeededPlanets() {

    }


    @Override
    public void addGoals(ArrayList<AbstractGoal> goals) {
        int targetNumber = 0;
        // Difficulty 0 gives 15..29, difficulty 1 gives 20..44 and difficulty 2 gives 30..89; any
        // other value leaves the target at 0.
        switch (difficulty) {
            case 0:
                targetNumber = random.nextInt(15) + 15;
                break;

            case 1:
                targetNumber = random.nextInt(25) + 20;
                break;

            case 2:
                targetNumber = random.nextInt(60) + 30;
                break;
        }

        // Above difficulty 0, a 30% chance multiplies the target by a factor in [3, 6). The
        // compound assignment truncates back to int, so 20 times 4.2 becomes 84.
        if (difficulty > 0 && random.nextDouble() < 0.3) {
            targetNumber *= random.nextDouble() * 3 + 3;
        }

        lastGoal = new GoalBuildUnits(targetNumber);
        goals.add(lastGoal);
    }


    @Override
    public void cutRedundantGoals() {
        // Checks every GoalBuildUnits in the scenario, not only the one this adventure added,
        // against the current number of units.
        Scenario scenario = advGenController.getGameController().scenario;
        int unitsSize = advGenController.getGameController().unitsManager.units.size();

        // Walks backwards, so removing a goal does not shift the goals not yet visited.
        for (int i = scenario.getGoals().size() - 1; i >= 0; i--) {
            AbstractGoal goal = scenario.getGoals().get(i);
            if (!(goal instanceof GoalBuildUnits)) continue;
            GoalBuildUnits goalBuildUnits = (GoalBuildUnits) goal;

            // A target equal to the current count is already met, so it is removed too; with 25
            // units, every target of 25 or less goes.
            if (goalBuildUnits.getTargetNumber() <= unitsSize) {
                scenario.removeGoal(goal);
            }
        }
    }


    @Override
    public void addScripts(Scenario scenario) {

    }


    @Override
    public void initNeededMinerals() {
        // lastGoal is assigned in addGoals, so this loop depends on addGoals running
        // first. Each unit needs four type-0 minerals plus one food recipe.
        for (int i = 0; i<lastGoal.getTargetNumber(); i++) {
            for (int j = 0; j<4; j++) {
                neededMinerals.add(0);
            }
            neededMinerals.addAll(GameRules.foodRecipe);
        }
    }
}
