/*
 * Holds one row's value and its layout. updatePosition places the icon, the slider, the pointer
 * and the text from the row's vertical centre and the limit. getValueByX turns a touch x back into
 * a value, and setValue keeps the shown string matching that value. move has to run each frame so
 * the icon's selection flash can fade.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.edit_requests;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

/**
 * One row of EditRequestsUiElement: a mineral icon, a slider from 0 to the holder's limit and the
 * value as text.
 */
public class SruRowItem {

    public int mineralType;
    public int value;
    public PointYio iconPosition;
    public float iconRadius;
    public RectangleYio iconZone;
    public FactorYio iconSelectionFactor;
    public PointYio sliderStartPosition;
    public PointYio sliderEndPosition;
    public PointYio pointerPosition;
    /**
     * Covers the slider plus offset on each side, over the full row height.
     */
    RectangleYio sliderZone;
    public BitmapFont valueFont;
    public String valueString;
    public PointYio valuePosition;


    public SruRowItem() {
        mineralType = 0;
        value = 0;
        iconPosition = new PointYio();
        iconRadius = 0;
        iconZone = new RectangleYio();
        iconSelectionFactor = new FactorYio();
        sliderStartPosition = new PointYio();
        sliderEndPosition = new PointYio();
        pointerPosition = new PointYio();
        sliderZone = new RectangleYio();
        valueFont = Fonts.gameFont;
        valueString = "0";
        valuePosition = new PointYio();
    }


    void move() {
        iconSelectionFactor.move();
    }


    /**
     * Lays the row out around its vertical centre inside the element's rectangle.
     */
    void updatePosition(RectangleYio parent, float centerY, float rowHeight, int limit) {
        float offset = 0.02f * GraphicsYio.width;
        // The radius is 35% of the row height, capped at 4% of the screen width; with a 100 px row
        // on a 1000 px wide screen it is min(35, 40) = 35.
        iconRadius = Math.min(0.35f * rowHeight, 0.04f * GraphicsYio.width);
        iconPosition.set(parent.x + offset + iconRadius, centerY);
        // The icon zone starts at the parent's left edge and is as wide as the icon's diameter
        // plus one offset on each side.
        iconZone.set(parent.x, centerY - rowHeight / 2, 2 * iconRadius + 2 * offset, rowHeight);

        float valueAreaWidth = 0.15f * parent.width;
        sliderStartPosition.set(iconZone.x + iconZone.width + offset, centerY);
        // The slider stops before the right 15% of the parent, which is left for the value text,
        // and keeps one offset of margin.
        sliderEndPosition.set(parent.x + parent.width - valueAreaWidth - offset, centerY);
        sliderZone.set(sliderStartPosition.x - offset, centerY - rowHeight / 2,
                sliderEndPosition.x - sliderStartPosition.x + 2 * offset, rowHeight);

        // A limit of zero or less leaves the pointer at the slider start, which avoids dividing by
        // zero. Value 30 with limit 120 gives f = 0.25, a quarter of the way along the slider.
        float f = limit > 0 ? (float) value / limit : 0;
        pointerPosition.set(sliderStartPosition.x + f * (sliderEndPosition.x - sliderStartPosition.x), centerY);

        float textHeight = GraphicsYio.getTextHeight(valueFont, valueString);
        // The y is raised by half the text height because the font draws downward from this point,
        // so the text ends up centred on the row.
        valuePosition.set(sliderEndPosition.x + 2 * offset, centerY + textHeight / 2);
    }


    /**
     * The value the slider gives at x, rounded to whole minerals.
     */
    int getValueByX(float x, int limit) {
        float length = sliderEndPosition.x - sliderStartPosition.x;
        // Before the row is laid out both slider ends sit at the same point, and this check keeps
        // that case from dividing by zero.
        if (length <= 0) return 0;
        float f = (x - sliderStartPosition.x) / length;
        if (f < 0) f = 0;
        if (f > 1) f = 1;
        // A touch before the start clamps to 0 and one past the end clamps to limit. With limit 10
        // and x at 34% of the length, round(3.4) gives 3.
        return Math.round(f * limit);
    }


    void setValue(int value) {
        this.value = value;
        // The string is kept with the value because updatePosition measures it when it places the
        // text.
        valueString = "" + value;
    }


    /**
     * A short flash on the icon: full at once, then fading out.
     */
    void select() {
        iconSelectionFactor.setValues(1, 0);
        iconSelectionFactor.destroy(1, 3);
    }


    public boolean isSelected() {
        return iconSelectionFactor.get() > 0;
    }

}
