/*
 * Static helpers shared by the game's renderers: screen size values read from libGDX, conversions
 * between width and height fractions, texture loading, and draw calls. The draw calls turn the
 * game's centre, radius and radian conventions into libGDX Batch calls, which take a corner, a
 * size and degrees. The size fields are global state read by many classes, so updateScreenSize
 * must run again whenever the screen size changes. Text measurement goes through one shared
 * GlyphLayout.
 */
package yio.tro.achikaps_bug.stuff;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.game_objects.GameObject;

/**
 * Screen metrics and drawing helpers over a libGDX batch. Angles are in radians. width and height
 * are the screen size in pixels, read from Gdx.graphics when this class is first used.
 */
public class GraphicsYio {

    /**
     * ClickDetector, LongTapDetector and DirectionDetector scale their touch thresholds by width.
     */
    public static float width, height, borderThickness;
    /**
     * Reused by every measurement so that no layout is created per call; each call overwrites the
     * last result.
     */
    private static final GlyphLayout glyphLayout = new GlyphLayout();


    static {
        // Gdx.graphics is null before the application starts; in that case the sizes stay 0 until
        // updateScreenSize is called.
        if (Gdx.graphics != null) updateScreenSize();
    }


    public static void updateScreenSize() {
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();
        // Set to 0.4% of the width but at least one pixel, e.g. 4 px on a 1000 px screen and 1 px
        // on a 200 px one.
        borderThickness = Math.max(1, 0.004f * width);
    }


    /**
     * Turns a fraction of the screen width into the same length as a fraction of its height.
     */
    public static double convertToHeight(double widthFraction) {
        // Example: on a 1000 x 2000 screen, 0.1 of the width is 100 px, which is 0.05 of the
        // height.
        return widthFraction * width / height;
    }


    /**
     * Turns a fraction of the screen height into the same length as a fraction of its width.
     */
    public static double convertToWidth(double heightFraction) {
        return heightFraction * height / width;
    }


    /**
     * Creates a new Texture on each call, which the caller holds through the returned region.
     */
    public static TextureRegion loadTextureRegion(String path, boolean linear) {
        Texture texture = new Texture(Gdx.files.internal(path));
        Texture.TextureFilter filter = linear ? Texture.TextureFilter.Linear : Texture.TextureFilter.Nearest;
        texture.setFilter(filter, filter);
        return new TextureRegion(texture);
    }


    /**
     * Only alpha changes: the batch keeps its tint, and the new value applies to what is drawn
     * after this call.
     */
    public static void setBatchAlpha(Batch batch, double alpha) {
        Color c = batch.getColor();
        batch.setColor(c.r, c.g, c.b, (float) alpha);
    }


    public static void setFontAlpha(BitmapFont font, double alpha) {
        Color c = font.getColor();
        font.setColor(c.r, c.g, c.b, (float) alpha);
    }


    public static void drawByRectangle(Batch batch, TextureRegion textureRegion, RectangleYio rectangleYio) {
        batch.draw(textureRegion, rectangleYio.x, rectangleYio.y, rectangleYio.width, rectangleYio.height);
    }


    /**
     * Uses the circle's angle as the rotation, so an angle of 0 draws the texture unturned.
     */
    public static void drawByCircle(Batch batch, TextureRegion textureRegion, CircleYio circleYio) {
        drawFromCenterRotated(batch, textureRegion, circleYio.center.x, circleYio.center.y, circleYio.radius, circleYio.angle);
    }


    /**
     * Draws a square of side 2 * radius centred on x, y.
     */
    public static void drawFromCenter(Batch batch, TextureRegion textureRegion, double x, double y, double radius) {
        batch.draw(textureRegion, (float) (x - radius), (float) (y - radius), (float) (2 * radius), (float) (2 * radius));
    }


    public static void drawFromCenter(Batch batch, TextureRegion textureRegion, GameObject gameObject) {
        // The object's view position and view radius give the centre and the half side.
        drawFromCenter(batch, textureRegion, gameObject.viewPosition.x, gameObject.viewPosition.y, gameObject.getViewRadius());
    }


