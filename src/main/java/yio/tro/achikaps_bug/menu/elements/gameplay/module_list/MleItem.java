/*
 * Stores a module's type and name and recomputes its rectangle, icon centre and text anchor every
 * frame from the list's view rectangle and the scroll hook. delta fixes the item's slot below the
 * list's top edge, and isVisible tells the list whether any part of the row lies inside the view.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.module_list;

import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

/**
 * One module in the help list: its icon and its name, placed by delta from the list's top edge.
 */
public class MleItem {

    HelpModuleListElement parent;
    public int planetType;
    public String text;
    public RectangleYio position;
    public PointYio iconPosition;
    public PointYio textPosition;
    public FactorYio selectionFactor;
    /**
     * Distance from the list's top edge to this item's top edge. The list sets it once, as the
     * item's index times itemHeight.
     */
    float delta;
    float textHeight;


    public MleItem(HelpModuleListElement parent) {
        this.parent = parent;
        position = new RectangleYio();
        iconPosition = new PointYio();
        textPosition = new PointYio();
        selectionFactor = new FactorYio();
        text = "";
    }


    void setValues(int planetType, String text) {
        this.planetType = planetType;
        this.text = text;
        textHeight = GraphicsYio.getTextHeight(parent.font, text);
    }


    void move(RectangleYio listPosition, float hook) {
        selectionFactor.move();
        position.x = listPosition.x;
        position.width = listPosition.width;
        position.height = parent.itemHeight;
        // With a list top of 1000, delta 200, itemHeight 100 and hook 0 the item's y is 700. A
        // hook of 300 moves it up to 1000.
        position.y = listPosition.y + listPosition.height - delta - parent.itemHeight + hook;

        iconPosition.x = position.x + parent.itemHeight / 2;
        iconPosition.y = position.y + parent.itemHeight / 2;
        // The text starts just past the icon's square slot, which is one item height wide.
        textPosition.x = position.x + 1.1f * parent.itemHeight;
        textPosition.y = position.y + parent.itemHeight / 2 + textHeight / 2;
    }


    void select() {
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 3);
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }


    public boolean isVisible() {
        RectangleYio view = parent.getViewPosition();
        // A row that only partly overlaps the view still counts as visible.
        if (position.y > view.y + view.height) return false;
        if (position.y + position.height < view.y) return false;
        return true;
    }

}
