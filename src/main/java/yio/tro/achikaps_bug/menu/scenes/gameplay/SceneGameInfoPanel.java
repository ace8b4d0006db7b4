/*
 * Hosts the GameInfoPanel in a centred game panel scene that uses ids 650 to 659. The panel, with
 * id 651, is built on the first create to fill the base rectangle and is reused afterward.
 * movePanel and updateMineralsBlocks do nothing until then. If the panel does not exist yet,
 * defaultValues runs create and then hide so that it gets built without staying on screen.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.game_info_panel.GameInfoPanel;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneGameInfoPanel extends GamePanelSceneYio{

    public GameInfoPanel gameInfoPanel;


    @Override
    protected void initialization() {
        super.initialization();
        gameInfoPanel = null;
    }


    @Override
    protected void initBaseMetrics() {
        double h = 0.7;
        base = new RectangleYio(0, 0.05, 0.9, h);
        // A width of 0.9 gives x = 0.05, and the panel spans y 0.05 to 0.75.
        base.x = 0.5f - base.width / 2;
    }


    @Override
    public void create() {
        createCloseButton(650, GameplayReactions.rbHideGameInfoPanel);
        checkToInitGameInfoPanel();
        gameInfoPanel.appear();
        forceElementsToTop();
        forceElementsToTop();
    }


    @Override
    protected boolean filterElement(InterfaceElement element) {
        return element.id >= 650 && element.id <= 659;
    }


    public void defaultValues() {
        if (gameInfoPanel != null) {
            gameInfoPanel.defaultValues();
        } else {
            create();
            hide();
        }
    }


    public void movePanel() {
        if (gameInfoPanel == null) return;

        gameInfoPanel.gipGraph.moveHorizontalStuff();
    }


    public void updateMineralsBlocks() {
        if (gameInfoPanel == null) return;
        if (!gameInfoPanel.isVisible()) return;
        // Titles are updated only once the panel has fully appeared (factor 1), not during its
        // appear animation and not while it is hidden.
        if (gameInfoPanel.getFactor().get() < 1) return;

        gameInfoPanel.updateItemTitles();
    }


    private void checkToInitGameInfoPanel() {
        if (gameInfoPanel == null) {
            gameInfoPanel = new GameInfoPanel(651, menuControllerYio);
            gameInfoPanel.setPosition(generateRectangle(base.x, base.y, base.width, base.height));
            menuControllerYio.addElementToScene(gameInfoPanel);
        }
    }


    @Override
    public void hide() {
        destroyByIndex(650, 659);
    }
}