    public static void drawFromCenterRotated(Batch batch, TextureRegion textureRegion, double x, double y, double radius, double angle) {
        float r = (float) radius;
        // Origin (r, r) is the sprite's centre, so the rotation turns it in place; Batch takes
        // degrees, hence the toDegrees.
        batch.draw(textureRegion, (float) x - r, (float) y - r, r, r, 2 * r, 2 * r, 1, 1, (float) Math.toDegrees(angle));
    }


    public static void drawFromCenterRotated(Batch batch, TextureRegion textureRegion, GameObject gameObject, double angle) {
        drawFromCenterRotated(batch, textureRegion, gameObject.viewPosition.x, gameObject.viewPosition.y, gameObject.getViewRadius(), angle);
    }


    public static void drawLine(Batch batch, TextureRegion textureRegion, PointYio one, PointYio two, double thickness) {
        drawLine(batch, textureRegion, one.x, one.y, two.x, two.y, thickness);
    }


    /**
     * Draws the texture stretched along the segment, thickness wide, centred on it.
     */
    public static void drawLine(Batch batch, TextureRegion textureRegion, double x1, double y1, double x2, double y2, double thickness) {
        // Example: from (0, 0) to (3, 4) the sprite is 5 long and turned by about 53 degrees.
        float length = (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
        float angle = (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
        float t = (float) thickness;
        // The sprite starts at x1 and is shifted down by half its thickness. The origin (0, t / 2)
        // is the segment start, so the rotation pivots there and keeps the segment on the sprite's
        // middle line.
        batch.draw(textureRegion, (float) x1, (float) y1 - t / 2, 0, t / 2, length, t, 1, 1, angle);
    }


    public static void renderBorder(Batch batch, TextureRegion textureRegion, RectangleYio rectangleYio) {
        // Uses the screen based default thickness.
        renderBorder(batch, textureRegion, rectangleYio, borderThickness);
    }


    /**
     * Four lines of the given thickness along the edges, inside the rectangle.
     */
    public static void renderBorder(Batch batch, TextureRegion textureRegion, RectangleYio r, float thickness) {
        // Draws the bottom, top, left and right strips in turn; at each corner two strips overlap.
        batch.draw(textureRegion, r.x, r.y, r.width, thickness);
        batch.draw(textureRegion, r.x, r.y + r.height - thickness, r.width, thickness);
        batch.draw(textureRegion, r.x, r.y, thickness, r.height);
        batch.draw(textureRegion, r.x + r.width - thickness, r.y, thickness, r.height);
    }


    public static float getTextWidth(BitmapFont font, String text) {
        // The whole string is laid out with the font's current scale, so the result changes if the
        // font is rescaled.
        glyphLayout.setText(font, text);
        return glyphLayout.width;
    }


    public static float getTextHeight(BitmapFont font, String text) {
        glyphLayout.setText(font, text);
        return glyphLayout.height;
    }


    /**
     * position is the top left corner of the text.
     */
    public static void renderText(Batch batch, BitmapFont font, String text, PointYio position) {
        // BitmapFont draws with y at the top of the text, so no height offset is added.
        font.draw(batch, text, position.x, position.y);
    }


    public static void renderText(Batch batch, RenderableTextYio text) {
        // The caller must have set font and string; position is used as it is, without delta.
        renderText(batch, text.font, text.string, text.position);
    }


    /**
     * While mostly faded out (alpha below 0.5) the text is not laid out: a faint box from
     * textureRegion stands in for it over its bounds.
     */
    public static void renderTextOptimized(Batch batch, TextureRegion textureRegion, RenderableTextYio text, float alpha) {
        if (alpha >= 0.5f) {
            renderText(batch, text);
            return;
        }
        // The batch alpha is saved here and restored below, so the faint box does not change later
        // draws.
        float batchAlpha = batch.getColor().a;
        // Example: at alpha 0.4 the box is drawn at 0.06.
        setBatchAlpha(batch, 0.15 * alpha);
        drawByRectangle(batch, textureRegion, text.bounds);
        setBatchAlpha(batch, batchAlpha);
    }
}
