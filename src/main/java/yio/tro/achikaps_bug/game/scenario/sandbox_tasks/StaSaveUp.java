/*
 * Sandbox task that always qualifies and builds a save-up goal. The goal is for one randomly
 * picked mineral type from a fixed list, with a target count scaled from what
 * gameController.countMinerals reports for that type.
 */
package yio.tro.achikaps_bug.game.scenario.sandbox_tasks;

import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSaveUp;

public class StaSaveUp extends AbstractStAction{

    int[] mineralTypes = new int[]{
        0, 1, 4, 3,
        5, 9, 10
    };


    public StaSaveUp(SandboxTasksManager sandboxTasksManager) {
        super(sandboxTasksManager);
    }


    @Override
    boolean condition() {
        return true;
    }


    @Override
    AbstractGoal getGoal() {
        int mineralType = getRandomMineralType();
        int needed = gameController.countMinerals(mineralType);
        int max = 15;
        // The target is the current count times a random factor in [2, 3), truncated and capped at
        // 15. For example, 4 minerals with a factor of 2.5 give 10, 9 minerals give at least 18
        // and are capped to 15, and 0 minerals give 0.
        int count = (int) Math.min(max, needed * (2 + getRandom().nextDouble()));
        return new GoalSaveUp(mineralType, count);
    }


    private int getRandomMineralType() {
        return mineralTypes[getRandom().nextInt(mineralTypes.length)];
    }

}
