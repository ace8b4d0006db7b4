/*
 * Keeps rows in listItems and places them each frame: move advances the scroll engine, gives every
 * row a vertical delta from its index and the scroll, moves the rows, and then puts the edit icons
 * on the edited row. Touches feed a click detector, a long-tap detector and the scroll engine
 * together. A release that counts as a click either picks a row or, in edit mode, acts on an icon.
 * inEditMode and editedItem change together through enterEditMode and exitEditMode, and every
 * change to the row count recomputes the scroll limits.
 */
package yio.tro.achikaps_bug.menu.elements.scrollable_list;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.SoundManagerYio;
import yio.tro.achikaps_bug.game.save.SaveSystem;
import yio.tro.achikaps_bug.menu.KeyboardManager;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.keyboard.AbstractKbReaction;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.ClickDetector;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.LongTapDetector;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;
import yio.tro.achikaps_bug.stuff.scroll_engine.ScrollEngineYio;

/**
 * Scrollable list of named rows, such as save slots. A tap reports the row to the behavior. When
 * the list is editable, a long press puts one row in edit mode, which shows a rename and a delete
 * icon on it.
 */
public class ScrollableListYio extends InterfaceElement {

    RectangleYio position;
    public RectangleYio viewPosition;
    /**
     * Touches outside this rectangle are left to other elements; setActiveArea sets it apart from
     * position.
     */
    public RectangleYio activeArea;
    FactorYio appearFactor;
    public ArrayList<ListItemYio> listItems;
    public ListBehaviorYio listBehavior;
    public BitmapFont nameFont;
    public BitmapFont descFont;
    /**
     * Row height: 10% of the screen height.
     */
    public double itemHeight;
    /**
     * Gap between the top edge of the list and its first row.
     */
    public double scrollOffset;
    /**
     * True from a touchDown inside activeArea until its touchUp. Drags are handled and the
     * long-tap detector is ticked only while it is true.
     */
    public boolean touched;
    public boolean inEditMode;
    boolean canBeEdited;
    boolean editable;
    /**
     * The row that shows the icons; it is non-null only while inEditMode is true.
     */
    ListItemYio editedItem;
    public PointYio initialTouch;
    PointYio currentTouch;
    /**
     * Previous touch point, used for the drag distance of each event.
     */
    PointYio lastTouch;
    ClickDetector clickDetector;
    LongTapDetector longTapDetector;
    ScrollEngineYio scrollEngineYio;
    RectangleYio deleteIconPosition;
    RectangleYio renameIconPosition;


