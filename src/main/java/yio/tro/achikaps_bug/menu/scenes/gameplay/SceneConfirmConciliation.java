/*
 * Builds a modal yes/no dialog that asks whether to make peace. "Yes" turns the enemy base into a
 * friendly one through the friendly base manager and then hides the dialog. "No", and any touch on
 * the invisible button that covers the screen up to 0.9 of its height, only hides it. The
 * reactions are built in initialization, after the superclass setup.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;

public class SceneConfirmConciliation extends ModalSceneYio{

    private ButtonYio closeButton, textPanel, yesButton, noButton;
    private Reaction rbHide, rbYes;


    @Override
    protected void initialization() {
        super.initialization();
        initReactions();
    }


    @Override
    public void create() {
        createCloseButton();
        createTextPanel();
        createYesButton();
        createNoButton();
    }


    private void createNoButton() {
        noButton = buttonFactory.getButton(generateRectangle(0.5, 0.1, 0.45, 0.07), 1222, languagesManager.getString("no"));
        noButton.setReaction(rbHide);
        noButton.setAnimation(7, true);
        noButton.setShadow(false);
    }


    private void createYesButton() {
        yesButton = buttonFactory.getButton(generateRectangle(0.05, 0.1, 0.45, 0.07), 1223, languagesManager.getString("yes"));
        yesButton.setReaction(rbYes);
        yesButton.setAnimation(7, true);
        yesButton.setShadow(false);
    }


    private void createCloseButton() {
        closeButton = buttonFactory.getButton(generateRectangle(0, 0, 1, 0.9), 1221, null);
        closeButton.setReaction(rbHide);
        closeButton.setAnimation(2);
        // Never drawn; it exists only to catch touches outside the dialog and close it.
        closeButton.setRenderable(false);
    }


    private void initReactions() {
        rbHide = new Reaction() {
            @Override
            protected void reaction() {
                SceneConfirmConciliation.this.hide();
            }
        };

        rbYes = new Reaction() {
            @Override
            protected void reaction() {
                // Peace is applied before hiding, so the dialog closes only after the base has
                // changed side.
                gameController.friendlyBaseManager.turnEnemyBaseIntoFriend();
                SceneConfirmConciliation.this.hide();
            }
        };
    }


    private void createTextPanel() {
        textPanel = buttonFactory.getButton(generateRectangle(0.05, 0.1, 0.9, 0.2), 1220, null);
        // The prompt is rendered into the button only the first time; later openings reuse the
        // rendered text.
        if (textPanel.notRendered()) {
            textPanel.cleatText();
            textPanel.addTextLine(languagesManager.getString("confirm_make_peace"));
            // The two blank lines leave room at the bottom of the panel, where the yes and no
            // buttons overlap it at y 0.1.
            textPanel.addTextLine(" ");
            textPanel.addTextLine(" ");
            buttonRenderer.renderButton(textPanel);
        }
        textPanel.setTouchable(false);
        textPanel.setAnimation(7, true);
    }


    @Override
    public void hide() {
        destroyByIndex(1220);
    }
}
