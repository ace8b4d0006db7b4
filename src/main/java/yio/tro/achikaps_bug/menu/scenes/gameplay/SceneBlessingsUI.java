/*
 * Shows a list of blessings: a title row followed by one row for each item held by the blessings
 * manager, plus a close button. The list is created and filled only once, on the first create;
 * later openings reuse it as it is, so changes to the blessings manager made after that do not
 * appear in it. The close button does not hide the scene itself; it asks the game controller to
 * deselect.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.game.blessings.BlessingItem;
import yio.tro.achikaps_bug.game.blessings.BlessingsManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.customizable_list.BlessingListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps_bug.menu.elements.customizable_list.TitleListItem;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class SceneBlessingsUI extends GamePanelSceneYio {

    public CustomizableListYio customizableListYio;
    /**
     * The close reaction deselects in the game controller instead of calling hide directly.
     */
    private Reaction rbClose;


    @Override
    protected void initialization() {
        super.initialization();
        customizableListYio = null;
        initReactions();
    }


    private void initReactions() {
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
        createCloseButton(2320, rbClose);
        initList();
        customizableListYio.appear();
        // Keeps the newly shown list and close button drawn above the other elements.
        forceElementsToTop();
    }


    private void initList() {
        // Returning early here also skips loadValues, so the items are loaded only once.
        if (customizableListYio != null) return;

        customizableListYio = new CustomizableListYio(menuControllerYio);
        customizableListYio.setPosition(generateRectangle(0.05, 0.08, 0.9, 0.55));
        customizableListYio.setCustomBackgroundTexture(GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false));
        menuControllerYio.addElementToScene(customizableListYio);
        loadValues();
    }


    private void loadValues() {
        // Removes any existing items first, so repeated loads do not duplicate rows.
        customizableListYio.clearItems();

        TitleListItem titleListItem = new TitleListItem();
        titleListItem.setTitle(languagesManager.getString("blessings"));
        customizableListYio.addItem(titleListItem);

        BlessingsManager blessingsManager = yioGdxGame.gameController.blessingsManager;
        for (BlessingItem it : blessingsManager.items) {
            BlessingListItem blessingListItem = new BlessingListItem();
            // Each row is added to the list first and bound to its blessing afterwards.
            customizableListYio.addItem(blessingListItem);

            blessingListItem.setBlessingItem(it);
        }
    }


    @Override
    public void hide() {
        destroyByIndex(2320, 2329);
        // The list is not in the destroyed id range, so it is destroyed separately.
        if (customizableListYio != null) {
            customizableListYio.destroy();
        }
    }
}
