/*
 * Builds a modal dialog that confirms deleting the selected planet. "Yes" deletes the selected
 * planet and then hides the dialog; "No" only hides it. The reactions are built in the
 * constructor, so they exist before any create call.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;

public class SceneConfirmDeletePlanet extends ModalSceneYio{

    private Reaction rbHide, rbApply;


    public SceneConfirmDeletePlanet() {
        initReactions();
    }


    private void initReactions() {
        rbHide = new Reaction() {
            @Override
            protected void reaction() {
                SceneConfirmDeletePlanet.this.hide();
            }
        };
        rbApply = new Reaction() {
            @Override
            protected void reaction() {
                gameController.planetsManager.deleteSelectedPlanet();
                SceneConfirmDeletePlanet.this.hide();
            }
        };
    }


    @Override
    public void create() {
        double y = 0.2;

        // A screen-wide, undrawn, silent button with no reaction, which absorbs touches outside
        // the dialog without doing anything.
        ButtonYio invisibleButton = buttonFactory.getButton(generateRectangle(0, 0, 1, 1), 1413, null);
        invisibleButton.setRenderable(false);
        invisibleButton.setSilent(true);

        ButtonYio labelButton = buttonFactory.getButton(generateRectangle(0.05, y, 0.9, 0.15), 1410, null);
        // The two empty lines below the prompt leave space for the yes and no buttons, which share
        // the label's bottom edge at y 0.2.
        renderTextAndSomeEmptyLines(labelButton, languagesManager.getString("confirm_delete_planet"), 2);
        labelButton.setAnimation(7, true);
        labelButton.setTouchable(false);

        ButtonYio yesButton = buttonFactory.getButton(generateRectangle(0.05, y, 0.45, 0.06), 1411, languagesManager.getString("yes"));
        yesButton.setAnimation(7, true);
        yesButton.setReaction(rbApply);
        yesButton.setShadow(false);

        ButtonYio noButton = buttonFactory.getButton(generateRectangle(0.5, y, 0.45, 0.06), 1412, languagesManager.getString("no"));
        noButton.setAnimation(7, true);
        noButton.setReaction(rbHide);
        // Marked as the back button, so the back action takes the same path as pressing "No".
        noButton.tagAsBackButton();
        noButton.setShadow(false);
    }


    @Override
    public void hide() {
        // The range includes the invisible button 1413 along with the label and both answer
        // buttons.
        destroyByIndex(1410, 1419);
    }


}
