/*
 * Reaction that opens help from inside a game: it points help's back action at the pause menu,
 * creates help, then pauses.
 */
package yio.tro.achikaps_bug.menu.behaviors.menu_creation;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbHelpMenuFromGame extends Reaction {
    @Override
    protected void reaction() {
        // The back behavior is stored on the shared helpMenu scene, so it persists until another
        // reaction sets it again.
        Scenes.helpMenu.setBackBehavior(rbPauseMenu);
        Scenes.helpMenu.create();
        yioGdxGame.setGamePaused(true);
    }
}
