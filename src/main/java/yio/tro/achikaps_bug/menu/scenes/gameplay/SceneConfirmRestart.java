/*
 * Builds a full menu with a label and yes and no buttons; yes runs rbRestartGame to start the
 * match over.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;

/**
 * Asks before restarting the match; no (the back button) returns to the pause menu.
 */
public class SceneConfirmRestart extends SceneYio {

    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(3);

        ButtonYio labelButton = buttonFactory.getButton(generateRectangle(0.05, 0.4, 0.9, 0.18), 1450, null);
        // The two empty lines leave room at the bottom of the label for the button row.
        renderTextAndSomeEmptyLines(labelButton, languagesManager.getString("confirm_restart"), 2);
        labelButton.setAnimation(5);
        labelButton.setTouchable(false);

        // Yes takes the left half of the row at y 0.4, and no takes the right half.
        ButtonYio yesButton = buttonFactory.getButton(generateRectangle(0.05, 0.4, 0.45, 0.06), 1451, languagesManager.getString("yes"));
        yesButton.setAnimation(5);
        yesButton.setReaction(Reaction.rbRestartGame);
        yesButton.setShadow(false);

        ButtonYio noButton = buttonFactory.getButton(generateRectangle(0.5, 0.4, 0.45, 0.06), 1452, languagesManager.getString("no"));
        noButton.setAnimation(5);
        noButton.setReaction(Reaction.rbPauseMenu);
        // The back key acts like no.
        noButton.tagAsBackButton();
        noButton.setShadow(false);

        endMenuCreation();
    }
}
