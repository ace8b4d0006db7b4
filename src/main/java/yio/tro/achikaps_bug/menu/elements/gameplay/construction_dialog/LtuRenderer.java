/*
 * Bakes each tab into a single texture: its buttons are drawn once into an offscreen frame buffer,
 * and the tab receives a region of that buffer. renderTab runs three steps. beginRender sizes
 * tabPosition from the default tab rectangle and the tab's height, opens a screen-sized RGB565
 * buffer and fills it with the background. renderInternals draws each button's image and, when its
 * text is visible, its label, recipe prices and left border. endRender cuts the region and closes
 * the buffer. The tab's viewPosition height, set when the tab is laid out, decides how much of the
 * buffer is kept.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import java.util.Map;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeCheatPrice;
import yio.tro.achikaps_bug.stuff.FrameBufferYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class LtuRenderer {

    ConstructionDialog constructionDialog;
    private FrameBufferYio frameBuffer;
    float textOffset;
    RectangleYio tabPosition;
    LtuTab tab;
    private SpriteBatch batch;
    TextureRegion background;
    private final TextureRegion blackPixel;

    public LtuRenderer(ConstructionDialog constructionDialog) {
        this.constructionDialog = constructionDialog;
        batch = new SpriteBatch();
        textOffset = 0.035f * GraphicsYio.width;
        tabPosition = new RectangleYio();
        tab = null;
        background = GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false);
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
    }


    public void renderAllTabs() {
        for (LtuTab tab : constructionDialog.tabs) {
            renderTab(tab);
        }
    }


    public void renderTab(LtuTab ltuTab) {
        this.tab = ltuTab;
        beginRender();
        renderInternals();
        endRender();
    }


    private void renderInternals() {
        batch.begin();
        BitmapFont font = constructionDialog.buttonFont;
        for (LtuButton ltuButton : tab.buttons) {
            GraphicsYio.drawByRectangle(batch, ltuButton.textureRegion, ltuButton.position);
            if (!ltuButton.textVisible) continue;
            String buttonText = ltuButton.getText();
            float textHeight = GraphicsYio.getTextHeight(font, buttonText);
            float x = ltuButton.position.x + textOffset;
            // BitmapFont draws from the top of the text, so this centers the text vertically. A
            // button at y 100 that is 100 high, with text 20 high, gives y 160, and the text
            // covers 140 to 160.
            float y = ltuButton.position.y + (ltuButton.position.height - textHeight) / 2 + textHeight;
            font.draw(batch, buttonText, x, y);
            renderRecipe(ltuButton);
            renderBorder(ltuButton);
        }
        batch.end();
    }


    private void renderRecipe(LtuButton button) {
        Recipe recipe = getRecipe(button);
        RectangleYio pos = button.position;
        BitmapFont font = constructionDialog.buttonFont;
        float iconRadius = 0.015f * GraphicsYio.width;
        float delta = 1.0f * iconRadius;

        // Prices are laid out right to left from just inside the button's right edge, in the order
        // the request map iterates.
        float x = pos.x + pos.width - delta;
        float y = pos.y + pos.height / 2;

        // render prices
        for (Map.Entry<Integer, Integer> entry : recipe.getRequestMap().entrySet()) {
            int mineralType = entry.getKey();
            String value = "" + entry.getValue();
            float textWidth = GraphicsYio.getTextWidth(font, value);
            float textHeight = GraphicsYio.getTextHeight(font, value);

            // render amount
            x -= textWidth;
            font.draw(batch, value, x, y + textHeight / 2);

            // render mineral icon
            x -= 0.5 * delta + 2 * iconRadius;
            TextureRegion mineralTexture = GameRender.renderMineral.getHqTexture(mineralType);
            GraphicsYio.drawFromCenter(batch, mineralTexture, x + iconRadius, y, iconRadius);

            x -= 2 * delta;
        }
    }


    private Recipe getRecipe(LtuButton ltuButton) {
        if (GameRules.cheatSmallPrice) return new RecipeCheatPrice();
        return constructionDialog.getRecipe(ltuButton.command);
    }


    private void renderBorder(LtuButton button) {
        float thickness = GraphicsYio.borderThickness;
        TextureRegion pixel = blackPixel;
        RectangleYio viewPos = button.position;
        // Draws a vertical line on the button's left edge, twice the standard border thickness
        // wide.
        GraphicsYio.drawLine(batch, pixel, viewPos.x, viewPos.y, viewPos.x, viewPos.y + viewPos.height, 2 * thickness);
    }


    private void beginRender() {
        updateTabPosition();

        frameBuffer = FrameBufferYio.getInstance(Pixmap.Format.RGB565, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
        frameBuffer.begin();
        Matrix4 matrix4 = new Matrix4();

        int orthoWidth = Gdx.graphics.getWidth();
        // orthoWidth equals the screen width, so the quotient is 1 and this is the screen height;
        // the projection then matches the buffer size, and button coordinates map directly to
        // buffer pixels.
        int orthoHeight = orthoWidth / Gdx.graphics.getWidth() * Gdx.graphics.getHeight();

        matrix4.setToOrtho2D(0, 0, orthoWidth, orthoHeight);
        batch.setProjectionMatrix(matrix4);
        batch.begin();
        batch.draw(background, 0, 0, orthoWidth, orthoHeight);
        batch.end();
    }


    private void updateTabPosition() {
        tabPosition.setBy(constructionDialog.defaultTabPosition);
        tabPosition.height = tab.viewPosition.height;
    }


    private void endRender() {
        Texture texture = frameBuffer.getColorBufferTexture();
        // Only the part of the buffer from the origin up to the tab's width and height is kept.
        // The flip turns the frame buffer's upside-down image upright for normal drawing.
        TextureRegion textureRegion = new TextureRegion(texture, (int) tabPosition.width, (int) tabPosition.height);
        tab.setTextureRegion(textureRegion);
        textureRegion.flip(false, true);

        frameBuffer.end();
        frameBuffer.dispose();
    }

}
