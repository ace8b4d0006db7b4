/*
 * Reaction that first marks the game as paused through yioGdxGame and then creates the campaign
 * menu scene.
 */
package yio.tro.achikaps_bug.menu.behaviors.menu_creation;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbCampaignMenu extends Reaction {
    @Override
    public void reaction() {
        yioGdxGame.setGamePaused(true);
        Scenes.campaignMenu.create();
    }
}
