/*
 * Reaction whose reaction() creates the cheatsMenu scene from Scenes; it reads and writes no other
 * state.
 */
package yio.tro.achikaps_bug.menu.behaviors.menu_creation;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbCheatsMenu extends Reaction {
    @Override
    protected void reaction() {
        Scenes.cheatsMenu.create();
    }
}
