/*
 * Draws a KeyboardElement in the second layer only. It draws the gray base, the input field with
 * the typed text, then each key with its border, press shading and centred label, all at the
 * element's appear alpha. renderSecondLayer sets keyboardElement and alpha, which the helper
 * methods read, so they work only inside that call. Batch and font alpha go back to 1 afterwards
 * so later renders are not dimmed.
 */
package yio.tro.achikaps_bug.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.keyboard.KeyboardElement;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

/**
 * Draws the on-screen keyboard: gray base, white keys with labels, a press flash on each key and
 * the text field with the typed text.
 */
public class RenderKeyboardElement extends MenuRender {

    TextureRegion backgroundTexture;
    TextureRegion keyTexture;
    TextureRegion blackPixel;
    private KeyboardElement keyboardElement;
    private float alpha;


    @Override
    public void loadTextures() {
        backgroundTexture = GraphicsYio.loadTextureRegion("pixels/gray.png", false);
        keyTexture = GraphicsYio.loadTextureRegion("pixels/white_pixel.png", false);
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        keyboardElement = (KeyboardElement) element;
        // Capped at 1 so factor overshoot cannot push alpha past full.
        alpha = Math.min(1, keyboardElement.getFactor().get());

        GraphicsYio.setBatchAlpha(batch, alpha);
        // The base is drawn first so the field and keys cover it.
        GraphicsYio.drawByRectangle(batch, backgroundTexture, keyboardElement.viewPosition);
        renderInputField();
        for (KeyboardElement.KbButton kbButton : keyboardElement.buttons) {
            renderKey(kbButton);
        }
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderInputField() {
        GraphicsYio.drawByRectangle(batch, keyTexture, keyboardElement.inputViewPosition);
        GraphicsYio.renderBorder(batch, blackPixel, keyboardElement.inputViewPosition);
        GraphicsYio.setFontAlpha(keyboardElement.font, alpha);
        keyboardElement.font.draw(batch, keyboardElement.viewValue, keyboardElement.valuePosition.x, keyboardElement.valuePosition.y);
        // Font alpha is restored right away because the same font is reused for key labels.
        GraphicsYio.setFontAlpha(keyboardElement.font, 1);
    }


    private void renderKey(KeyboardElement.KbButton kbButton) {
        // Set again per key because the previous key's shading left the batch at a lower alpha.
        GraphicsYio.setBatchAlpha(batch, alpha);
        GraphicsYio.drawByRectangle(batch, keyTexture, kbButton.viewPosition);
        GraphicsYio.renderBorder(batch, blackPixel, kbButton.viewPosition);

        // Pressed keys flash dark; shift stays dimmed while capital letters are on.
        float selection = kbButton.selectFactor.get();
        if (kbButton.action == KeyboardElement.ACTION_SHIFT && keyboardElement.capitalLetters) {
            // Example: a selectFactor of 0.2 on shift with capitals on becomes 0.5, giving a shade
            // alpha of 0.15 times alpha.
            selection = Math.max(selection, 0.5f);
        }
        if (selection > 0) {
            // Darkest shading is 30% black, scaled by the element's alpha.
            GraphicsYio.setBatchAlpha(batch, 0.3 * selection * alpha);
            GraphicsYio.drawByRectangle(batch, blackPixel, kbButton.viewPosition);
        }

        String text = kbButton.text;
        float textWidth = kbButton.textWidth;
        // Only character keys are upper-cased; the width is re-measured because upper case changes
        // it, while other keys keep the cached textWidth.
        if (kbButton.action == KeyboardElement.ACTION_CHAR && keyboardElement.capitalLetters) {
            text = text.toUpperCase();
            textWidth = GraphicsYio.getTextWidth(keyboardElement.font, text);
        }
        GraphicsYio.setFontAlpha(keyboardElement.font, alpha);
        // BitmapFont draws from the top of the glyphs, so adding half the text height to the key's
        // centre line centres the label: key y 100, height 40 and textHeight 16 give y 128.
        keyboardElement.font.draw(
                batch,
                text,
                kbButton.viewPosition.x + kbButton.viewPosition.width / 2 - textWidth / 2,
                kbButton.viewPosition.y + kbButton.viewPosition.height / 2 + kbButton.textHeight / 2
        );
        GraphicsYio.setFontAlpha(keyboardElement.font, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
