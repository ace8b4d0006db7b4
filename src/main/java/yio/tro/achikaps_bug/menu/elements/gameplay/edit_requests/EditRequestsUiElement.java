/*
 * A panel for editing a holder's mineral requests. The caller sets the holder and options, calls
 * loadValues to build up to rowsNumber rows, and later calls applyValues to write them back; in
 * between, only the rows change. Each frame, move lays the rows out under an optional title. A
 * touch either drags a row's slider through changeValue, which applies the balance and forbidZero
 * rules, or, when released without a slider, opens the mineral chooser scene with this element as
 * its receiver, so onMineralTypeChosen can update the tapped row.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.edit_requests;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.SoundManagerYio;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.IMineralInfoReceiver;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

/**
 * Edits the requests of a RequestsHolderYio as rows of mineral and amount. Dragging a slider sets
 * the amount, a tap on the icon picks another mineral. With balance on, the amounts together stay
 * within the holder's limit; with forbidZero they never all drop to zero. Values reach the holder
 * only in applyValues.
 */
public class EditRequestsUiElement extends InterfaceElement implements IMineralInfoReceiver {

    RectangleYio position;
    public RectangleYio viewPosition;
    FactorYio appearFactor;
    public ArrayList<SruRowItem> rowItems;
    /**
     * The most rows loadValues will build. The default is three.
     */
    int rowsNumber;
    boolean balanceEnabled;
    boolean forbidZero;
    RequestsHolderYio requestsHolderYio;
    public String titleString;
    public BitmapFont titleFont;
    public PointYio titlePosition;
    public BitmapFont font;
    /**
     * Filled only by updateDescription. It is empty while balance is off.
     */
    public ArrayList<String> descStrings;
    public float textVerOffset;
    public float descLineHeight;
    PointYio currentTouch;
    SruRowItem draggedRow;
    /**
     * The row waiting for the mineral chooser's answer. It stays set until onMineralTypeChosen
     * runs.
     */
    SruRowItem chosenRow;
    boolean touched;


    public EditRequestsUiElement(MenuControllerYio menuControllerYio) {
        super(-1);
        this.menuControllerYio = menuControllerYio;
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        appearFactor = new FactorYio();
        rowItems = new ArrayList<>();
        rowsNumber = 3;
        balanceEnabled = false;
        forbidZero = false;
        requestsHolderYio = null;
        titleString = "";
        titleFont = Fonts.gameFont;
        titlePosition = new PointYio();
        font = Fonts.microFont;
        descStrings = new ArrayList<>();
        textVerOffset = 0.02f * GraphicsYio.height;
        descLineHeight = 0.03f * GraphicsYio.height;
        currentTouch = new PointYio();
        draggedRow = null;
        chosenRow = null;
        touched = false;
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
        updateViewPosition();
    }


    public void setRowsNumber(int rowsNumber) {
        this.rowsNumber = rowsNumber;
    }


    public void setBalanceEnabled(boolean balanceEnabled) {
        this.balanceEnabled = balanceEnabled;
    }


    public void setForbidZero(boolean forbidZero) {
        this.forbidZero = forbidZero;
    }


    public void setTitle(String key) {
        // The key is translated right away, so titleString holds display text.
        titleString = LanguagesManager.getInstance().getString(key);
    }


    public void setRequestsHolderYio(RequestsHolderYio requestsHolderYio) {
        this.requestsHolderYio = requestsHolderYio;
    }


    /**
     * Rows show the requested minerals first, in the holder's order, then fill up with the other
     * accepted minerals at zero.
     */
    public void loadValues() {
        rowItems.clear();
        // The holder must be set before this call; loadValues does not check for null.
        int[] types = requestsHolderYio.getAcceptedMineralTypes();
        for (int type : types) {
            if (rowItems.size() >= rowsNumber) break;
            if (requestsHolderYio.getRequestByType(type) <= 0) continue;
            // Example: accepted minerals a, b, c and d, three rows, and requests of 5 for b and 2
            // for d give the rows b, d and then a at zero.
            addRow(type, requestsHolderYio.getRequestByType(type));
        }
        for (int type : types) {
            if (rowItems.size() >= rowsNumber) break;
            // Minerals that already have a row are skipped, so each accepted type gets at most one
            // row.
            if (findRow(type) != null) continue;
            addRow(type, 0);
        }
        updateDescription();
    }


    private void addRow(int mineralType, int value) {
        SruRowItem rowItem = new SruRowItem();
        rowItem.mineralType = mineralType;
        // Values are capped at the limit. Without a holder the limit is 0.
        rowItem.setValue(Math.min(value, getLimit()));
        rowItems.add(rowItem);
    }


    private SruRowItem findRow(int mineralType) {
        for (SruRowItem rowItem : rowItems) {
            if (rowItem.mineralType == mineralType) return rowItem;
        }
        return null;
    }


    public void applyValues() {
        if (requestsHolderYio == null) return;
        // Requests are cleared first, so minerals with no row lose their request. Rows at zero are
        // still written.
        requestsHolderYio.clearRequests();
        for (SruRowItem rowItem : rowItems) {
            requestsHolderYio.setRequestByType(rowItem.mineralType, rowItem.value);
        }
    }


    private int getLimit() {
        if (requestsHolderYio == null) return 0;
        return requestsHolderYio.getMineralLimit();
    }


    private int getSum() {
        int sum = 0;
        for (SruRowItem rowItem : rowItems) {
            sum += rowItem.value;
        }
        return sum;
    }


