/*
 * Reaction that saves the extra settings, goes back to the main settings scene, and may then show
 * a notification.
 */
package yio.tro.achikaps_bug.menu.behaviors.menu_creation;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbExitMoreSettings extends Reaction {
    @Override
    protected void reaction() {
        // saveMoreSettings both persists the values and reports whether a saved change needs an
        // app restart.
        boolean needRestart = SettingsManager.getInstance().saveMoreSettings();
        Scenes.settingsMenu.create();
        // The localized "restart_app" message is shown only when that report was true, after the
        // settings scene has been created.
        if (needRestart) {
            Scenes.notification.show(LanguagesManager.getInstance().getString("restart_app"), true);
        }
    }
}
