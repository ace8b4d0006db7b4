/*
 * Yes/no dialog that asks before generating a random adventure. Yes calls
 * editorManager.onGenerateRandomAdventureButtonPressed and then hides; No only hides. Its three
 * buttons use ids 570 to 572, which hide removes as the range 570 to 579.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.scenes.gameplay.ModalSceneYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneConfirmGenerateRandomAdventure extends ModalSceneYio {

    private Reaction rbNo;
    private Reaction rbYes;
    private ButtonYio labelButton;

    public SceneConfirmGenerateRandomAdventure() {
        labelButton = null;
        initReactions();
    }


    /**
     * Built once in the constructor and reused by every create.
     */
    private void initReactions() {
        rbYes = new Reaction() {
            @Override
            protected void reaction() {
                gameController.editorManager.onGenerateRandomAdventureButtonPressed();
                hide();
            }
        };
        rbNo = new Reaction() {
            @Override
            protected void reaction() {
                hide();
            }
        };
    }


    public boolean isVisible() {
        // False before the first create. Otherwise it is true while the label's animation factor
        // is above zero, which includes while it is fading out.
        return labelButton != null && labelButton.getFactor().get() > 0;
    }


    @Override
    public void create() {
        RectangleYio position = generateRectangle(0.05, 0.3, 0.9, 0.15);
        labelButton = buttonFactory.getButton(position, 570, null);
        // The two empty lines leave space at the bottom of the label for the yes/no row, which
        // starts at the same y of 0.3.
        renderTextAndSomeEmptyLines(labelButton, languagesManager.getString("confirm_random_adventure"), 2);
        labelButton.setAnimation(7, true);
        labelButton.setTouchable(false);

        position = generateRectangle(0.05, 0.3, 0.45, 0.06);
        ButtonYio yesButton = buttonFactory.getButton(position, 571, languagesManager.getString("yes"));
        yesButton.setAnimation(7, true);
        yesButton.setReaction(rbYes);
        yesButton.setShadow(false);

        position = generateRectangle(0.5, 0.3, 0.45, 0.06);
        ButtonYio noButton = buttonFactory.getButton(position, 572, languagesManager.getString("no"));
        noButton.setAnimation(7, true);
        noButton.setReaction(rbNo);
        // The back action triggers No, so backing out cancels without generating.
        noButton.tagAsBackButton();
        noButton.setShadow(false);
    }


    @Override
    public void hide() {
        destroyByIndex(570, 579);
    }
}
