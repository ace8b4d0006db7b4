/*
 * Keeps a string, its font and its measured size together, so owners can centre the text in a
 * rectangle and get its bounds. The order of calls matters: setString and setFont, then
 * updateMetrics, then centering, then updateBounds, because each step reads the result of the one
 * before.
 */
package yio.tro.achikaps_bug.stuff;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * A line of text with its font and metrics. position is the top left corner (as BitmapFont.draw
 * takes it); delta is an offset that owners use to place position relative to something.
 */
public class RenderableTextYio {

    public String string;
    public BitmapFont font;
    public PointYio position, delta;
    public float width, height;
    public RectangleYio bounds;


    public RenderableTextYio() {
        position = new PointYio();
        delta = new PointYio();
        bounds = new RectangleYio();
        reset();
    }


    public void reset() {
        string = "";
        position.reset();
        delta.reset();
        width = 0;
        height = 0;
        bounds.reset();
    }


    public void setFont(BitmapFont font) {
        this.font = font;
    }


    public void setString(String string) {
        this.string = string;
    }


    /**
     * Measures the string with the font. Call after changing either.
     */
    public void updateMetrics() {
        // Both measurements share GraphicsYio's layout, so they are taken one after the other.
        width = GraphicsYio.getTextWidth(font, string);
        height = GraphicsYio.getTextHeight(font, string);
    }


    public void centerHorizontal(RectangleYio rectangleYio) {
        position.x = rectangleYio.x + rectangleYio.width / 2 - width / 2;
    }


    public void centerVertical(RectangleYio rectangleYio) {
        // Half the height is added, not subtracted, because position is the top of the text.
        // Example: a 20 px high text in a rectangle from y 100 to 140 gets y 130, so it spans 110
        // to 130.
        position.y = rectangleYio.y + rectangleYio.height / 2 + height / 2;
    }


    public void updateBounds() {
        // The bottom left corner is at position.y - height, as RectangleYio expects.
        bounds.set(position.x, position.y - height, width, height);
    }
}
