/*
 * Reaction whose reaction() creates the aboutExtra scene held in the shared Scenes registry, with
 * no other effect.
 */
package yio.tro.achikaps_bug.menu.behaviors.menu_creation;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbAboutExtra extends Reaction {
    @Override
    protected void reaction() {
        Scenes.aboutExtra.create();
    }
}
