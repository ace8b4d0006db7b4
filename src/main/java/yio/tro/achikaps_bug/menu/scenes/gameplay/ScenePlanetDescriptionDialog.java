/*
 * Shows one PlanetDescriptionDialog element (id 721) as a modal scene. It is created and added on
 * the first create and reused afterwards, and hide destroys ids 720 to 729.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.menu.elements.gameplay.PlanetDescriptionDialog;

public class ScenePlanetDescriptionDialog extends ModalSceneYio {

    public PlanetDescriptionDialog dialog;


    @Override
    protected void initialization() {
        super.initialization();
        dialog = null;
    }


    private void checkToInitDialog() {
        if (dialog != null) return;
        dialog = new PlanetDescriptionDialog(menuControllerYio, 721);
        menuControllerYio.addElementToScene(dialog);
    }


    public boolean isCurrentlyVisible() {
        if (dialog == null) return false;
        // False before the first create; after that, the dialog counts as visible while its appear
        // factor is non-zero.
        return dialog.getFactor().get() != 0;
    }


    @Override
    public void create() {
        checkToInitDialog();
        dialog.appear();
    }


    @Override
    public void hide() {
        destroyByIndex(720, 729);
    }
}
