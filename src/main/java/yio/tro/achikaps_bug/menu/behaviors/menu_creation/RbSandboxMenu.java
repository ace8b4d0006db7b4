/*
 * Reaction that marks the game as paused through yioGdxGame before it creates the sandbox menu
 * scene.
 */
package yio.tro.achikaps_bug.menu.behaviors.menu_creation;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbSandboxMenu extends Reaction {
    @Override
    public void reaction() {
        yioGdxGame.setGamePaused(true);
        Scenes.sandboxMenu.create();
    }
}
