/*
 * Pooled text line for the friendly entity dialog, configured with chained setters and positioned
 * as a fixed delta from a parent rectangle passed to updateViewPosition.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.friendly_bases;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.object_pool.ReusableYio;

public class FedTextItem implements ReusableYio {

    public BitmapFont font;
    public String text;
    public PointYio delta;
    public PointYio viewPosition;
    public String key;


    public FedTextItem() {
        delta = new PointYio();
        viewPosition = new PointYio();
    }


    @Override
    public void reset() {
        text = null;
        font = null;
        // A placeholder key instead of null lets lookups by key call equals on every item,
        // including those never given a key.
        key = "-";
        delta.reset();
        viewPosition.reset();
    }


    public FedTextItem setDelta(double x, double y) {
        delta.set(x, y);
        return this;
    }


    public FedTextItem setFont(BitmapFont font) {
        this.font = font;
        return this;
    }


    public FedTextItem setText(String text) {
        this.text = text;
        return this;
    }


    public FedTextItem setKey(String key) {
        this.key = key;
        return this;
    }


    /**
     * Only the anchor point is computed here; the item has no size of its own.
     */
    public void updateViewPosition(RectangleYio parentViewPosition) {
        viewPosition.x = parentViewPosition.x + delta.x;
        viewPosition.y = parentViewPosition.y + delta.y;
    }
}
