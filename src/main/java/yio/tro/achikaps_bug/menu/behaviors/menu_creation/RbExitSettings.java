/*
 * Reaction that persists the main settings through SettingsManager and then creates the main menu
 * scene, in that order.
 */
package yio.tro.achikaps_bug.menu.behaviors.menu_creation;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbExitSettings extends Reaction {
    @Override
    protected void reaction() {
        SettingsManager.getInstance().saveMainSettings();
        Scenes.mainMenu.create();
    }
}
