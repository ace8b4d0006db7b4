/*
 * Despite its name, this reaction creates the workgroups panel, and only when
 * GameRules.repeatAutoBalance is false. When that flag is true, the press does nothing.
 */
package yio.tro.achikaps_bug.menu.behaviors.gameplay;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbShowUnitsPanel extends Reaction{

    @Override
    public void reaction() {
        if (!GameRules.repeatAutoBalance) {
            Scenes.workgroupsPanel.create();
        }
    }
}
