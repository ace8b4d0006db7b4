/*
 * Asks only for planets of type 0, with a count chosen by difficulty, and adds no goals, rules or
 * minerals. Its priority of 10 sorts it ahead of lower-priority adventures such as
 * AdventureDefense (6).
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;

public class AdventureDefault extends Adventure{


    public AdventureDefault(AdvGenController advGenController) {
        super(advGenController);
    }


    @Override
    public int getPriority() {
        return 10;
    }


    @Override
    public void applyGameRules() {

    }


    @Override
    public void initNeededPlanets() {
        int quantity = 0;
        // Difficulty 0 yields 4 or 5 planets, and difficulties 1 and 2 both yield 3..5; any other
        // value leaves quantity 0 and adds none.
        switch (difficulty) {

            case 0:
                quantity = random.nextInt(2) + 4;
                break;

            case 1:
                quantity = random.nextInt(3) + 3;
                break;

            case 2:
                quantity = random.nextInt(3) + 3;
                break;
        }

        for (int i = 0; i< quantity; i++) {
            neededPlanets.add(0);
        }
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
}
