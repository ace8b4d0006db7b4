/*
 * Lets the player edit a building price through an EditRequestsUiElement inside a panel with ids
 * 930 to 939. create builds the panel and a reused edit element. setRecipesManager must follow
 * create, since it uses that element, and it loads the current values into it. Hiding writes the
 * edited values back, refreshes the construction dialog and reopens it in edit-recipes mode.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.game.game_objects.planets.RecipesManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_requests.EditRequestsUiElement;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneEditBuildingPrice extends GamePanelSceneYio{

    private EditRequestsUiElement editRequestsUiElement;
    private Reaction rbHide;
    private RecipesManager recipesManager;


    public SceneEditBuildingPrice() {
        initReactions();
    }


    private void initReactions() {
        // Order matters here: hide applies the values and calls performFullUpdate on the
        // construction dialog before create reopens it. create leaves the dialog non-null, so
        // setEditRecipesMode can follow it.
        rbHide = new Reaction() {
            @Override
            protected void reaction() {
                hide();
                Scenes.constructionDialog.create();
                Scenes.constructionDialog.dialog.setEditRecipesMode(true);
            }
        };
    }


    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0, 0.1, 0.9, 0.4);
        // Centres the panel horizontally: a width of 0.9 gives x = 0.5 - 0.45 = 0.05.
        base.x = 0.5f - base.width / 2;
    }


    @Override
    public void create() {
        createBaseAndCloseButton(930, 931, rbHide);

        basePanel.setAnimation(7, true);

        initStorageRequestUiElement();
    }


    private void initStorageRequestUiElement() {
        if (editRequestsUiElement == null) {
            editRequestsUiElement = new EditRequestsUiElement(menuControllerYio);
            double offset = 0.05;
            // With base x 0.05, y 0.1, width 0.9 and height 0.4, the element spans x 0.1, y 0.2,
            // width 0.8 and height 0.22.
            editRequestsUiElement.setPosition(generateRectangle(
                    base.x + offset,
                    base.y + 2 * offset,
                    base.width - 2 * offset,
                    0.55 * base.height
            ));
            editRequestsUiElement.setRowsNumber(3);
            editRequestsUiElement.setBalanceEnabled(true);
            editRequestsUiElement.setForbidZero(true);
            editRequestsUiElement.setTitle("price");
            menuControllerYio.addElementToScene(editRequestsUiElement);
        }

        editRequestsUiElement.appear();
    }


    @Override
    public void hide() {
        // Returning early when the scene is not visible keeps a repeated hide from applying the
        // values and refreshing the construction dialog a second time.
        if (!isVisible()) return;

        applyValues();
        destroyByIndex(930, 939);
        editRequestsUiElement.destroy();
    }


    public void setRecipesManager(RecipesManager recipesManager) {
        this.recipesManager = recipesManager;
        editRequestsUiElement.setRequestsHolderYio(recipesManager);
        loadValues();
    }


    private void applyValues() {
        editRequestsUiElement.applyValues();

        Scenes.constructionDialog.performFullUpdate();
    }


    private void loadValues() {
        editRequestsUiElement.loadValues();
    }
}
