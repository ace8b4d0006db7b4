/*
 * Lists the save slots of one preferences set and writes the running game into one of them.
 * initialization builds the list and the new-slot reaction once. Each create lays out the top
 * bezel, the back button and the new-slot button, then refills the list from the save system. A
 * tap on an item overwrites that slot and the new-slot button adds a slot; both paths end in
 * onSaved. getPrefs, getFirstId, onSaved and getBackReaction are the hooks a subclass overrides.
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
 * Saves the match into a new slot or over an existing one of "achikaps.slot_prefs"; slots can be
 * renamed and deleted here. After saving, the pause menu returns. The editor's save scene is the
 * same over its own slots.
 */
public class SceneSavingMenu extends SceneYio {

    /**
     * Built once in initialization; create only positions it and refills its items.
     */
    ScrollableListYio scrollableListYio;
    private Reaction rbNewSlot;


    @Override
    protected void initialization() {
        super.initialization();
        // Ids are offsets from getFirstId: +0 top bezel, +1 back button, +2 this list, +3 new-slot
        // button. Overriding getFirstId moves all four together.
        scrollableListYio = new ScrollableListYio(getFirstId() + 2, menuControllerYio);
        scrollableListYio.setBehavior(getListBehavior());
        menuControllerYio.addElementToScene(scrollableListYio);

        rbNewSlot = new Reaction() {
            @Override
            protected void reaction() {
                saveToNewSlot();
            }
        };
    }


    private ListBehaviorYio getListBehavior() {
        return new ListBehaviorYio() {
            @Override
            public void onItemClicked(ScrollableListYio scrollableListYio, int index) {
                ListItemYio listItemYio = scrollableListYio.getListItem(index);
                // The item's key identifies the slot, so overwriting goes by key and not by list
                // position.
                saveToExistingSlot(listItemYio.getKey());
            }


            @Override
            public boolean deleteReaction(ScrollableListYio scrollableListYio, int index) {
                String slotKey = scrollableListYio.getListItem(index).getKey();
                // The slot info is fetched by key first because deleteSlot takes the info object,
                // not the key.
                SaveSlotInfo slotInfo = getSaveSystem().getSlotInfo(slotKey, getPrefs());
                getSaveSystem().deleteSlot(slotInfo, getPrefs());
                return true;
            }


            @Override
            public void onItemRenamed(ScrollableListYio scrollableListYio, int index) {
                ListItemYio itemYio = scrollableListYio.getListItem(index);
                // The item already holds the new name, which is stored for the slot under its key.
                getSaveSystem().renameSlot(itemYio.getKey(), itemYio.getName(), getPrefs());
            }
        };
    }


    private SaveSystem getSaveSystem() {
        return yioGdxGame.getSaveSystem();
    }


    protected String getPrefs() {
        return SaveSystem.SAVE_SLOT_PREFS;
    }


    /**
     * First of four consecutive ids, 1480 to 1483.
     */
    protected int getFirstId() {
        return 1480;
    }


    protected void onSaved() {
        Scenes.pauseMenu.create();
    }


    protected Reaction getBackReaction() {
        return Reaction.rbPauseMenu;
    }


    private void saveToNewSlot() {
        // The info describes the game as it is now, including a key for the new slot.
        SaveSlotInfo saveSlotInfo = yioGdxGame.gameController.createCurrentSaveSlotInfo();
        // The slot is registered in the preferences before saveGame writes the game under its key.
        getSaveSystem().addSlot(saveSlotInfo, getPrefs());
        getSaveSystem().saveGame(saveSlotInfo.key);
        onSaved();
    }


    /**
     * A name that the player gave the slot is kept; a default name is replaced by the current one.
     */
    private void saveToExistingSlot(String key) {
        SaveSlotInfo saveSlotInfo = yioGdxGame.gameController.createCurrentSaveSlotInfo();
        SaveSlotInfo oldInfo = getSaveSystem().getSlotInfo(key, getPrefs());
        if (getSaveSystem().wasSlotRenamed(oldInfo)) {
            saveSlotInfo.name = oldInfo.name;
        }
        // The fresh info's own key is dropped, so editSlot updates the chosen slot rather than
        // describing a new one.
        saveSlotInfo.key = key;
        getSaveSystem().editSlot(key, saveSlotInfo, getPrefs());
        // The game is written under the old key after the slot entry has been updated.
        getSaveSystem().saveGame(key);
        onSaved();
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(2);

        ButtonYio topBezel = buttonFactory.getButton(generateRectangle(0, 0.87, 1, 0.13), getFirstId(), null);
        loadButtonOnce(topBezel, "pixels/save_screen_top_background.png");
        topBezel.setTouchable(false);
        topBezel.setShadow(false);
        topBezel.setBorder(false);
        topBezel.setAnimation(1);

        spawnBackButton(getFirstId() + 1, getBackReaction()).setSolidOnTouch(true);

        ButtonYio newSlotButton = buttonFactory.getButton(generateRectangle(0.55, 0.9, 0.4, 0.07), getFirstId() + 3, languagesManager.getString("new_slot"));
        newSlotButton.setReaction(rbNewSlot);
        newSlotButton.setAnimation(1);

        scrollableListYio.setPosition(generateRectangle(0.05, 0.05, 0.9, 0.8));
        // The active area ends at 0.87, the lower edge of the top bezel.
        scrollableListYio.setActiveArea(generateRectangle(0, 0, 1, 0.87));
        scrollableListYio.setEditable(true);
        // Refilled on every create, so slots added, renamed or deleted earlier show up on the next
        // visit.
        scrollableListYio.initItemsBySaveSystem(getSaveSystem(), getPrefs());
        scrollableListYio.appear();

        endMenuCreation();
    }
}
