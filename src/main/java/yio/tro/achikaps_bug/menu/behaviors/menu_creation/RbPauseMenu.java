/*
 * Reaction that creates the pause menu scene and then marks the game as paused through yioGdxGame.
 */
package yio.tro.achikaps_bug.menu.behaviors.menu_creation;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbPauseMenu extends Reaction {
    @Override
    public void reaction() {
        Scenes.pauseMenu.create();
        yioGdxGame.setGamePaused(true);
    }
}
