/*
 * Main-menu about screen: the "about_game" text panel, a help button at the top right and a
 * special-thanks button near the bottom. Back returns to the main menu.
 */
package yio.tro.achikaps_bug.menu.scenes.info;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;

public class SceneAboutGame extends AbstractInfoScene {


    @Override
    public void create() {
        // The menu takes ids 10 and 11, so the extra buttons use 14 and 15.
        createInfoMenu("about_game", Reaction.rbMainMenu, 16, 10, 1);
        ButtonYio helpButton = buttonFactory.getButton(generateRectangle(0.55, 0.9, 0.4, 0.07), 14, languagesManager.getString("help"));
        helpButton.setReaction(Reaction.rbHelpMenuFromMenu);
        helpButton.setAnimation(1);
        ButtonYio specialThanksButton = buttonFactory.getButton(generateRectangle(0.5, 0.1, 0.45, 0.06), 15, languagesManager.getString("special_thanks_title"));
        specialThanksButton.setReaction(Reaction.rbSpecialThanks);
        specialThanksButton.setAnimation(2);
        specialThanksButton.setShadow(false);
    }
}
