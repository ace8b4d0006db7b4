/*
 * Wraps a FriendlyEntityDialog that is built on the first create and reused afterward, then made
 * to appear. setEntity and updateRequestItems are ignored before that first create, and setEntity
 * also ignores a null entity. hide destroys the dialog but keeps the reference, so the next create
 * reuses the same object.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.game.friendly.FriendlyEntity;
import yio.tro.achikaps_bug.menu.elements.gameplay.friendly_bases.FriendlyEntityDialog;

public class SceneFriendlyEntityDialog extends ModalSceneYio {

    public FriendlyEntityDialog dialog;


    public SceneFriendlyEntityDialog() {
        dialog = null;
    }


    @Override
    public void create() {
        if (dialog == null) {
            initFriendlyEntityDialog();
        }
        dialog.appear();
    }


    public void setEntity(FriendlyEntity entity) {
        if (entity == null) return;
        if (dialog == null) return;

        dialog.setEntity(entity);
    }


    public void updateRequestItems() {
        if (dialog == null) return;

        dialog.updateRequestItems();
    }


    private void initFriendlyEntityDialog() {
        dialog = new FriendlyEntityDialog(menuControllerYio);
        dialog.setPosition(generateRectangle(0.1, 0.1, 0.8, 0.55));
        menuControllerYio.addElementToScene(dialog);
    }


    @Override
    public void hide() {
        if (dialog != null) {
            dialog.destroy();
        }
    }
}
