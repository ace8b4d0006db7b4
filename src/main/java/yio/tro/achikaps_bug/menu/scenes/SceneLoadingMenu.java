/*
 * Shows the save slots in a ScrollableListYio. The list is created once in initialization, given
 * its behavior there and added to the menu controller. On each create it is positioned, refilled
 * from the save system and shown. The behavior maps list actions onto the save system by each
 * item's key against the PREFS store: a click loads the slot, a delete removes it, and a rename
 * stores the item's name.
 */
package yio.tro.achikaps_bug.menu.scenes;

import yio.tro.achikaps_bug.game.save.SaveSlotInfo;
import yio.tro.achikaps_bug.game.save.SaveSystem;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ListBehaviorYio;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ListItemYio;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ScrollableListYio;

/**
 * Lists the save slots of "achikaps.slot_prefs"; a tap loads that slot, and slots can be renamed
 * and deleted.
 */
public class SceneLoadingMenu extends SceneYio {

    public static final String PREFS = SaveSystem.SAVE_SLOT_PREFS;
    ScrollableListYio scrollableListYio;


    @Override
    protected void initialization() {
        super.initialization();
        scrollableListYio = new ScrollableListYio(1492, menuControllerYio);
        scrollableListYio.setBehavior(new ListBehaviorYio() {
            @Override
            public void onItemClicked(ScrollableListYio scrollableListYio, int index) {
                ListItemYio listItemYio = scrollableListYio.getListItem(index);
                // The item's key, not its shown name, identifies the slot to load.
                yioGdxGame.getSaveSystem().loadGame(2, listItemYio.getKey());
            }


            @Override
            public boolean deleteReaction(ScrollableListYio scrollableListYio, int index) {
                String slotKey = scrollableListYio.getListItem(index).getKey();
                // The slot info is looked up by key first because deleteSlot takes the info
                // object.
                SaveSlotInfo slotInfo = yioGdxGame.getSaveSystem().getSlotInfo(slotKey, PREFS);
                yioGdxGame.getSaveSystem().deleteSlot(slotInfo, PREFS);
                return true;
            }


            @Override
            public void onItemRenamed(ScrollableListYio scrollableListYio, int index) {
                ListItemYio itemYio = scrollableListYio.getListItem(index);
                // Renames by key using the name the item holds at this moment.
                yioGdxGame.getSaveSystem().renameSlot(itemYio.getKey(), itemYio.getName(), PREFS);
            }
        });
        menuControllerYio.addElementToScene(scrollableListYio);
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(2);

        // A strip across the top 13% of the screen that takes no touches; the list's active area
        // stops just beneath it, at 0.87.
        ButtonYio topBezel = buttonFactory.getButton(generateRectangle(0, 0.87, 1, 0.13), 1490, null);
        loadButtonOnce(topBezel, "pixels/save_screen_top_background.png");
        topBezel.setTouchable(false);
        topBezel.setShadow(false);
        topBezel.setBorder(false);
        topBezel.setAnimation(1);

        spawnBackButton(1491, Reaction.rbChooseGameModeMenu).setSolidOnTouch(true);

        scrollableListYio.setPosition(generateRectangle(0.05, 0.05, 0.9, 0.8));
        // The active area covers the full width below the bezel, larger than the list's own 0.9 by
        // 0.8 rectangle.
        scrollableListYio.setActiveArea(generateRectangle(0, 0, 1, 0.87));
        scrollableListYio.setEditable(true);
        // Items are rebuilt from the save system on every create, so slots saved since the last
        // visit appear.
        scrollableListYio.initItemsBySaveSystem(yioGdxGame.getSaveSystem(), PREFS);
        scrollableListYio.appear();

        endMenuCreation();
    }
}
