/*
 * Reaction whose reaction() creates the debugTests scene held in Scenes and does nothing else.
 */
package yio.tro.achikaps_bug.menu.behaviors.menu_creation;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbDebugTestsMenu extends Reaction {
    @Override
    protected void reaction() {
        Scenes.debugTests.create();
    }
}
