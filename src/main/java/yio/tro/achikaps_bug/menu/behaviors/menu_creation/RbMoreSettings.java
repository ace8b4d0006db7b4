/*
 * Reaction that saves the main settings through SettingsManager first, then creates the
 * moreSettings scene from Scenes.
 */
package yio.tro.achikaps_bug.menu.behaviors.menu_creation;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbMoreSettings extends Reaction {
    @Override
    protected void reaction() {
        SettingsManager.getInstance().saveMainSettings();
        Scenes.moreSettings.create();
    }
}
