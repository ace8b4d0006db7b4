/*
 * A scrollable vertical list element. addItem links each row to the list and restacks all rows,
 * then sets the scroll engine's limits from the total content height. Each frame, move advances
 * the appear animation, derives viewPosition and the mask from position, copies the scroll offset
 * into hook, and then moves every row so it places itself using that hook. The touch handlers feed
 * the click detector, the long-tap detector and the scroll engine. touchDown records the row under
 * the finger, and a later click or long tap acts on that row only if the finger is still over it.
 */
package yio.tro.achikaps_bug.menu.elements.customizable_list;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.achikaps_bug.SoundManagerYio;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.ClickDetector;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.LongTapDetector;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;
import yio.tro.achikaps_bug.stuff.scroll_engine.ScrollEngineYio;

/**
 * Vertical list of AbstractCustomListItem rows stacked from the top edge down. Dragging scrolls
 * it, a tap clicks the row under the finger and a long press long-taps it.
 */
public class CustomizableListYio extends InterfaceElement {

    public ArrayList<AbstractCustomListItem> items;
    public RectangleYio position;
    public RectangleYio viewPosition;
    public RectangleYio maskPosition;
    public TextureRegion customBackgroundTexture;
    FactorYio appearFactor;
    ScrollEngineYio scrollEngineYio;
    /**
     * The scroll offset, copied from the scroll engine's slider every frame and added to each
     * row's y. It is zero whenever scrolling is disabled.
     */
    float hook;
    boolean scrollingEnabled;
    boolean touched;
    PointYio currentTouch;
    PointYio lastTouch;
    ClickDetector clickDetector;
    LongTapDetector longTapDetector;
    /**
     * The row found at touchDown. It may be null when the press lands where no visible row is.
     */
    AbstractCustomListItem touchedItem;


    public CustomizableListYio(MenuControllerYio menuControllerYio) {
        super(-1);
        this.menuControllerYio = menuControllerYio;
        items = new ArrayList<>();
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        maskPosition = new RectangleYio();
        customBackgroundTexture = null;
        appearFactor = new FactorYio();
        hook = 0;
        scrollingEnabled = true;
        touched = false;
        currentTouch = new PointYio();
        lastTouch = new PointYio();
        clickDetector = new ClickDetector();
        touchedItem = null;
        initScrollEngine();
        initLongTapDetector();
    }


    private void initScrollEngine() {
        scrollEngineYio = new ScrollEngineYio();
        // The slider and limits start empty. updateScrollLimits gives them real values once
        // position and items are known.
        scrollEngineYio.setSlider(0, 0);
        scrollEngineYio.setLimits(0, 0);
        scrollEngineYio.setFriction(0.02);
        // Scaled to the screen width, which means GraphicsYio.width must already be set when the
        // list is built.
        scrollEngineYio.setSoftLimitOffset(0.05f * GraphicsYio.width);
    }


    private void initLongTapDetector() {
        // The detector only gets time through checkToPerformAction, which calls move on it while a
        // touch is held.
        longTapDetector = new LongTapDetector() {
            @Override
            public void onLongTapDetected() {
                CustomizableListYio.this.onLongTapDetected();
            }
        };
    }


    private void onLongTapDetected() {
        if (touchedItem == null) return;
        // The finger must still be over the row it pressed. Scrolling or dragging may have moved
        // that row away from the finger.
        if (!touchedItem.isTouched(currentTouch)) return;
        // Scrolling stops so the row stays in place while it is highlighted and handled.
        scrollEngineYio.setSpeed(0);
        touchedItem.select();
        touchedItem.onLongTapped();
    }


    public void addItem(AbstractCustomListItem item) {
        // The link must be set before restacking, because onPositionChanged in rows such as
        // TitleListItem calls getWidth, which reads the list's position.
        item.customizableListYio = this;
        items.add(item);
        // Every add restacks the whole list, so onPositionChanged runs again for rows that were
        // already there.
        updateItemDeltas();
    }


    /**
     * Rows are stacked down from the top edge in list order, each as tall as its getHeight.
     */
    private void updateItemDeltas() {
        float y = 0;
        for (AbstractCustomListItem item : items) {
            item.positionDelta.x = 0;
            item.positionDelta.y = y;
            y += (float) item.getHeight();
            // Example: heights 70, 70 and 35 give deltas 0, 70 and 140, and a content height of
            // 175. onPositionChanged runs after delta is set, so a row can lay out its text
            // against its new slot.
            item.onPositionChanged();
        }
        updateScrollLimits(y);
    }


    private void updateScrollLimits(float contentHeight) {
        // The slider is the visible window, so it is as tall as the list.
        scrollEngineYio.setSlider(0, position.height);
        // Content shorter than the list still gets a limit as tall as the list, so it rests at the
        // top.
        scrollEngineYio.setLimits(0, Math.max(contentHeight, position.height));
    }


    /**
     * Gives the same total as the stacking loop, for when the position changes without the rows
     * being restacked.
     */
    private float getContentHeight() {
        float h = 0;
        for (AbstractCustomListItem item : items) {
            h += (float) item.getHeight();
        }
        return h;
    }


