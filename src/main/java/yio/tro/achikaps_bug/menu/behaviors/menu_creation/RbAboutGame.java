/*
 * Reaction whose reaction() creates the aboutMenu scene from the shared Scenes registry and
 * changes nothing else.
 */
package yio.tro.achikaps_bug.menu.behaviors.menu_creation;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbAboutGame extends Reaction {
    @Override
    public void reaction() {
        Scenes.aboutMenu.create();
    }
}
