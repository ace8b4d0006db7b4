/*
 * Offers a decrease-population goal once the unit list holds more than 50 units.
 */
package yio.tro.achikaps_bug.game.scenario.sandbox_tasks;

import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalDecreasePopulation;

public class StaLessUnits extends AbstractStAction{

    public StaLessUnits(SandboxTasksManager sandboxTasksManager) {
        super(sandboxTasksManager);
    }


    @Override
    boolean condition() {
        return gameController.unitsManager.units.size() > 50;
    }


    @Override
    AbstractGoal getGoal() {
        int totalPopulation = gameController.unitsManager.numberOfUnitsAlive();
        // The factor is in [0.4, 0.8), e.g. 100 units alive and a roll of 0.5 give 0.6 * 100 = 60;
        // the cast truncates.
        int newPopulation = (int) ((getRandom().nextDouble() * 0.4 + 0.4) * totalPopulation);
        return new GoalDecreasePopulation(newPopulation);
    }
}
