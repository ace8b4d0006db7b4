/*
 * Asks for planets of type 14, with a count chosen by level size rather than difficulty, and adds
 * no goals, rules or minerals.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;

public class AdventureObstacles extends Adventure{

    public AdventureObstacles(AdvGenController advGenController) {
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
        int quantity = 0;
        // Uses levelSize, so setLevelSize must be called first. Size 0 gives 2..3 planets, 1 gives
        // 3..6, 2 gives 5..8, and any other value gives none.
        switch (levelSize) {

            case 0:
                quantity = random.nextInt(2) + 2;
                break;

            case 1:
                quantity = random.nextInt(4) + 3;
                break;

            case 2:
                quantity = random.nextInt(4) + 5;
                break;
        }

        for (int i = 0; i< quantity; i++) {
            neededPlanets.add(14);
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
