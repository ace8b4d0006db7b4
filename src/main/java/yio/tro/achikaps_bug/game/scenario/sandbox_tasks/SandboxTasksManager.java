/*
 * Periodically adds random goals to the sandbox scenario. move advances repeatAddTask, which calls
 * checkToAddTask. That method returns early while TASKS_LIMIT active, incomplete goals exist.
 * Otherwise it picks a random action other than the last one chosen and, if that action's
 * condition holds, adds the action's goal to the scenario. A failed condition adds nothing and
 * leaves lastIndex as it was, so the next attempt waits for another repeat period.
 */
package yio.tro.achikaps_bug.game.scenario.sandbox_tasks;

import java.util.ArrayList;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class SandboxTasksManager {

    public static final int CHECK_DELAY = 600;
    public static final int TASKS_LIMIT = 3;

    GameController gameController;
    private final Scenario scenario;
    RepeatYio<SandboxTasksManager> repeatAddTask;
    ArrayList<AbstractStAction> actions;
    int lastIndex;


    public SandboxTasksManager(GameController gameController) {
        this.gameController = gameController;
        // Cached here, so gameController.scenario must already exist when this manager is built.
        scenario = gameController.scenario;

        // -1 matches no index, so any action can be picked first.
        lastIndex = -1;

        initRepeats();
        // Each action constructor reads this manager's gameController, which is assigned above
        // before this call.
        initActions();
    }


    private void initActions() {
        actions = new ArrayList<>();

        // List order fixes each action's index, which lastIndex refers to.
        actions.add(new StaMoreUnits(this));
        actions.add(new StaDeposits(this));
        actions.add(new StaMonuments(this));
        actions.add(new StaEnemies(this));
        actions.add(new StaEnemyBase(this));
        actions.add(new StaLessUnits(this));
        actions.add(new StaSaveUp(this));
        actions.add(new StaMakeFriends(this));
        actions.add(new StaQuarell(this));
        actions.add(new StaMosquitoes(this));
    }


    private void initRepeats() {
        repeatAddTask = new RepeatYio<SandboxTasksManager>(this, CHECK_DELAY) {
            @Override
            public void performAction() {
                parent.checkToAddTask();
            }
        };
    }


    private void checkToAddTask() {
        if (getNumberOfActiveIncompleteTasks() >= TASKS_LIMIT) return;

        int index = getRandomIndex();
        AbstractStAction action = actions.get(index);
        if (!action.condition()) return;

        // Updated only when a goal is really added, so a rejected action can be picked again next
        // time.
        lastIndex = index;

        scenario.addGoal(action.getGoal());
    }


    private int getRandomIndex() {
        int index;

        // With fewer than two actions repetition can't be avoided; otherwise it rerolls until the
        // index differs from lastIndex (with 10 actions each roll succeeds 9 times in 10).
        if (actions.size() < 2) {
            index = 0;
        } else {
            while (true) {
                index = YioGdxGame.random.nextInt(actions.size());
                if (lastIndex != index) {
                    break;
                }
            }
        }

        return index;
    }


    public void move() {
        repeatAddTask.move();
    }


    private int getNumberOfActiveIncompleteTasks() {
        int c = 0;

        for (AbstractGoal goal : scenario.getGoals()) {
            // Counts every active, incomplete goal in the scenario, including goals this manager
            // did not add.
            if (!goal.isActive()) continue;
            if (goal.isComplete()) continue;

            c++;
        }

        return c;
    }
}
