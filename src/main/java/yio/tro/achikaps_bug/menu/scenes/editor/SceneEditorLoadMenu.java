/*
 * Lists the level editor's save slots, taken from the "achikaps.editor_slot_prefs" store, in an
 * editable scrollable list. Tapping a row loads that slot, deleting a row removes the slot, and
 * renaming a row renames the slot. The list element and its behavior are built once in
 * initialization. Each create() places the list again and refills it from the save system.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.game.save.SaveSlotInfo;
import yio.tro.achikaps_bug.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ListBehaviorYio;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ListItemYio;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;

public class SceneEditorLoadMenu extends SceneYio {

    ScrollableListYio scrollableListYio;


    @Override
    protected void initialization() {
        super.initialization();
        scrollableListYio = new ScrollableListYio(331, menuControllerYio);
        scrollableListYio.setBehavior(getListBehavior());
        menuControllerYio.addElementToScene(scrollableListYio);
    }


    private ListBehaviorYio getListBehavior() {
        return new ListBehaviorYio() {
            @Override
            public void onItemClicked(ScrollableListYio scrollableListYio, int index) {
                ListItemYio listItemYio = scrollableListYio.getListItem(index);
                // The slot to load is identified by the clicked row's key.
                yioGdxGame.getSaveSystem().loadGame(5, listItemYio.getKey());
            }


            @Override
            public boolean deleteReaction(ScrollableListYio scrollableListYio, int index) {
                // The slot key is looked up by position in getSlotKeys rather than read from the
                // row. This relies on the rows being in the same order as that key list.
                String slotKey = yioGdxGame.getSaveSystem().getSlotKeys("achikaps.editor_slot_prefs").get(index);
                SaveSlotInfo slotInfo = yioGdxGame.getSaveSystem().getSlotInfo(slotKey, "achikaps.editor_slot_prefs");
                yioGdxGame.getSaveSystem().deleteSlot(slotInfo, "achikaps.editor_slot_prefs");
                return true;
            }


            @Override
            public void onItemRenamed(ScrollableListYio scrollableListYio, int index) {
                ListItemYio itemYio = scrollableListYio.getListItem(index);
                // By the time this is called, the row already holds the new name, so it is read
                // back and stored under the row's slot key.
                String slotKey = itemYio.getKey();
                String newName = itemYio.getName();
                yioGdxGame.getSaveSystem().renameSlot(slotKey, newName, "achikaps.editor_slot_prefs");
            }
        };
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(2);

        // The top bezel covers y 0.87 to 1 across the whole width and does not respond to touches.
        ButtonYio topBezel = buttonFactory.getButton(generateRectangle(0, 0.87, 1, 0.13), 330, null);
        topBezel.loadTexture("pixels/save_screen_top_background.png");
        topBezel.setTouchable(false);
        topBezel.setShadow(false);
        topBezel.setBorder(false);
        topBezel.setAnimation(1);

        spawnBackButton(331, EditorActions.rbEditorMenu).setSolidOnTouch(true);

        scrollableListYio.setPosition(generateRectangle(0.05, 0.05, 0.9, 0.8));
        // The active area ends at 0.87, the bottom edge of the bezel, so list touches stop below
        // the header.
        scrollableListYio.setActiveArea(generateRectangle(0, 0, 1, 0.87));
        scrollableListYio.setEditable(true);
        // Rows are reloaded from the save system on every create, so slots saved or deleted
        // elsewhere show up here.
        scrollableListYio.initItemsBySaveSystem(yioGdxGame.getSaveSystem(), "achikaps.editor_slot_prefs");
        scrollableListYio.appear();

        endMenuCreation();
    }
}
