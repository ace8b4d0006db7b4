/*
 * Base for one kind of sandbox task: condition tells whether its goal can be offered right now,
 * and getGoal builds that goal using the game controller taken from the manager.
 */
package yio.tro.achikaps_bug.game.scenario.sandbox_tasks;

import java.util.Random;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;

public abstract class AbstractStAction {

    SandboxTasksManager sandboxTasksManager;
    GameController gameController;


    public AbstractStAction(SandboxTasksManager sandboxTasksManager) {
        this.sandboxTasksManager = sandboxTasksManager;
        // Read once here, so the manager's gameController must already be set when subclasses are
        // constructed.
        gameController = sandboxTasksManager.gameController;
    }


    /**
     * Shares YioGdxGame.random, the same generator the manager uses to pick actions.
     */
    protected Random getRandom() {
        return YioGdxGame.random;
    }


    abstract boolean condition();


    abstract AbstractGoal getGoal();
}
