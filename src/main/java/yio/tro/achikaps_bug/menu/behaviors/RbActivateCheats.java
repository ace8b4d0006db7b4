/*
 * Turns on the global cheats flag in GameRules and shows a confirming notification; nothing else
 * changes.
 */
package yio.tro.achikaps_bug.menu.behaviors;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbActivateCheats extends Reaction{

    @Override
    protected void reaction() {
        GameRules.cheatsEnabled = true;
        Scenes.notification.show("Cheats activated", true);
    }

}
