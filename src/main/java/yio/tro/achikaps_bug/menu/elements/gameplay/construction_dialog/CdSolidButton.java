/*
 * Holds one construction dialog button's touch and icon rectangles, placed at fixed offsets from
 * the dialog's view position, plus an animated selection factor and the tab it belongs to.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog;

import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class CdSolidButton {

    ConstructionDialog constructionDialog;
    public RectangleYio touchPosition;
    public RectangleYio renderPosition;
    PointYio delta;
    PointYio iconDelta;
    FactorYio selectionFactor;
    boolean focused;
    public int tabIndex;


    public CdSolidButton(ConstructionDialog constructionDialog) {
        this.constructionDialog = constructionDialog;
        touchPosition = new RectangleYio();
        renderPosition = new RectangleYio();
        delta = new PointYio();
        iconDelta = new PointYio();
        selectionFactor = new FactorYio();
        focused = false;
        tabIndex = -1;
    }


    /**
     * Sets the selection factor to full and calls destroy on it, so later moveSelection calls
     * advance it from that value.
     */
    void select() {
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 1);
    }


    boolean isTouched(PointYio touchPoint) {
        // A touch counts only when its x lies within the touch rectangle's horizontal span, edges
        // included.
        if ((touchPoint.x < touchPosition.x) || (touchPoint.x > touchPosition.x + touchPosition.width)) return false;
        if (touchPoint.y > touchPosition.y + touchPosition.height) return false;
        if (touchPoint.y < touchPosition.y - touchPosition.height) return false;
        return true;
    }


    public boolean isSelected() {
        return getSelectionFactorValue() > 0;
    }


    public double getSelectionFactorValue() {
        // While focused the value never drops below 0.3, e.g. a factor of 0.1 reads as 0.3, so
        // isSelected stays true.
        if (focused) return Math.max(0.3, selectionFactor.get());
        return selectionFactor.get();
    }


    public boolean isInFocus() {
        // The default tabIndex of -1 matches only if the current tab index is also -1.
        return tabIndex == constructionDialog.tabsEngineYio.getCurrentTabIndex();
    }


    void move() {
        // Offsets are added to the dialog's current view position, so this must run after the
        // dialog moves.
        touchPosition.x = constructionDialog.viewPosition.x + delta.x;
        touchPosition.y = constructionDialog.viewPosition.y + delta.y;
        renderPosition.x = constructionDialog.viewPosition.x + iconDelta.x;
        renderPosition.y = constructionDialog.viewPosition.y + iconDelta.y;
    }


    void moveSelection() {
        selectionFactor.move();
    }

}
