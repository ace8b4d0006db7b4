/*
 * Shows the quick construction panel (id 711) together with a close button (id 710). The panel is
 * created once and reused, and hide destroys ids 710 to 719.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps_bug.menu.elements.gameplay.quick_construction.QuickConstructionPanel;

public class SceneQuickConstruction extends GamePanelSceneYio {

    QuickConstructionPanel quickConstructionPanel;


    @Override
    protected void initialization() {
        super.initialization();
        quickConstructionPanel = null;
    }


    @Override
    protected void initBaseMetrics() {

    }


    @Override
    public void create() {
        createCloseButton(710, GameplayReactions.rbHideQuickConstruction);
        checkToInitPanel();
        quickConstructionPanel.appear();
    }


    /**
     * The panel is added to the scene only the first time, so repeated opens don't add duplicates.
     */
    private void checkToInitPanel() {
        if (quickConstructionPanel != null) return;
        quickConstructionPanel = new QuickConstructionPanel(menuControllerYio, 711);
        menuControllerYio.addElementToScene(quickConstructionPanel);
    }


    @Override
    public void hide() {
        destroyByIndex(710, 719);
    }
}
