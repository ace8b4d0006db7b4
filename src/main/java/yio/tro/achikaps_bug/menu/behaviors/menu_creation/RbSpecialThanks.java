/*
 * Reaction whose reaction() creates the specialThanks scene held in Scenes, with no other effect.
 */
package yio.tro.achikaps_bug.menu.behaviors.menu_creation;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbSpecialThanks extends Reaction {
    @Override
    protected void reaction() {
        Scenes.specialThanks.create();
    }
}
