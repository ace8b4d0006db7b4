/*
 * Builds four stacked buttons labelled through the language manager, each wired to a static
 * Reaction, and marks the last one as the back button.
 */
package yio.tro.achikaps_bug.menu.scenes;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;

/**
 * The hub: play, settings, about and exit, one full-width button each. Play takes id 3, the one
 * that Enter presses.
 */
public class SceneMainMenu extends SceneYio {

    private double y;


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(0);

        // Buttons step down by 0.1 from 0.55, so exit sits at 0.25.
        y = 0.55;
        addMenuButton(3, "play", Reaction.rbChooseGameModeMenu);
        addMenuButton(4, "settings", Reaction.rbSettingsMenu);
        addMenuButton(5, "about", Reaction.rbAboutGame);
        ButtonYio exitButton = addMenuButton(6, "exit", Reaction.rbExit);
        // The back key leaves the app from here.
        exitButton.tagAsBackButton();

        endMenuCreation();
    }


    private ButtonYio addMenuButton(int id, String key, Reaction reaction) {
        // Every button is 0.8 wide and 0.08 tall at x 0.1, leaving a 0.02 gap to the next one as y
        // drops by 0.1.
        ButtonYio buttonYio = buttonFactory.getButton(generateRectangle(0.1, y, 0.8, 0.08), id, languagesManager.getString(key));
        buttonYio.setReaction(reaction);
        buttonYio.setAnimation(7);
        y -= 0.1;
        return buttonYio;
    }
}
