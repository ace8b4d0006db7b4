/*
 * Always offers a build-units goal above the current size of the unit list.
 */
package yio.tro.achikaps_bug.game.scenario.sandbox_tasks;

import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;

public class StaMoreUnits extends AbstractStAction{

    public StaMoreUnits(SandboxTasksManager sandboxTasksManager) {
        super(sandboxTasksManager);
    }


    @Override
    boolean condition() {
        return true;
    }


    @Override
    AbstractGoal getGoal() {
        int currentNumber = gameController.unitsManager.units.size();
        // Adds 15..49 to the current count, e.g. 40 units and a roll of 10 give a target of 65.
        currentNumber += getRandom().nextInt(35) + 15;
        return new GoalBuildUnits(currentNumber);
    }
}
