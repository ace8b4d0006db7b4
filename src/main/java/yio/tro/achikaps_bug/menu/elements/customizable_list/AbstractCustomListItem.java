/*
 * Base class for one row of the custom list. The list assigns customizableListYio when the row is
 * added and sets positionDelta when it restacks. Each frame the list calls moveItem, which
 * rebuilds the on-screen rectangle from the list's view position and scroll hook, advances the
 * selection highlight, and then lets the subclass move its own contents. Subclasses give their
 * size through getWidth and getHeight. The list reads viewPosition for touch tests and visibility
 * checks.
 */
package yio.tro.achikaps_bug.menu.elements.customizable_list;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.render_custom_list.AbstractRenderCustomListItem;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RenderableTextYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

/**
 * One row of a CustomizableListYio. The list places it by positionDelta, measured down from the
 * list's top edge, and initialize runs from the constructor, before any setter of a subclass.
 */
public abstract class AbstractCustomListItem {

    /**
     * Null until addItem sets it. updateViewPosition, getDefaultWidth and getGameController all
     * dereference it, so they work only once the row belongs to a list.
     */
    public CustomizableListYio customizableListYio;
    public RectangleYio viewPosition;
    public PointYio positionDelta;
    public FactorYio selectionFactor;


    public AbstractCustomListItem() {
        customizableListYio = null;
        viewPosition = new RectangleYio();
        positionDelta = new PointYio();
        selectionFactor = new FactorYio();
        // This runs inside the superclass constructor, before the subclass's own field
        // initializers. Any initializer declared in a subclass would overwrite what initialize
        // set, so the subclasses here assign all their fields inside initialize instead.
        initialize();
    }


    protected abstract void initialize();


    protected abstract void move();


    protected abstract double getWidth();


    protected abstract double getHeight();


    protected abstract void onPositionChanged();


    protected abstract void onClicked();


    protected abstract void onLongTapped();


    public abstract AbstractRenderCustomListItem getRender();


    void moveItem() {
        // Position comes first so that selectionFactor and the subclass's move both see this
        // frame's viewPosition.
        updateViewPosition();
        selectionFactor.move();
        move();
    }


    /**
     * The list's hook is the scroll offset, so a positive hook lifts every row.
     */
    void updateViewPosition() {
        RectangleYio listPosition = customizableListYio.viewPosition;
        viewPosition.width = (float) getWidth();
        viewPosition.height = (float) getHeight();
        viewPosition.x = listPosition.x + positionDelta.x;
        // Example: a list with y 100 and height 500, a row with delta.y 70 and height 70, and hook
        // 0 gives y = 100 + 500 - 70 - 70 = 460. The row then spans 460 to 530, just under the
        // first row at 530 to 600.
        viewPosition.y = listPosition.y + listPosition.height - positionDelta.y - viewPosition.height + customizableListYio.hook;
    }


    public boolean isCurrentlyVisible() {
        RectangleYio mask = customizableListYio.maskPosition;
        // Only vertical overlap with the mask is tested, so a row that is partly inside the mask
        // counts as visible.
        if (viewPosition.y > mask.y + mask.height) return false;
        if (viewPosition.y + viewPosition.height < mask.y) return false;
        return true;
    }


    boolean isTouched(PointYio touchPoint) {
        return InterfaceElement.isTouchInsideRectangle(touchPoint, viewPosition);
    }


    void select() {
        // The highlight jumps to full and is then handed to destroy with the same arguments the
        // list uses for its own disappearance, so it flashes after each tap or long tap.
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 3);
    }


    public void moveRenderableTextByDefault(RenderableTextYio renderableTextYio) {
        // delta is measured from the row's bottom-left corner and is set in onPositionChanged, so
        // the text follows scrolling without delta being recomputed.
        renderableTextYio.position.x = viewPosition.x + renderableTextYio.delta.x;
        renderableTextYio.position.y = viewPosition.y + renderableTextYio.delta.y;
        renderableTextYio.updateBounds();
    }


    /**
     * Valid once the item is in a list: a row is as wide as its list.
     */
    public double getDefaultWidth() {
        return customizableListYio.position.width;
    }


    public GameController getGameController() {
        return customizableListYio.menuControllerYio.yioGdxGame.gameController;
    }

}
