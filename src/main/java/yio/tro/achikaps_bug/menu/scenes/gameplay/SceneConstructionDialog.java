/*
 * Shows the construction dialog as a game panel scene. create adds a close button with id 660,
 * builds the ConstructionDialog with id 661 on the first call and reuses it afterward, then makes
 * it appear and renders its tabs. Ids 660 through 669 belong to this scene, both for filterElement
 * and for hide, which destroys that range. performFullUpdate and onBuildingsPermissionsChanged do
 * nothing until create has built the dialog once.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog.ConstructionDialog;

public class SceneConstructionDialog extends GamePanelSceneYio{

    public ConstructionDialog dialog;


    @Override
    protected void initialization() {
        super.initialization();
        dialog = null;
    }


    @Override
    protected void initBaseMetrics() {
        // nothing
    }


    @Override
    public void create() {
        createCloseButton(660, GameplayReactions.rbHideConstructionDialog);
        // Must run before createConstructionDialog, which calls dialog.appear with no null check.
        checkToInitConstructionDialog();
        createConstructionDialog();
        forceElementsToTop();
    }


    @Override
    protected boolean filterElement(InterfaceElement element) {
        return element.id >= 660 && element.id <= 669;
    }


    public void performFullUpdate() {
        if (dialog == null) return;

        dialog.initRecipes();
        dialog.updateAllTabs();
    }


    private void createConstructionDialog() {
        dialog.appear();
        dialog.renderAllTabs();
    }


    public void onBuildingsPermissionsChanged() {
        if (dialog == null) return;

        dialog.updateAllTabs();
    }


    private void checkToInitConstructionDialog() {
        if (dialog == null) {
            dialog = new ConstructionDialog(661, menuControllerYio);
            menuControllerYio.addElementToScene(dialog);
        }
    }


    @Override
    public void hide() {
        destroyByIndex(660, 669);
    }
}
