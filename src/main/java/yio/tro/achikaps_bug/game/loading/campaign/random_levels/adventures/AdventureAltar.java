/*
 * Adds one mineral-sacrifice goal whose mineral type and amount depend on difficulty, and asks for
 * one planet of type 11. It then lists every mineral the goal consumes so the level can supply
 * them. initNeededMinerals reads the goal made by addGoals, so addGoals must run first.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSacrificeMinerals;

public class AdventureAltar extends Adventure{

    GoalSacrificeMinerals goalSacrificeMinerals;


    public AdventureAltar(AdvGenController advGenController) {
        super(advGenController);
    }


    @Override
    public int getPriority() {
        return 5;
    }


    @Override
    public void applyGameRules() {

    }


    @Override
    public void initNeededPlanets() {
        neededPlanets.add(11);
    }


    @Override
    public void addGoals(ArrayList<AbstractGoal> goals) {
        goalSacrificeMinerals = null;
        int[] sacrificeTypes;
        int mineralType;
        switch (difficulty) {

            case 0:
                sacrificeTypes = new int[]{0, 3};
                mineralType = sacrificeTypes[random.nextInt(sacrificeTypes.length)];
                // The amount is 3, 6 or 9.
                goalSacrificeMinerals = new GoalSacrificeMinerals(mineralType, random.nextInt(3) * 3 + 3);
                break;

            case 1:
                sacrificeTypes = new int[]{0, 1, 3};
                mineralType = sacrificeTypes[random.nextInt(sacrificeTypes.length)];
                // The amount is 5, 10, 15 or 20.
                goalSacrificeMinerals = new GoalSacrificeMinerals(mineralType, random.nextInt(4) * 5 + 5);
                break;

            case 2:
                sacrificeTypes = new int[]{1, 4};
                mineralType = sacrificeTypes[random.nextInt(sacrificeTypes.length)];
                // nextInt(5) gives 0..4, so the amount is 10, 17, 24, 31 or 38.
                goalSacrificeMinerals = new GoalSacrificeMinerals(mineralType, random.nextInt(5) * 7 + 10);
                break;
        }
        goals.add(goalSacrificeMinerals);
    }


    @Override
    public void addScripts(Scenario scenario) {

    }


    @Override
    public void initNeededMinerals() {
        // Adds one entry per unit of the target quantity; a target of 6 minerals of type 3 adds
        // six 3s to the list.
        for (int i = 0; i< goalSacrificeMinerals.getTargetQuantity(); i++) {
            neededMinerals.add(goalSacrificeMinerals.getSacrificeMineralType());
        }
    }
}
