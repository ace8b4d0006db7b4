/*
 * Shows a game panel with a list titled "transmitter" that has one item for each TransmitType
 * constant, plus a close button. The list is built, styled and filled only on the first create;
 * later opens just make it appear and push the elements to the top. The close reaction only
 * deselects and does not call hide itself. hide destroys ids 2310 to 2319 and the list.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps_bug.menu.elements.customizable_list.TitleListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.TransmitListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.TransmitType;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class SceneTransmitterUI extends GamePanelSceneYio {

    public CustomizableListYio customizableListYio;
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
                // Only clears the game selection; this reaction doesn't hide the scene.
                yioGdxGame.gameController.deselect();
            }
        };
    }


    @Override
    protected void initBaseMetrics() {

    }


    @Override
    public void create() {
        createCloseButton(2310, rbClose);
        initTransmitUI();
        customizableListYio.appear();
        // Called after the list appears, so the close button and list are drawn above other
        // elements.
        forceElementsToTop();
    }


    private void initTransmitUI() {
        if (customizableListYio != null) return;

        customizableListYio = new CustomizableListYio(menuControllerYio);
        customizableListYio.setPosition(generateRectangle(0.05, 0.08, 0.9, 0.4));
        customizableListYio.setCustomBackgroundTexture(GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false));
        // Scrolling is turned off, so the title and all transmit items have to fit in a height of
        // 0.4.
        customizableListYio.setScrollingEnabled(false);
        menuControllerYio.addElementToScene(customizableListYio);

        // Items are loaded only here, during the one-time build, and not on later creates.
        loadValues();
    }


    private void loadValues() {
        // Clearing first keeps a second call from duplicating the title and items.
        customizableListYio.clearItems();

        TitleListItem titleListItem = new TitleListItem();
        titleListItem.setTitle(languagesManager.getString("transmitter"));
        customizableListYio.addItem(titleListItem);

        // Adds one item per enum constant, in declaration order.
        for (TransmitType transmitType : TransmitType.values()) {
            TransmitListItem transmitListItem = new TransmitListItem();
            transmitListItem.setTransmitType(transmitType);
            customizableListYio.addItem(transmitListItem);
        }
    }


    @Override
    public void hide() {
        destroyByIndex(2310, 2319);

        // The list is null if hide runs before the first create, hence the check.
        if (customizableListYio != null) {
            customizableListYio.destroy();
        }
    }
}
