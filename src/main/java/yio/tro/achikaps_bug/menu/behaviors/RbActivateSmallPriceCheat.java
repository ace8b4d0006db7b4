/*
 * Sets the small-price flag, has the recipes manager apply the cheat, then refreshes the
 * construction dialog's tabs after that change and shows a notification.
 */
package yio.tro.achikaps_bug.menu.behaviors;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbActivateSmallPriceCheat extends Reaction{

    @Override
    protected void reaction() {
        GameRules.cheatSmallPrice = true;
        gameController.sampleManager.recipesManager.activateSmallPriceCheat();
        Scenes.constructionDialog.dialog.updateAllTabs();
        Scenes.notification.show("Small price cheat activated", true);
    }
}
