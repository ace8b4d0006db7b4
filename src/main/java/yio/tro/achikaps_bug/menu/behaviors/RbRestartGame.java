/*
 * Builds a new RestartController around the current game controller and restarts through it.
 */
package yio.tro.achikaps_bug.menu.behaviors;

import yio.tro.achikaps_bug.game.RestartController;

public class RbRestartGame extends Reaction{

    @Override
    public void reaction() {
        new RestartController(gameController).restart();
    }
}
