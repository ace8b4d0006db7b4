/*
 * Draws a CheckButtonYio entirely in the second layer, in a fixed order. First comes a faint
 * touch-position mark, then the fade alpha is applied, then a separator border, the title and a
 * selection overlay. Batch alpha is reset to 1 at the end, so later draws are not affected.
 */
package yio.tro.achikaps_bug.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.menu.elements.CheckButtonYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderCheckButton extends MenuRender {
    TextureRegion blackPixel;
    TextureRegion backgroundTexture;
    TextureRegion activeTexture;
    private TextureRegion separatorTexture;
    private CheckButtonYio checkButton;
    private float factor;


    @Override
    public void loadTextures() {
        backgroundTexture = GraphicsYio.loadTextureRegion("menu/check_button/chk_bck.png", false);
        activeTexture = GraphicsYio.loadTextureRegion("menu/check_button/chk_active.png", true);
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
        separatorTexture = GraphicsYio.loadTextureRegion("menu/separator.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        // The element and its fade factor are stored in fields so that the private steps below can
        // share them within this call.
        checkButton = (CheckButtonYio) element;
        factor = checkButton.getFactor().get();
        renderTouchPosition();
        updateAlpha();
        renderBorder();
        renderTitle();
        renderSelection();
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderTitle() {
        if (checkButton.title == null) return;

        // The title fades with the square of the factor, for example 0.5 gives 0.25, and font
        // alpha is restored to 1 afterwards because the font object is shared.
        GraphicsYio.setFontAlpha(checkButton.font, factor * factor);
        checkButton.font.draw(batch, checkButton.title, checkButton.titlePosition.x, checkButton.titlePosition.y);
        GraphicsYio.setFontAlpha(checkButton.font, 1);
    }


    private void renderDebug() {
        GraphicsYio.drawByRectangle(batch, backgroundTexture, checkButton.viewPosition);
    }


    private void renderSelection() {
        if (checkButton.selectionFactor.get() == 0) return;

        // The overlay can never be more opaque than the button's own fade.
        GraphicsYio.setBatchAlpha(batch, Math.min(checkButton.selectionFactor.get(), factor));
        GraphicsYio.drawByRectangle(batch, activeTexture, checkButton.viewPosition);
    }


    private void renderBorder() {
        GraphicsYio.renderBorder(batch, separatorTexture, checkButton.viewPosition, 1.4f * GraphicsYio.borderThickness);
    }


    private void updateAlpha() {
        // With a factor of exactly 1, the batch alpha is left as it is.
        if (factor == 1) return;

        GraphicsYio.setBatchAlpha(batch, factor);
    }


    private void renderTouchPosition() {
        if (checkButton.getViewFactor().get() <= 0) return;

        // The touch mark is drawn at 20% of the view factor, so a view factor of 0.5 gives alpha
        // 0.1. Alpha is reset right after, so the later steps set their own.
        GraphicsYio.setBatchAlpha(batch, 0.2 * checkButton.getViewFactor().get());
        GraphicsYio.drawByRectangle(batch, blackPixel, checkButton.getTouchPosition());
        GraphicsYio.setBatchAlpha(batch, 1);
    }

    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
