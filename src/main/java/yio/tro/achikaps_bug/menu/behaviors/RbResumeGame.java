/*
 * Shows the game view again, rebuilds the in-game overlay scene, and only then clears the paused
 * state.
 */
package yio.tro.achikaps_bug.menu.behaviors;

import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbResumeGame extends Reaction{

    @Override
    public void reaction() {
        yioGdxGame.gameView.appear();
        Scenes.gameOverlay.create();
        yioGdxGame.setGamePaused(false);
    }
}
