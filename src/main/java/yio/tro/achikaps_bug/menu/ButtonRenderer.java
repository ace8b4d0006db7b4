/*
 * Turns a button's text lines into a texture. parseText wraps the lines to the button width minus
 * both side margins. renderButton draws a white or gray background and then the lines into a new
 * frame buffer of the button's pixel size, and stores the flipped colour texture on the button
 * together with the buffer. The margins scale with the screen width, and one batch and matrix are
 * reused for every button.
 */
package yio.tro.achikaps_bug.menu;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.stuff.FrameBufferYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

/**
 * Draws a button's text lines once into an offscreen buffer, which becomes the button's texture.
 * Long lines are word-wrapped to the button width.
 */
public class ButtonRenderer {

    SpriteBatch batch;
    Matrix4 matrix4;
    TextureRegion background;
    TextureRegion grayBackground;
    /**
     * Side margin for text, 3% of the screen width; it is subtracted twice from the width that
     * lines may fill.
     */
    float horizontalOffset;
    /**
     * Top margin for text, 2% of the screen width; it also pads the check of whether a single line
     * fits vertically.
     */
    float verticalOffset;


    public ButtonRenderer() {
        batch = new SpriteBatch();
        matrix4 = new Matrix4();
        background = GraphicsYio.loadTextureRegion("pixels/white_pixel.png", false);
        grayBackground = GraphicsYio.loadTextureRegion("pixels/gray.png", false);
        verticalOffset = 0.02f * GraphicsYio.width;
        resetHorizontalOffset();
    }


    public void resetHorizontalOffset() {
        horizontalOffset = 0.03f * GraphicsYio.width;
    }


    /**
     * A single line is centred, vertically too while it fits; several lines are left-aligned and
     * start at the top.
     */
    public void renderButton(ButtonYio buttonYio) {
        BitmapFont font = Fonts.buttonFont;
        // Sizes are cut to whole pixels and kept at least 1 so the frame buffer always has a
        // positive size; for example, a height of 0.4 still gives a buffer 1 pixel high.
        int width = Math.max(1, (int) buttonYio.position.width);
        int height = Math.max(1, (int) buttonYio.position.height);
        ArrayList<String> lines = parseText(buttonYio.text, font, width - 2 * horizontalOffset, false);

        // The previous buffer and its texture are freed before a new pair replaces them, so
        // rendering again, as on resume, does not keep the old GPU objects.
        if (buttonYio.frameBuffer != null) {
            buttonYio.frameBuffer.getColorBufferTexture().dispose();
            buttonYio.frameBuffer.dispose();
        }
        FrameBuffer frameBuffer = FrameBufferYio.getInstance(Pixmap.Format.RGB565, width, height, false);
        frameBuffer.begin();
        // One unit maps to one buffer pixel with the origin at the bottom left, so text is placed
        // in pixel coordinates.
        matrix4.setToOrtho2D(0, 0, width, height);
        batch.setProjectionMatrix(matrix4);
        batch.begin();
        batch.draw(buttonYio.isGrayBackgroundForced() ? grayBackground : background, 0, 0, width, height);
        renderLines(font, lines, width, height);
        batch.end();
        frameBuffer.end();

        // Buffer textures are upside down relative to SpriteBatch, hence the flip.
        TextureRegion textureRegion = new TextureRegion(frameBuffer.getColorBufferTexture(), width, height);
        textureRegion.flip(false, true);
        buttonYio.frameBuffer = frameBuffer;
        buttonYio.textureRegion = textureRegion;
    }


    private void renderLines(BitmapFont font, ArrayList<String> lines, int width, int height) {
        if (lines.size() == 0) return;

        float lineHeight = font.getLineHeight();
        float capHeight = font.getCapHeight();
        float y = height - verticalOffset;
        // Example: height 100, cap height 20, vertical offset 8: 20 + 16 < 100, so the single line
        // is drawn at y = 60, which puts its capitals midway; otherwise drawing starts at height
        // minus the offset.
        if (lines.size() == 1 && capHeight + 2 * verticalOffset < height) {
            y = (height + capHeight) / 2;
        }

        for (String line : lines) {
            float x = horizontalOffset;
            // Only a lone line is centred horizontally; several lines all start at the side
            // margin.
            if (lines.size() == 1) {
                x = (width - GraphicsYio.getTextWidth(font, line)) / 2;
            }
            font.draw(batch, line, x, y);
            // Each further line moves down by the font's line height.
            y -= lineHeight;
        }
    }


    public ArrayList<String> parseText(ArrayList<String> source, BitmapFont font) {
        // Wraps to the screen width rather than a button's, for text that is not tied to one
        // button.
        return parseText(source, font, GraphicsYio.width - 2 * horizontalOffset, false);
    }


    /**
     * Splits every line at spaces so that no piece is wider than maxWidth; a single word wider
     * than that stays whole. With trimLines the pieces lose their outer spaces.
     */
    public ArrayList<String> parseText(ArrayList<String> source, BitmapFont font, double maxWidth, boolean trimLines) {
        ArrayList<String> result = new ArrayList<>();
        for (String line : source) {
            if (GraphicsYio.getTextWidth(font, line) <= maxWidth) {
                result.add(trimLines ? line.trim() : line);
                continue;
            }

            // The first piece keeps the line's leading spaces; every piece after a break starts
            // empty, with startLength reset to 0.
            StringBuilder current = new StringBuilder(getIndent(line));
            int startLength = current.length();
            // Runs of spaces count as one separator, and trim keeps leading spaces from producing
            // an empty first word.
            for (String word : line.trim().split(" +")) {
                // Text beyond startLength means a word is already there, so the next word needs a
                // space and a width check; the first word of a piece is appended without either.
                if (current.length() > startLength) {
                    String candidate = current + " " + word;
                    // Example: if "aa bb" fits and "aa bb cc" does not, the line becomes "aa bb"
                    // and "cc". Because the first word of a piece is never checked, a word wider
                    // than maxWidth still gets a piece to itself.
                    if (GraphicsYio.getTextWidth(font, candidate) > maxWidth) {
                        result.add(trimLines ? current.toString().trim() : current.toString());
                        current = new StringBuilder();
                        startLength = 0;
                    } else {
                        current.append(" ");
                    }
                }
                current.append(word);
            }
            result.add(trimLines ? current.toString().trim() : current.toString());
        }
        return result;
    }


    private String getIndent(String line) {
        int i = 0;
        // Only spaces count as indent; a tab ends it.
        while (i < line.length() && line.charAt(i) == ' ') {
            i++;
        }
        return line.substring(0, i);
    }
}
