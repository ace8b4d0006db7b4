/*
 * Adds production planets to a random adventure and nothing else: no rules, goals, scripts or
 * minerals. Each of planet types 1, 3, 5, 6 and 8 is needed independently, with a chance set by
 * difficulty.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;

public class AdventureProduction extends Adventure{

    public AdventureProduction(AdvGenController advGenController) {
        super(advGenController);
    }


    @Override
    public void applyGameRules() {

    }


    @Override
    public void initNeededPlanets() {
        // One chance per candidate type, in the order of the checks below. An unknown difficulty
        // leaves every chance at 0.0, and since nextDouble is never below 0, no type is added
        // then.
        double[] chances = new double[5];

        switch (difficulty) {
            case 0:
                chances[0] = 0.8;
                chances[1] = 0.8;
                chances[2] = 0.8;
                chances[3] = 0.8;
                chances[4] = 0.8;
                break;
            case 1:
                chances[0] = 0.5;
                chances[1] = 0.5;
                chances[2] = 0.5;
                chances[3] = 0.5;
                chances[4] = 0.5;
                break;
            case 2:
                chances[0] = 0.2;
                chances[1] = 0.2;
                chances[2] = 0.2;
                chances[3] = 0.2;
                chances[4] = 0.2;
                break;
        }

        // The expected number of added types is 5 times the chance: 4 at difficulty 0, 2.5 at 1
        // and 1 at 2. Any single run may add none.
        if (random.nextDouble() < chances[0]) neededPlanets.add(1);
        if (random.nextDouble() < chances[1]) neededPlanets.add(3);
        if (random.nextDouble() < chances[2]) neededPlanets.add(5);
        if (random.nextDouble() < chances[3]) neededPlanets.add(6);
        if (random.nextDouble() < chances[4]) neededPlanets.add(8);
    }


    @Override
    public void addGoals(ArrayList<AbstractGoal> goals) {

    }


    @Override
    public void addScripts(Scenario scenario) {

    }


    @Override
    public void initNeededMinerals() {

    }


    @Override
    public int getPriority() {
        return 5;
    }
}
