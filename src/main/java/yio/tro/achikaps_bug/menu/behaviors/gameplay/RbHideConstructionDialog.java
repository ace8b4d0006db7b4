/*
 * Hides the construction dialog scene, which RbShowConstructionDialog creates only for a selected
 * planet that can be a parent.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbHideConstructionDialog extends Reaction {
    @Override
    protected void reaction() {
        Scenes.constructionDialog.hide();
    }
}
