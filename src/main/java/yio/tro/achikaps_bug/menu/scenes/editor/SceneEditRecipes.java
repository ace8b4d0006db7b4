/*
 * Modal scene that shows the recipe-editing dialog above an invisible full-screen close button.
 * The dialog (id 811) is created once and made to appear on every create. hide destroys ids 810 to
 * 819, which covers both the close button and the dialog.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_recipes_list.EditRecipesListDialog;
import yio.tro.achikaps_bug.menu.scenes.gameplay.ModalSceneYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneEditRecipes extends ModalSceneYio {


    private ButtonYio closeButton;
    public EditRecipesListDialog editRecipesListDialog;


    @Override
    protected void initialization() {
        super.initialization();
        editRecipesListDialog = null;
    }


    @Override
    public void create() {
        createCloseButton();
        createDialog();
    }


    private void createDialog() {
        // Built only on the first create and reused after that.
        if (editRecipesListDialog == null) {
            editRecipesListDialog = new EditRecipesListDialog(menuControllerYio, 811);
            editRecipesListDialog.setPosition(generateRectangle(0.05, 0.1, 0.9, 0.7));
            menuControllerYio.addElementToScene(editRecipesListDialog);
        }
        editRecipesListDialog.appear();
    }


    private void createCloseButton() {
        // Invisible button covering the screen up to height 0.9, so a tap outside the dialog hides
        // the scene.
        RectangleYio position = generateRectangle(0, 0, 1, 0.9);
        closeButton = buttonFactory.getButton(position, 810, null);
        closeButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                hide();
            }
        });
        closeButton.setAnimation(2);
        closeButton.setRenderable(false);
    }


    @Override
    public void hide() {
        destroyByIndex(810, 819);
    }


}
