/*
 * Shows a help panel listing every normal mineral type under a "minerals" title. The list is built
 * and added to the scene only on the first create; later opens just make it appear again. hide
 * destroys the list on its own, then the id range 440 to 449, which holds the base and close
 * button.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.game.game_objects.MineralType;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps_bug.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps_bug.menu.elements.customizable_list.MiListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.TitleListItem;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneMineralsHelpPanel extends GamePanelSceneYio {

    CustomizableListYio customList = null;


    @Override
    protected void initBaseMetrics() {
        double h = 1.5 * GraphicsYio.convertToHeight(0.8);
        base = new RectangleYio(0, 0.1, 0.6, h);
        // The base is 0.6 wide and centered, so x = 0.5 - 0.3 = 0.2.
        base.x = 0.5f - base.width / 2;
    }


    @Override
    public void hide() {
        // The list has no id in the 440 range, so it is destroyed explicitly before the range.
        customList.destroy();
        destroyByIndex(440, 449);
    }


    @Override
    public void create() {
        createBaseAndCloseButton(440, 441, GameplayReactions.rbHideMineralsHelpPanel);
        createList();
        customList.appear();
    }


    public boolean isCurrentlyVisible() {
        // Also counts as visible while the list is starting to appear and its factor may still be
        // zero.
        return customList != null && (customList.getFactor().get() > 0 || customList.getFactor().isInAppearState());
    }


    private void createList() {
        // Guard that keeps items from being added twice; the title comes first, then one item per
        // entry of normalMineralTypes in array order.
        if (customList != null) return;
        MiListItem minItem;
        customList = new CustomizableListYio(menuControllerYio);
        customList.setPosition(generateRectangle(0.1, 0.05, 0.8, 0.8));
        menuControllerYio.addElementToScene(customList);
        TitleListItem titleItem = new TitleListItem();
        titleItem.setTitle(LanguagesManager.getInstance().getString("minerals"));
        customList.addItem(titleItem);
        for (int mineralType : MineralType.normalMineralTypes) {
            minItem = new MiListItem();
            minItem.setMineralType(mineralType);
            customList.addItem(minItem);
        }
    }
}
