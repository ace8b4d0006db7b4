/*
 * Lists presents for a friendly entity: a title row followed by one PresentListItem per normal
 * mineral type, in a list built on the first create next to a close button with id 1240. The items
 * are filled once, when the list is built. setFriendlyEntity must follow create, since it walks
 * the list's items, attaching the entity to each present item and syncing it. hide destroys the
 * button and the list but keeps the list object for reuse.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.game.friendly.FriendlyEntity;
import yio.tro.achikaps_bug.game.game_objects.MineralType;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps_bug.menu.elements.customizable_list.PresentListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.TitleListItem;

public class SceneFriendlyPresents extends ModalSceneYio {

    private CustomizableListYio customizableListYio;
    FriendlyEntity friendlyEntity;
    private Reaction rbHide;


    @Override
    protected void initialization() {
        super.initialization();
        customizableListYio = null;
        initReactions();
    }


    @Override
    public void create() {
        createCloseButton(1240, rbHide);

        createCustomizableList();
    }


    private void loadValues() {
        // Clearing first keeps the title and mineral rows from being added twice.
        customizableListYio.clearItems();

        TitleListItem titleListItem = new TitleListItem();
        titleListItem.setTitle(languagesManager.getString("presents"));
        customizableListYio.addItem(titleListItem);

        PresentListItem presentListItem;
        // Rows appear in the order of MineralType.normalMineralTypes.
        for (int mineralType : MineralType.normalMineralTypes) {
            presentListItem = new PresentListItem();
            presentListItem.setMineralType(mineralType);
            customizableListYio.addItem(presentListItem);
        }
    }


    private void createCustomizableList() {
        initCustomList();
        customizableListYio.appear();
    }


    private void initCustomList() {
        // Because the list and its items are built only once, later creates show the same items,
        // and the current entity reaches them only through setFriendlyEntity.
        if (customizableListYio != null) return;

        customizableListYio = new CustomizableListYio(menuControllerYio);
        customizableListYio.setPosition(generateRectangle(0.05, 0.1, 0.9, 0.6));
        menuControllerYio.addElementToScene(customizableListYio);

        loadValues();
    }


    private void initReactions() {
        rbHide = new Reaction() {
            @Override
            protected void reaction() {
                hide();
            }
        };
    }


    @Override
    public void hide() {
        destroyByIndex(1240);
        customizableListYio.destroy();
    }


    public void setFriendlyEntity(FriendlyEntity friendlyEntity) {
        this.friendlyEntity = friendlyEntity;

        PresentListItem presentListItem;
        for (AbstractCustomListItem abstractCustomListItem : customizableListYio.items) {
            // Skips the title row, which is not a PresentListItem.
            if (!(abstractCustomListItem instanceof PresentListItem)) continue;

            presentListItem = (PresentListItem) abstractCustomListItem;
            presentListItem.setFriendlyEntity(friendlyEntity);
            presentListItem.sync();
        }
    }
}
