/*
 * Edits the requests of a FriendlyEntity in a panel with ids 920 to 929 that holds an
 * EditRequestsUiElement with six rows. setFriendlyEntity must be called after create, since it
 * uses the element that create builds, and it loads the entity's current values into that element.
 * Hiding, whether through the close button or directly, writes the edited values back before the
 * panel and element are destroyed.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.game.friendly.FriendlyEntity;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_requests.EditRequestsUiElement;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneEditFriendlyEntityRequests extends GamePanelSceneYio {

    private EditRequestsUiElement editRequestsUiElement;
    FriendlyEntity friendlyEntity;
    private Reaction rbHide;


    public SceneEditFriendlyEntityRequests() {
        initReactions();
    }


    private void initReactions() {
        rbHide = new Reaction() {
            @Override
            protected void reaction() {
                hide();
            }
        };
    }


    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0, 0.1, 0.9, 0.6);
        // A width of 0.9 centres the panel at x = 0.5 - 0.45 = 0.05.
        base.x = 0.5f - base.width / 2;
    }


    @Override
    public void create() {
        createBaseAndCloseButton(920, 921, rbHide);

        basePanel.setAnimation(7, true);

        initStorageRequestUiElement();
    }


    private void initStorageRequestUiElement() {
        // The element is built once and reused, so each later create only makes it appear again.
        if (editRequestsUiElement == null) {
            editRequestsUiElement = new EditRequestsUiElement(menuControllerYio);
            double offset = 0.05;
            // With base x 0.05, y 0.1, width 0.9 and height 0.6, the element spans x 0.1, y 0.2,
            // width 0.8 and height 0.42.
            editRequestsUiElement.setPosition(generateRectangle(
                    base.x + offset,
                    base.y + 2 * offset,
                    base.width - 2 * offset,
                    0.7 * base.height
            ));
            editRequestsUiElement.setRowsNumber(6);
            menuControllerYio.addElementToScene(editRequestsUiElement);
        }

        editRequestsUiElement.appear();
    }


    @Override
    public void hide() {
        // Skips a hidden scene so the values are not applied twice.
        if (!isVisible()) return;

        applyValues();
        destroyByIndex(920, 929);
        editRequestsUiElement.destroy();
    }


    public void setFriendlyEntity(FriendlyEntity friendlyEntity) {
        this.friendlyEntity = friendlyEntity;
        editRequestsUiElement.setRequestsHolderYio(friendlyEntity);
        loadValues();
    }


    private void applyValues() {
        editRequestsUiElement.applyValues();
    }


    private void loadValues() {
        editRequestsUiElement.loadValues();
    }
}
