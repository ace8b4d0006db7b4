/*
 * Holds one pooled cell in the dialog's request grid, showing a mineral icon on the left and the
 * requested amount right-aligned. The dialog fills it through the setters, then updateMetrics
 * turns font, text and size into fixed icon and text offsets, and each move call adds those
 * offsets to a position derived from the dialog's viewPosition.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.friendly_bases;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.object_pool.ReusableYio;

public class FedRequestItem implements ReusableYio {

    FriendlyEntityDialog dialog;
    public RectangleYio viewPosition;
    PointYio delta;
    public int mineralType;
    public int requestValue;
    public String textString;
    float textWidth, textHeight;
    public BitmapFont font;
    public PointYio iconPosition;
    public PointYio textPosition;
    public float iconRadius;
    PointYio iconDelta;
    PointYio textDelta;


    public FedRequestItem(FriendlyEntityDialog dialog) {
        this.dialog = dialog;
        viewPosition = new RectangleYio();
        delta = new PointYio();
        iconPosition = new PointYio();
        textPosition = new PointYio();
        iconDelta = new PointYio();
        textDelta = new PointYio();
    }


    /**
     * Clears the item for reuse from the pool; -1 marks type and value as unset, and the icon
     * radius is recomputed from the current screen width. iconDelta and textDelta are not cleared
     * here because updateMetrics overwrites them.
     */
    @Override
    public void reset() {
        viewPosition.reset();
        delta.reset();
        iconPosition.reset();
        textPosition.reset();
        mineralType = -1;
        requestValue = -1;
        textString = null;
        iconRadius = 0.02f * GraphicsYio.width;
        font = null;
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
    }


    public void setRequestValue(int requestValue) {
        this.requestValue = requestValue;
        // Stored text is the decimal form of the value, so 12 becomes "12".
        textString = "" + requestValue;
    }


    /**
     * Reads font, textString and viewPosition size, so call it after setFont, setRequestValue and
     * setSize; text ends flush with the right edge and the icon centre sits one radius in from the
     * left, both centred vertically.
     */
    public void updateMetrics() {
        textWidth = GraphicsYio.getTextWidth(font, textString);
        textHeight = GraphicsYio.getTextHeight(font, textString);
        textDelta.x = viewPosition.width - textWidth;
        textDelta.y = viewPosition.height / 2 + textHeight / 2;
        iconDelta.x = iconRadius;
        iconDelta.y = viewPosition.height / 2;
    }


    public void setSize(double width, double height) {
        viewPosition.width = (float) width;
        viewPosition.height = (float) height;
    }


    public void setDelta(double x, double y) {
        delta.set(x, y);
    }


    public void setFont(BitmapFont font) {
        this.font = font;
    }


    void move() {
        updateViewPosition();
        updateIconPosition();
        updateTextPosition();
    }


    private void updateTextPosition() {
        textPosition.x = viewPosition.x + textDelta.x;
        textPosition.y = viewPosition.y + textDelta.y;
    }


    private void updateIconPosition() {
        iconPosition.x = viewPosition.x + iconDelta.x;
        iconPosition.y = viewPosition.y + iconDelta.y;
    }


    private void updateViewPosition() {
        viewPosition.x = dialog.viewPosition.x + delta.x;
        viewPosition.y = dialog.viewPosition.y + delta.y;
    }
}
