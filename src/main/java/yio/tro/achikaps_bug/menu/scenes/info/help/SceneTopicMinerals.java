/*
 * Shows a back button and a list made of a localized title item followed by one item per entry in
 * MineralType.normalMineralTypes. The list is built, positioned and registered with the menu
 * controller only on the first create. Later calls reuse the same element and just call appear on
 * it, so the list's contents stay as first built.
 */
package yio.tro.achikaps_bug.menu.scenes.info.help;

import yio.tro.achikaps_bug.game.game_objects.MineralType;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps_bug.menu.elements.customizable_list.MiListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.TitleListItem;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;

public class SceneTopicMinerals extends SceneYio {

    /**
     * Null until the first create, then kept for the life of the scene.
     */
    CustomizableListYio customList;


    public SceneTopicMinerals() {
        customList = null;
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(1);

        spawnBackButton(430, Reaction.rbHelpMenuFromTopic);

        createList();
        // Runs on every create, including after the early return in createList, so a reused list
        // is shown again.
        customList.appear();

        endMenuCreation();
    }


    private void createList() {
        // Prevents a second registration with the menu controller and duplicated items when the
        // scene is reopened.
        if (customList != null) return;

        customList = new CustomizableListYio(menuControllerYio);
        customList.setPosition(generateRectangle(
                0.1, 0.05, 0.8, 0.8
        ));
        menuControllerYio.addElementToScene(customList);

        TitleListItem titleListItem = new TitleListItem();
        titleListItem.setTitle(LanguagesManager.getInstance().getString("minerals"));
        customList.addItem(titleListItem);

        MiListItem listItem;
        // Each int is a mineral type code given to setMineralType. The array's order becomes the
        // list's order, below the title.
        for (int i : MineralType.normalMineralTypes) {
            listItem = new MiListItem();
            listItem.setMineralType(i);
            customList.addItem(listItem);
        }
    }

}
