/*
 * Reaction that saves the main settings through SettingsManager before it creates the
 * globalStatistics scene from Scenes.
 */
package yio.tro.achikaps_bug.menu.behaviors.menu_creation;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbGlobalStatistics extends Reaction {

    @Override
    protected void reaction() {
        SettingsManager.getInstance().saveMainSettings();
        Scenes.globalStatistics.create();
    }
}
