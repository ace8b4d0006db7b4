/*
 * Sets the unlock-levels flag and then rebuilds the campaign menu, so the rebuilt menu sees the
 * new value, before notifying.
 */
package yio.tro.achikaps_bug.menu.behaviors;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbActivateCheatUnlockLevels extends Reaction {
    @Override
    protected void reaction() {
        GameRules.cheatUnlockLevels = true;
        Scenes.campaignMenu.create();
        Scenes.notification.show("Cheat unlock levels activated", true);
    }
}
