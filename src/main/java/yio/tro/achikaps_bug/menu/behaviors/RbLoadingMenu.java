/*
 * Opens the loading menu only when the save system has at least one slot key under the given prefs
 * name; otherwise the press does nothing.
 */
package yio.tro.achikaps_bug.menu.behaviors;

import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbLoadingMenu extends Reaction{
    @Override
    protected void reaction() {
        if (yioGdxGame.getSaveSystem().getSlotKeys("achikaps.slot_prefs").size() == 0) return;
        Scenes.loadingMenu.create();
    }
}
