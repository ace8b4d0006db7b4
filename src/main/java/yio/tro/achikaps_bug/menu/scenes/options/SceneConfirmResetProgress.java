/*
 * Confirmation dialog made of a non-touchable text label with yes and no buttons along its lower
 * edge. Yes only calls CampaignProgressManager.resetProgress. No applies rbMoreSettings and is
 * tagged as the back button.
 */
package yio.tro.achikaps_bug.menu.scenes.options;

import yio.tro.achikaps_bug.game.save.CampaignProgressManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;

public class SceneConfirmResetProgress extends SceneYio {

    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(3);

        ButtonYio labelButton = buttonFactory.getButton(generateRectangle(
                0.05, 0.4,
                0.9, 0.22
        ), 750, null);
        // Three empty lines after the text keep the lower part of the label free, because the
        // buttons share the label's y of 0.4.
        renderTextAndSomeEmptyLines(labelButton, languagesManager.getString("confirm_reset_progress"), 3);
        labelButton.setAnimation(5);
        labelButton.setTouchable(false);

        // The yes and no buttons each take half of the label's 0.9 width, covering 0.05–0.5 and
        // 0.5–0.95, so together they match the label's span.
        ButtonYio yesButton = buttonFactory.getButton(generateRectangle(
                0.05, 0.4,
                0.45, 0.06
        ), 751, languagesManager.getString("yes"));
        yesButton.setAnimation(5);
        yesButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                CampaignProgressManager.getInstance().resetProgress();
            }
        });
        yesButton.setShadow(false);

        ButtonYio noButton = buttonFactory.getButton(generateRectangle(
                0.5, 0.4,
                0.45, 0.06
        ), 752, languagesManager.getString("no"));
        noButton.setAnimation(5);
        noButton.setReaction(Reaction.rbMoreSettings);
        // Tagged as the back button, so the dialog's back action uses the same reaction as no.
        noButton.tagAsBackButton();
        noButton.setShadow(false);

        endMenuCreation();
    }

}
