/*
 * Drives the info panel shown for a selected friendly entity: it slides in and out through
 * appearFactor, and setEntity builds its contents as offsets from position, namely pooled text
 * items for name, status and requests heading, a relation bar, a euphoria bar, a grid of pooled
 * request cells and an edit button shown only in one game mode. Because the layout reads position,
 * setPosition should come before setEntity. Each move advances the factor, recomputes
 * viewPosition, repositions children from it and lets repeatUpdateInfo refresh status and request
 * values from the entity. Tapping the edit button raises a flag that checkToPerformAction later
 * acts on; any other tap hides the panel.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.friendly_bases;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.Map;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.friendly.FriendlyEntity;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;
import yio.tro.achikaps_bug.stuff.object_pool.ObjectPoolYio;

public class FriendlyEntityDialog extends InterfaceElement {

    MenuControllerYio menuControllerYio;
    public RectangleYio position, viewPosition;
    public FactorYio appearFactor;
    boolean touchedDown;
    public FriendlyEntity entity;
    public BitmapFont titleFont;
    public BitmapFont textFont;
    public ArrayList<FedTextItem> textItems;
    public FedRelationItem relationItem;
    public ArrayList<FedRequestItem> requestItems;
    /**
     * Mate status currently shown in the status line; updateInfo compares it with the entity to
     * rebuild that text only when it changes.
     */
    boolean mateStatusView;
    ObjectPoolYio<FedTextItem> poolTextItems;
    ObjectPoolYio<FedRequestItem> poolRequestItems;
    RepeatYio<FriendlyEntityDialog> repeatUpdateInfo;
    public BitmapFont bFont;
    /**
     * Result of this frame's appearFactor.move(); viewPosition and text item positions are
     * recomputed only while it is true.
     */
    private boolean factorMoved;
    PointYio currentTouch;
    public FedEuphoriaItem euphoriaItem;
    public ArrayList<FedButton> buttons;
    /**
     * Set by a tap on the edit button and cleared by checkToPerformAction, so the scene switch
     * happens there instead of inside touchDown.
     */
    boolean readyToOpenRequestEditPanel;


    public FriendlyEntityDialog(MenuControllerYio menuControllerYio) {
        super(-1);
        this.menuControllerYio = menuControllerYio;

        position = new RectangleYio();
        viewPosition = new RectangleYio();
        appearFactor = new FactorYio();
        touchedDown = false;
        entity = null;
        titleFont = Fonts.titleFont;
        textFont = Fonts.gameFont;
        textItems = new ArrayList<>();
        relationItem = new FedRelationItem(this);
        requestItems = new ArrayList<>();
        mateStatusView = false;
        // Assigned before initButtons runs, because FedButton.setText measures its label with this
        // font.
        bFont = Fonts.microFont;
        currentTouch = new PointYio();
        euphoriaItem = new FedEuphoriaItem(this);

        initPools();
        initRepeats();
        initButtons();
    }


    private void initButtons() {
        buttons = new ArrayList<>();
        FedButton button = addButton("edit");
        button.setSize(0.3 * GraphicsYio.width, 0.04 * GraphicsYio.height);
    }


    private FedButton addButton(String key) {
        FedButton button = new FedButton(this);
        button.setText(key);
        buttons.add(button);
        return button;
    }


    private FedButton findButton(String key) {
        for (FedButton button : buttons) {
            if (button.key.equals(key)) return button;
        }
        return null;
    }


    private void initRepeats() {
        repeatUpdateInfo = new RepeatYio<FriendlyEntityDialog>(this, 60) {
            @Override
            public void performAction() {
                parent.updateInfo();
            }
        };
    }


    private void initPools() {
        poolTextItems = new ObjectPoolYio<FedTextItem>() {
            @Override
            public FedTextItem makeNewObject() {
                return new FedTextItem();
            }
        };
        poolRequestItems = new ObjectPoolYio<FedRequestItem>() {
            @Override
            public FedRequestItem makeNewObject() {
                // Qualified this is needed because a plain this here would be the pool, not the
                // dialog.
                return new FedRequestItem(FriendlyEntityDialog.this);
            }
        };
    }


    @Override
    public void move() {
        // Advanced even while hidden so a started appear or destroy animation can run; everything
        // below is skipped once the factor is at 0.
        moveFactor();

        if (!isVisible()) return;

        // Runs first because every child below derives its position from viewPosition.
        updateViewPosition();
        moveTextItems();
        moveRelationItem();
        moveRequestItems();
        // Its action calls updateInfo, which reads entity, so setEntity must have run before the
        // dialog becomes visible.
        repeatUpdateInfo.move();
        moveButtons();
        moveEuphoriaItem();
    }


    private void moveEuphoriaItem() {
        euphoriaItem.move();
    }


    private void moveButtons() {
        for (FedButton button : buttons) {
            if (button.visible) button.move();
        }
    }


    public boolean inEditorMode() {
        // Compares the game mode with 3; this decides whether the edit button is shown.
        return menuControllerYio.yioGdxGame.gameController.gameMode == 3;
    }


    private void moveRequestItems() {
        for (FedRequestItem requestItem : requestItems) {
            requestItem.move();
        }
    }


    private void moveRelationItem() {
        relationItem.move();
    }


    private void moveTextItems() {
        if (!factorMoved) return;

        for (FedTextItem textItem : textItems) {
            textItem.updateViewPosition(viewPosition);
        }
    }


    private void updateViewPosition() {
        if (!factorMoved) return;

        viewPosition.setBy(position);
        // Slides the panel up into place: it is lowered by (1 - factor) times 10% of screen width,
        // so with width 1000 and factor 0.5 it sits 50 below position, and at factor 1 it matches
        // position.
        viewPosition.y -= (1 - appearFactor.get()) * 0.1f * GraphicsYio.width;
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
        onPositionChanged();
    }


    private void onPositionChanged() {
        updateButtonDeltas();
    }


    private void updateButtonDeltas() {
        float bOffset = 0.02f * GraphicsYio.width;
        FedButton button = findButton("edit");
        // Right-aligns the edit button with a margin of 2% of screen width on the right and
        // bottom; with panel width 800, screen width 1000 and button width 300 this gives delta
        // (480, 20). It reads the button size set in initButtons and dereferences findButton
        // directly, relying on the edit button always existing.
        button.delta.x = position.width - bOffset - button.position.width;
        button.delta.y = bOffset;
    }


    private void moveFactor() {
        factorMoved = appearFactor.move();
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
        appearFactor.destroy(2, 2);
    }


    @Override
    public void appear() {
        // Starts just above 0 rather than at 0 so isVisible and the touch checks report the panel
        // as present immediately.
        appearFactor.setValues(0.01, 0);
        appearFactor.appear(2, 2);

        onAppear();
    }


    private void onAppear() {

    }


    private void updateEuphoriaItem() {
        euphoriaItem.delta.x = getLeftOffset();
        euphoriaItem.delta.y = getEuphoriaLineOffset();
        // Bar spans the panel minus the left offset on both sides.
        euphoriaItem.viewPosition.width = position.width - 2 * euphoriaItem.delta.x;
        euphoriaItem.viewPosition.height = 0.01f * GraphicsYio.height;
        moveEuphoriaItem();
    }


    private void updateRelationItem() {
        relationItem.delta.x = getLeftOffset();
        relationItem.delta.y = getRelationLineOffset();
        relationItem.viewPosition.width = position.width - 2 * relationItem.delta.x;
        relationItem.viewPosition.height = 0.01f * GraphicsYio.height;
        moveRelationItem();
    }


    private float getEuphoriaLineOffset() {
        return getRelationLineOffset() - 0.11f * GraphicsYio.height;
    }


    private float getRelationLineOffset() {
        return getStatusOffset() - 0.05f * GraphicsYio.height;
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public boolean checkToPerformAction() {
        boolean result = false;
        // Flag is consumed here so one tap opens the request editor once; the dialog is hidden,
        // the editor scene created and then given the same entity.
        if (readyToOpenRequestEditPanel) {
            readyToOpenRequestEditPanel = false;
            Scenes.friendlyEntityDialog.hide();
            Scenes.editFriendlyEntityRequests.create();
            Scenes.editFriendlyEntityRequests.setFriendlyEntity(entity);
            result = true;
        }
        return result;
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    void updateCurrentTouch(int touchX, int touchY) {
        currentTouch.set(touchX, touchY);
    }


    @Override
    public boolean touchDown(int touch_x, int touch_y, int pointer, int button) {
        // While fully hidden touches pass through; while visible every touch down is consumed.
        if (appearFactor.get() == 0) return false;

        boolean result = true;
        updateCurrentTouch(touch_x, touch_y);
        // A tap that misses every visible button, including one inside the panel body, closes the
        // dialog and clears the game selection.
        if (!checkForButtonTouch()) {
            Scenes.friendlyEntityDialog.hide();
            menuControllerYio.yioGdxGame.gameController.deselect();
        }

        return result;
    }


    private boolean checkForButtonTouch() {
        for (FedButton button : buttons) {
            if (!button.visible) continue;
            // Hit test uses button.position, which FedButton.move refreshes each frame, so it
            // matches where the button is drawn.
            if (isTouchInsideRectangle(currentTouch, button.position)) {
                button.select();
                if (button.key.equals("edit")) {
                    readyToOpenRequestEditPanel = true;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        // Drags and touch ups are swallowed while any part of the panel is showing.
        return appearFactor.get() != 0;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return appearFactor.get() != 0;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean isButton() {
        return false;
    }


    void updateInfo() {
        checkToUpdateStatus();
        updateRequestInfo();
    }


    private void updateRequestInfo() {
        boolean needFullUpdate = false;
        for (FedRequestItem requestItem : requestItems) {
            // A value of -1 is shown as 0 and flags a full rebuild of the grid.
            int requestValue = entity.getRequest(requestItem.mineralType);
            if (requestValue == -1) needFullUpdate = true;
            requestItem.setRequestValue(Math.max(0, requestValue));
        }
        // Rebuild waits until after the loop because updateRequestItems clears requestItems, and
        // changing the list during this for-each would throw ConcurrentModificationException.
        if (needFullUpdate) updateRequestItems();
    }


    private void checkToUpdateStatus() {
        if (mateStatusView != entity.mateStatus) {
            mateStatusView = entity.mateStatus;
            // getTextItem returns null when no item has this key; createStatus always adds it in
            // onEntitySet.
            FedTextItem statusTextItem = getTextItem("status");
            statusTextItem.setText(getStatusString());
        }
    }


    public void setEntity(FriendlyEntity entity) {
        this.entity = entity;
        onEntitySet();
    }


    private void onEntitySet() {
        // Text items are returned to the pool before the title, status and requests heading are
        // added again, so repeated calls do not duplicate them; every offset computed below reads
        // position.
        clearTextItems();
        createTitle();
        createStatus();
        updateRelationItem();
        updateEuphoriaItem();
        createRequestsTitle();
        updateRequestItems();
        updateButtonsVisibility();
    }


    private void updateButtonsVisibility() {
        for (FedButton button : buttons) {
            button.visible = false;
        }

        // Every button is hidden first, then the edit button is shown only when inEditorMode is
        // true.
        if (inEditorMode()) {
            FedButton editButton = findButton("edit");
            editButton.visible = true;
        }
    }


    private void createRequestsTitle() {
        addTextItem()
                .setFont(textFont)
                .setText(LanguagesManager.getInstance().getString("requests"))
                .setDelta(getLeftOffset(), getRequestsTitleOffset());
    }


    public void updateRequestItems() {
        clearRequestItems();
        // Cells form rows of three: each is one seventh of the panel width and half as tall, and
        // the spare width is split into two equal gaps. With panel width 700 and screen width
        // 1000, left offset is 100, cells are 100 by 50, gaps are 100, x runs 100, 300, 500, and
        // the next row starts about 83 lower (100 / 3 + 50). Cell order follows the iteration
        // order of entity.requests.
        float y = getRequestsTitleOffset() - 0.07f * GraphicsYio.height;
        float iWidth = position.width / 7;
        float iHeight = 0.5f * iWidth;
        int lineCapacity = 3;
        float internalOffset = (position.width - 2 * getLeftOffset() - lineCapacity * iWidth) / 2;
        float x = getLeftOffset();
        int lineCounter = 0;
        for (Map.Entry<Integer, Integer> entry : entity.requests.entrySet()) {
            FedRequestItem requestItem = poolRequestItems.getNext();
            requestItem.setFont(textFont);
            requestItem.setDelta(x, y);
            requestItem.setSize(iWidth, iHeight);
            requestItem.setMineralType(entry.getKey());
            requestItem.setRequestValue(entry.getValue());
            requestItem.updateMetrics();
            x += iWidth + internalOffset;
            lineCounter++;
            if (lineCounter == lineCapacity) {
                lineCounter = 0;
                x = getLeftOffset();
                y -= internalOffset / 3 + iHeight;
            }
            requestItems.add(requestItem);
        }
        // Positions the new cells at once instead of waiting for the next move.
        moveRequestItems();
    }


    private float getRequestsTitleOffset() {
        return getEuphoriaLineOffset() - 0.06f * GraphicsYio.height;
    }


    private void clearRequestItems() {
        for (FedRequestItem requestItem : requestItems) {
            // Each item goes back to the pool before the list is emptied, so getNext can hand it
            // out again.
            poolRequestItems.add(requestItem);
        }
        requestItems.clear();
    }


    private void createStatus() {
        addTextItem()
                .setFont(textFont)
                .setText(getStatusString())
                .setDelta(getLeftOffset(), getStatusOffset())
                .setKey("status");
    }


    FedTextItem getTextItem(String key) {
        for (FedTextItem fedTextItem : textItems) {
            if (fedTextItem.key.equals(key)) return fedTextItem;
        }
        return null;
    }


    private float getLeftOffset() {
        return 0.1f * GraphicsYio.width;
    }


    private float getStatusOffset() {
        return getTitleOffset() - 0.09f * GraphicsYio.height;
    }


    private String getStatusString() {
        LanguagesManager languagesManager = LanguagesManager.getInstance();
        String statusString = languagesManager.getString("status");
        String mateString;
        if (entity.mateStatus) {
            mateString = languagesManager.getString("friend");
        } else {
            mateString = languagesManager.getString("neutral");
        }
        // Side effect: also records the status being shown, keeping checkToUpdateStatus from
        // rebuilding it again.
        mateStatusView = entity.mateStatus;
        return (statusString + ": " + mateString);
    }


    private void clearTextItems() {
        for (FedTextItem textItem : textItems) {
            poolTextItems.add(textItem);
        }
        textItems.clear();
    }


    private FedTextItem addTextItem() {
        FedTextItem textItem = poolTextItems.getNext();
        textItems.add(textItem);
        return textItem;
    }


    private void createTitle() {
        addTextItem()
                .setFont(titleFont)
                .setText(entity.name)
                .setDelta(getLeftOffset(), getTitleOffset());
    }


    /**
     * Vertical layout chains down from here, measured from the panel bottom: title at height minus
     * 5% of screen width, then status 9%, relation bar 5%, euphoria bar 11%, requests heading 6%
     * and first request row 7% of screen height lower each. With height 600 and a 1000 by 1000
     * screen these give 550, 460, 410, 300, 240 and 170.
     */
    private float getTitleOffset() {
        return position.height - 0.05f * GraphicsYio.width;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderFriendlyEntityDialog;
    }
}