    public CustomizableListYio clearItems() {
        items.clear();
        // The limits shrink to the list height. The method returns this so calls can be chained.
        updateScrollLimits(0);
        return this;
    }


    @Override
    public void move() {
        appearFactor.move();
        // Order matters: the list rectangle first, then the hook, and then the rows, which read
        // both.
        updateViewPosition();
        moveScroll();
        moveItems();
    }


    private void moveScroll() {
        if (!scrollingEnabled) {
            // Rows fall back to their stacked places whatever offset the scroll engine still
            // holds.
            hook = 0;
            return;
        }
        scrollEngineYio.move();
        // The lower end of the slider is the scroll offset that the rows add to their y.
        hook = (float) scrollEngineYio.getSlider().a;
    }


    private void moveItems() {
        for (AbstractCustomListItem item : items) {
            item.moveItem();
        }
    }


    /**
     * Slides up into place while fading in: at factor 0 the list is 0.1 screen heights below its
     * position.
     */
    private void updateViewPosition() {
        viewPosition.setBy(position);
        viewPosition.y -= (1 - appearFactor.get()) * 0.1f * GraphicsYio.height;
        // The mask always equals the animated rectangle. isCurrentlyVisible and findItem rely on
        // it.
        maskPosition.setBy(viewPosition);
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
        updateViewPosition();
        // The limits depend on position.height as well as on the content, so they are refreshed
        // here.
        updateScrollLimits(getContentHeight());
    }


    @Override
    public void destroy() {
        appearFactor.destroy(1, 3);
        // Clearing touched stops the long-tap detector from being moved, and makes a later drag or
        // release skip the gesture handling.
        touched = false;
    }


    @Override
    public void appear() {
        // Restarts the animation from zero, so appear also replays when the list is already shown.
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 2);
        onAppear();
    }


    protected void onAppear() {
        updateItemDeltas();
        // The scroll engine is reset and hook is zeroed at once, so the first frame draws the rows
        // unshifted instead of waiting for moveScroll.
        scrollEngineYio.resetToBottom();
        hook = 0;
        for (AbstractCustomListItem item : items) {
            // Clears any highlight left over from an earlier visit.
            item.selectionFactor.setValues(0, 0);
            item.selectionFactor.stop();
        }
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public boolean checkToPerformAction() {
        if (touched) {
            longTapDetector.move();
        }
        // Always returns false, so this element never triggers an action through this path.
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


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Touches are ignored while the list is still appearing or already leaving.
        if (appearFactor.get() < 1) return false;
        updateCurrentTouch(screenX, screenY);
        // updateCurrentTouch copied the previous gesture's point into lastTouch. Setting it again
        // makes the first drag measure its speed from the press point.
        lastTouch.setBy(currentTouch);
        touched = isTouchInsideRectangle(currentTouch, viewPosition);
        if (!touched) return false;

        clickDetector.onTouchDown(currentTouch);
        longTapDetector.onTouchDown(currentTouch);
        // Every press goes to the scroll engine and to both detectors, even when no row is hit, so
        // a press on a gap can still scroll.
        scrollEngineYio.onTouchDown();
        touchedItem = findItem(currentTouch);
        return true;
    }


    private AbstractCustomListItem findItem(PointYio touchPoint) {
        for (AbstractCustomListItem item : items) {
            // Rows outside the mask are skipped, so a row scrolled out of view cannot be picked.
            if (!item.isCurrentlyVisible()) continue;
            if (item.isTouched(touchPoint)) return item;
        }
        return null;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        if (!touched) return false;
        updateCurrentTouch(screenX, screenY);
        clickDetector.onTouchDrag(currentTouch);
        longTapDetector.onTouchDrag(currentTouch);
        if (scrollingEnabled) {
            // Dragging up gives a positive speed, so the rows follow the finger.
            scrollEngineYio.setSpeed(currentTouch.y - lastTouch.y);
        }
        return true;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // This runs before the touched check, so the scroll engine hears every release that
        // reaches the list.
        scrollEngineYio.onTouchUp();
        if (!touched) return false;
        touched = false;
        updateCurrentTouch(screenX, screenY);
        clickDetector.onTouchUp(currentTouch);
        longTapDetector.onTouchUp(currentTouch);

        // ClickDetector decides from the down, drag and up points whether the gesture was a tap or
        // a scroll.
        if (clickDetector.isClicked()) {
            onClick();
        }
        return true;
    }


    private void onClick() {
        if (touchedItem == null) return;
        if (!touchedItem.isTouched(currentTouch)) return;
        // The sound, stop and highlight happen for every row type, including rows whose onClicked
        // does nothing.
        SoundManagerYio.playSound(SoundManagerYio.pressButton);
        scrollEngineYio.setSpeed(0);
        touchedItem.select();
        touchedItem.onClicked();
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    public void setScrollingEnabled(boolean scrollingEnabled) {
        this.scrollingEnabled = scrollingEnabled;
    }


    public void setCustomBackgroundTexture(TextureRegion customBackgroundTexture) {
        this.customBackgroundTexture = customBackgroundTexture;
    }


    public boolean hasCustomBackground() {
        // A null texture means the list has no custom background.
        return customBackgroundTexture != null;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderCustomizableList;
    }

}