    /**
     * With balance on, the line under the element shows the total against the limit.
     */
    private void updateDescription() {
        descStrings.clear();
        if (!balanceEnabled) return;
        // For example, three rows of 4, 3 and 0 with a limit of 10 show "7 / 10".
        descStrings.add(getSum() + " / " + getLimit());
    }


    @Override
    public void move() {
        appearFactor.move();
        updateViewPosition();
        // Runs after the view rectangle update, because the rows are placed inside viewPosition.
        updateRows();
    }


    private void updateViewPosition() {
        viewPosition.setBy(position);
        viewPosition.y -= (1 - appearFactor.get()) * 0.1f * GraphicsYio.height;
    }


    private float getTitleHeight() {
        // Without a title, no band is reserved at the top.
        if (titleString.length() == 0) return 0;
        return 0.06f * GraphicsYio.height;
    }


    private void updateRows() {
        float titleHeight = getTitleHeight();
        float top = viewPosition.y + viewPosition.height;
        titlePosition.x = viewPosition.x + viewPosition.width / 2 - GraphicsYio.getTextWidth(titleFont, titleString) / 2;
        // The title is centred horizontally and vertically within the title band.
        titlePosition.y = top - (titleHeight - GraphicsYio.getTextHeight(titleFont, titleString)) / 2;

        if (rowItems.size() == 0) return;
        // Example: height 300, a 60 title and three rows give rows 80 high, centred at 100, 180
        // and 260 below the top edge.
        float rowHeight = (viewPosition.height - titleHeight) / rowItems.size();
        for (int i = 0; i < rowItems.size(); i++) {
            SruRowItem rowItem = rowItems.get(i);
            rowItem.move();
            rowItem.updatePosition(viewPosition, top - titleHeight - (i + 0.5f) * rowHeight, rowHeight, getLimit());
        }
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    @Override
    public void destroy() {
        touched = false;
        // Dropping the dragged row keeps a later drag from changing its value after the panel has
        // closed.
        draggedRow = null;
        appearFactor.destroy(1, 3);
    }


    @Override
    public void appear() {
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 2);
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (appearFactor.get() < 1) return false;
        currentTouch.set(screenX, screenY);
        touched = isTouchInsideRectangle(currentTouch, viewPosition);
        if (!touched) return false;

        draggedRow = null;
        for (SruRowItem rowItem : rowItems) {
            if (isTouchInsideRectangle(currentTouch, rowItem.sliderZone)) {
                draggedRow = rowItem;
                // A press on a slider sets the value at once, before any drag.
                changeValue(rowItem, rowItem.getValueByX(currentTouch.x, getLimit()));
            }
        }
        return true;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        if (!touched) return false;
        currentTouch.set(screenX, screenY);
        if (draggedRow != null) {
            changeValue(draggedRow, draggedRow.getValueByX(currentTouch.x, getLimit()));
        }
        return true;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (!touched) return false;
        touched = false;
        currentTouch.set(screenX, screenY);
        if (draggedRow == null) {
            // Only a press that did not start on a slider can open the chooser, and the release
            // point must be on a row's icon.
            checkToChooseMineral();
        }
        draggedRow = null;
        return true;
    }


    /**
     * Balance takes the excess away from the other rows, the largest first.
     */
    private void changeValue(SruRowItem rowItem, int value) {
        rowItem.setValue(value);
        if (balanceEnabled) {
            while (getSum() > getLimit()) {
                SruRowItem largest = null;
                for (SruRowItem other : rowItems) {
                    if (other == rowItem || other.value == 0) continue;
                    if (largest == null || other.value > largest.value) largest = other;
                }
                if (largest == null) {
                    // When no other row has anything left to give, the edited row itself is capped
                    // at the limit.
                    rowItem.setValue(getLimit());
                    break;
                }
                // Example: limit 10, rows 6, 3 and 1, and the first set to 9 gives a sum of 13.
                // The largest other row is 3 and loses min(3, 3) = 3, leaving 9, 0 and 1, with a
                // sum of 10.
                largest.setValue(largest.value - Math.min(largest.value, getSum() - getLimit()));
            }
        }
        if (forbidZero && getSum() == 0) {
            // Example: dragging the only non-zero row down to 0 leaves it at 1 instead.
            rowItem.setValue(1);
        }
        updateDescription();
    }


    private void checkToChooseMineral() {
        for (SruRowItem rowItem : rowItems) {
            if (!isTouchInsideRectangle(currentTouch, rowItem.iconZone)) continue;
            SoundManagerYio.playSound(SoundManagerYio.pressButton);
            chosenRow = rowItem;
            rowItem.select();
            Scenes.chooseMineral.create();
            // The scene is created first and then told where to send the chosen mineral.
            Scenes.chooseMineral.setMineralInfoReceiver(this);
            return;
        }
    }


    /**
     * A mineral already shown in another row swaps places with the chosen row's old one.
     */
    @Override
    public void onMineralTypeChosen(int mineralType) {
        if (chosenRow == null) return;
        SruRowItem other = findRow(mineralType);
        if (other != null && other != chosenRow) {
            // Example: row one shows A and row two shows B. Choosing B for row one swaps them, so
            // row one shows B and row two shows A. The amounts stay with their rows.
            other.mineralType = chosenRow.mineralType;
        }
        chosenRow.mineralType = mineralType;
        chosenRow = null;
    }


    @Override
    public int[] getAcceptedMineralTypesList() {
        // The chooser offers exactly the minerals the holder accepts.
        return requestsHolderYio.getAcceptedMineralTypes();
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderEditRequestsUiElement;
    }

}
