/*
 * Shows the upgrades list as a gameplay panel with a close button that deselects the current
 * selection. The list element is built on the first create and kept afterwards, so later create
 * calls only make it appear again. hide destroys the list and the close-button id range. The
 * visibility check reads the list's animation factor.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.game.upgrades.Upgrade;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.gameplay.upgrades_list.UpgradesUiElement;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class SceneUpgradesUI extends GamePanelSceneYio{

    private Reaction rbClose;
    public UpgradesUiElement upgradesUiElement;


    @Override
    protected void initialization() {
        super.initialization();
        upgradesUiElement = null;
        initReactions();
    }


    private void initReactions() {
        // Closing works by clearing the game controller's selection rather than by hiding this
        // scene directly.
        rbClose = new Reaction() {
            @Override
            protected void reaction() {
                yioGdxGame.gameController.deselect();
            }
        };
    }


    @Override
    protected void initBaseMetrics() {

    }


    @Override
    public void create() {
        createCloseButton(2300, rbClose);
        initUpgradesUI();
        upgradesUiElement.appear();
        forceElementsToTop();
    }


    private void initUpgradesUI() {
        // This guard makes repeated create calls reuse one element instead of adding another to
        // the scene.
        if (upgradesUiElement == null){
            upgradesUiElement = new UpgradesUiElement(menuControllerYio);
            upgradesUiElement.setPosition(generateRectangle(0.05, 0.08, 0.9, GraphicsYio.convertToHeight(1)));

            upgradesUiElement.setCustomBackgroundTexture(GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png",
                    false));

            menuControllerYio.addElementToScene(upgradesUiElement);
        }
    }


    public void onUpgradesReturnedToDefaultValues() {
        // Values are reloaded only once the element exists; before the first create there is
        // nothing to refresh.
        if (upgradesUiElement != null) upgradesUiElement.loadValues();
    }


    public void onUpgradeStatusChanged(Upgrade upgrade) {
        // Status updates are skipped while the list is hidden or not yet built, which also keeps
        // the next call from reaching a null element.
        if (!isCurrentlyVisible()) return;

        upgradesUiElement.onUpgradeStatusChanged(upgrade);
    }


    public boolean isCurrentlyVisible() {
        return upgradesUiElement != null && upgradesUiElement.getFactor().get() > 0;
    }


    @Override
    public void hide() {
        // Ids 2300 to 2309 cover the close button created with id 2300.
        destroyByIndex(2300, 2309);
        if (upgradesUiElement != null) upgradesUiElement.destroy();
    }

}