    public ScrollableListYio(int id, MenuControllerYio menuControllerYio) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        activeArea = new RectangleYio();
        appearFactor = new FactorYio();
        listItems = new ArrayList<>();
        listBehavior = null;
        nameFont = Fonts.gameFont;
        descFont = Fonts.microFont;
        itemHeight = 0.1 * GraphicsYio.height;
        scrollOffset = 0;
        touched = false;
        inEditMode = false;
        canBeEdited = true;
        editable = false;
        editedItem = null;
        initialTouch = new PointYio();
        currentTouch = new PointYio();
        lastTouch = new PointYio();
        clickDetector = new ClickDetector();
        deleteIconPosition = new RectangleYio();
        renameIconPosition = new RectangleYio();
        initScrollEngine();
        initLongTapDetector();
    }


    private void initScrollEngine() {
        scrollEngineYio = new ScrollEngineYio();
        // Slider and limits start at zero; updateScrollLimits fills them in once the position is
        // known.
        scrollEngineYio.setSlider(0, 0);
        scrollEngineYio.setLimits(0, 0);
        scrollEngineYio.setFriction(0.02);
        scrollEngineYio.setSoftLimitOffset(0.05f * GraphicsYio.width);
    }


    private void initLongTapDetector() {
        longTapDetector = new LongTapDetector() {
            @Override
            public void onLongTapDetected() {
                ScrollableListYio.this.onLongTapDetected();
            }
        };
    }


    private void onLongTapDetected() {
        if (!canBeEdited || !editable) return;
        // currentTouch is the last point seen by touchDown or touchDrag, which is where the finger
        // rests.
        ListItemYio item = findItem(currentTouch);
        if (item == null) return;
        enterEditMode(item);
    }


    private void enterEditMode(ListItemYio item) {
        // Only the edited row stays selected in edit mode.
        for (ListItemYio listItemYio : listItems) {
            if (listItemYio == item) continue;
            listItemYio.deselect();
        }
        // The flag goes first, so the behavior can refuse the row through canBeSelected.
        inEditMode = true;
        item.select();
        if (!item.isSelected()) {
            inEditMode = false;
            return;
        }
        editedItem = item;
        // Stops any scrolling, so the row stays under the finger while its icons appear.
        scrollEngineYio.setSpeed(0);
    }


    private void exitEditMode() {
        // Returns early outside edit mode, so callers need no check of their own.
        if (!inEditMode) return;
        inEditMode = false;
        if (editedItem != null) {
            editedItem.deselect();
        }
        editedItem = null;
    }


    public void addListItem(String name, String description, String key) {
        ListItemYio listItemYio = createListItem();
        listItemYio.set(name, description, key);
        listItems.add(listItemYio);
        // Limits are recomputed on every add, so the scroll range follows the row count.
        updateScrollLimits();
    }


    /**
     * The row gets its full size before any text is set, because the text deltas are taken from
     * it.
     */
    private ListItemYio createListItem() {
        ListItemYio listItemYio = new ListItemYio(this);
        listItemYio.viewPosition.width = position.width;
        listItemYio.viewPosition.height = (float) itemHeight;
        return listItemYio;
    }


    /**
     * Reads every slot under prefsKey, in the save system's order, which deleteReaction relies on.
     */
    public void initItemsBySaveSystem(SaveSystem saveSystem, String prefsKey) {
        // Clearing first leaves edit mode, so no edited row survives the reload.
        clearItems();
        for (String key : saveSystem.getSlotKeys(prefsKey)) {
            ListItemYio listItemYio = createListItem();
            listItemYio.set(saveSystem.getSlotInfo(key, prefsKey));
            listItems.add(listItemYio);
        }
        updateScrollLimits();
    }


    public void clearItems() {
        exitEditMode();
        listItems.clear();
        updateScrollLimits();
    }


    private void updateScrollLimits() {
        scrollEngineYio.setSlider(0, position.height);
        // Example: a list 500 high holding 10 rows of 80, with no scrollOffset, gives limits 0 to
        // 800 and a window of 500; updateItemDeltas then brings the last row's bottom to the
        // list's bottom at a scroll of 300. With 4 rows the content is 320, and the upper limit is
        // raised to the window height.
        double contentHeight = scrollOffset + listItems.size() * itemHeight;
        scrollEngineYio.setLimits(0, (float) Math.max(contentHeight, position.height));
    }


    @Override
    public void move() {
        appearFactor.move();
        // viewPosition is reset to position every frame, so the list's own rectangle is never
        // animated here.
        viewPosition.setBy(position);
        scrollEngineYio.move();
        // Deltas are taken after the engine moves and before the rows move, and the icons are
        // placed last, so all of them use this frame's scroll.
        updateItemDeltas();
        moveItems();
        updateIconPositions();
    }


    /**
     * Rows hang down from the top edge; scrolling lifts them by the slider offset.
     */
    private void updateItemDeltas() {
        float scroll = (float) scrollEngineYio.getSlider().a;
        for (int i = 0; i < listItems.size(); i++) {
            ListItemYio item = listItems.get(i);
            item.positionDelta.x = 0;
            // Example: height 500, scrollOffset 0, itemHeight 50 and no scroll put row 0 at 450
            // and row 1 at 400; a scroll of 30 lifts both by 30.
            item.positionDelta.y = (float) (position.height - scrollOffset - (i + 1) * itemHeight) + scroll;
            // Width is set again each frame, so rows made before setPosition still get the list's
            // width.
            item.viewPosition.width = position.width;
        }
    }


    private void moveItems() {
        for (ListItemYio listItemYio : listItems) {
            listItemYio.move();
        }
    }


    /**
     * Both icons sit at the right end of the edited row, delete outermost.
     */
    private void updateIconPositions() {
        if (editedItem == null) return;
        RectangleYio itemPos = editedItem.getViewPosition();
        // Example: itemHeight 100 gives 60-unit square icons with gaps of 20. Delete spans from 80
        // to 20 short of the row's right end and rename from 160 to 100; both sit 20 above the
        // row's bottom.
        float size = (float) (0.6 * itemHeight);
        float offset = (float) (0.2 * itemHeight);
        deleteIconPosition.set(itemPos.x + itemPos.width - offset - size, itemPos.y + (itemPos.height - size) / 2, size, size);
        renameIconPosition.set(deleteIconPosition.x - offset - size, deleteIconPosition.y, size, size);
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    public RectangleYio getViewPosition() {
        return viewPosition;
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
        viewPosition.setBy(position);
        // The scroll window equals the list's height, so the limits must be refreshed here.
        updateScrollLimits();
    }


    public void setActiveArea(RectangleYio activeArea) {
        this.activeArea.setBy(activeArea);
    }


    @Override
    public void destroy() {
        // Leaves edit mode and drops the touch, so a finger that is still down does not carry over
        // into the hidden list.
        exitEditMode();
        touched = false;
        appearFactor.destroy(1, 3);
        for (ListItemYio listItemYio : listItems) {
            listItemYio.destroy();
        }
    }


    @Override
    public void appear() {
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1.5);
        onAppear();
    }


    /**
     * Rows start from the top one after another: each later row waits a little longer.
     */
    protected void onAppear() {
        exitEditMode();
        scrollEngineYio.resetToBottom();
        updateScrollLimits();
        for (int i = 0; i < listItems.size(); i++) {
            ListItemYio item = listItems.get(i);
            item.viewPosition.width = position.width;
            item.viewPosition.height = (float) itemHeight;
            item.appearFactor.setValues(0, 0);
            // The argument shrinks with the index: 1.5, 1.0 and 0.75 for the first three rows.
            item.appear(3.0 / (i + 2));
        }
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public boolean checkToPerformAction() {
        if (touched) {
            // The long-tap detector is ticked from here rather than from touch events, so it can
            // fire while the finger rests still.
            longTapDetector.move();
        }
        // Always false; clicks are handled in touchUp instead.
        return false;
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    private void updateCurrentTouch(int screenX, int screenY) {
        lastTouch.setBy(currentTouch);
        currentTouch.set(screenX, screenY);
    }


    private ListItemYio findItem(PointYio touchPoint) {
        for (ListItemYio listItemYio : listItems) {
            // Rows that are not visible can't be hit; the first match in list order wins.
            if (!listItemYio.isVisible()) continue;
            if (isTouchInsideRectangle(touchPoint, listItemYio.getViewPosition())) return listItemYio;
        }
        return null;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Touches are ignored until the list has fully appeared.
        if (appearFactor.get() < 1) return false;
        updateCurrentTouch(screenX, screenY);
        // lastTouch is set to the press point, so the first drag is measured from here and not
        // from the previous gesture.
        lastTouch.setBy(currentTouch);
        // Outside activeArea the touch is passed on and touched stays false, so the drags and
        // release of this gesture are ignored too.
        if (!isTouchInsideRectangle(currentTouch, activeArea)) return false;

        touched = true;
        initialTouch.setBy(currentTouch);
        clickDetector.onTouchDown(currentTouch);
        longTapDetector.onTouchDown(currentTouch);
        scrollEngineYio.onTouchDown();
        return true;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        if (!touched) return false;
        updateCurrentTouch(screenX, screenY);
        clickDetector.onTouchDrag(currentTouch);
        longTapDetector.onTouchDrag(currentTouch);
        // Dragging up gives a positive speed, so the rows follow the finger.
        scrollEngineYio.setSpeed(currentTouch.y - lastTouch.y);
        return true;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (!touched) return false;
        touched = false;
        updateCurrentTouch(screenX, screenY);
        // All three detectors get the release before the click is checked.
        scrollEngineYio.onTouchUp();
        clickDetector.onTouchUp(currentTouch);
        longTapDetector.onTouchUp(currentTouch);

        if (clickDetector.isClicked()) {
            onClick();
        }
        return true;
    }


    private void onClick() {
        if (inEditMode) {
            onClickInEditMode();
            return;
        }

        ListItemYio item = findItem(currentTouch);
        if (item == null) return;
        SoundManagerYio.playSound(SoundManagerYio.pressButton);
        // The row is marked selected before the behavior hears of it, and the index passed is the
        // row's position in listItems.
        item.select();
        if (listBehavior != null) {
            listBehavior.onItemClicked(this, listItems.indexOf(item));
        }
    }


    /**
     * A tap on an icon of the edited row renames or deletes it; a tap anywhere else leaves edit
     * mode.
     */
    private void onClickInEditMode() {
        if (isTouchInsideRectangle(currentTouch, deleteIconPosition)) {
            SoundManagerYio.playSound(SoundManagerYio.pressButton);
            deleteEditedItem();
            return;
        }

        if (isTouchInsideRectangle(currentTouch, renameIconPosition)) {
            SoundManagerYio.playSound(SoundManagerYio.pressButton);
            renameEditedItem();
            return;
        }

        exitEditMode();
    }


    private void deleteEditedItem() {
        // Row and index are read first, because exitEditMode clears editedItem.
        ListItemYio item = editedItem;
        int index = listItems.indexOf(item);
        exitEditMode();
        // The behavior can keep the row by returning false; with no behavior set, the row is
        // always removed.
        if (listBehavior != null && !listBehavior.deleteReaction(this, index)) return;
        listItems.remove(item);
        updateScrollLimits();
    }


    private void renameEditedItem() {
        // Kept in a final local because exitEditMode clears editedItem and the keyboard answers
        // later.
        final ListItemYio item = editedItem;
        exitEditMode();
        KeyboardManager.getInstance().apply(item.getName(), new AbstractKbReaction() {
            @Override
            public void onInputFromKeyboardReceived(String input) {
                // Empty input keeps the old name.
                if (input.length() == 0) return;
                // Only the name changes; the description and key are kept.
                item.set(input, item.getDescription(), item.getKey());
                if (listBehavior != null) {
                    // The index is looked up when the answer arrives, not when rename was tapped.
                    listBehavior.onItemRenamed(ScrollableListYio.this, listItems.indexOf(item));
                }
            }
        });
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    public ListItemYio getListItem(int index) {
        return listItems.get(index);
    }


    public ArrayList<ListItemYio> getListItems() {
        // Returns the live list, not a copy.
        return listItems;
    }


    public RectangleYio getDeleteIconPosition() {
        return deleteIconPosition;
    }


    public RectangleYio getRenameIconPosition() {
        return renameIconPosition;
    }


    public boolean isInEditMode() {
        return inEditMode;
    }


    public void setBehavior(ListBehaviorYio listBehavior) {
        this.listBehavior = listBehavior;
    }


    /**
     * Whether this list may ever enter edit mode.
     */
    public void setCanBeEdited(boolean canBeEdited) {
        this.canBeEdited = canBeEdited;
    }


    /**
     * Whether edit mode is open for the current contents; needs canBeEdited too.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderScrollableListYio;
    }

}
