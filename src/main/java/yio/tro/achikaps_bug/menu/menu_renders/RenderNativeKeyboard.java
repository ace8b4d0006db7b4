/*
 * Draws one black pixel stretched over the native keyboard element's position, on the second layer
 * only. Its opacity follows the element's appear factor up to half. Texture loading and the other
 * layers do nothing.
 */
package yio.tro.achikaps_bug.menu.menu_renders;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.keyboard_native.NativeKeyboardElement;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

/**
 * Dims the whole screen while the system keyboard dialog is open.
 */
public class RenderNativeKeyboard extends MenuRender {

    private NativeKeyboardElement nativeKeyboardElement;


    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        nativeKeyboardElement = (NativeKeyboardElement) element;
        // The factor is capped at 1, so an overshooting animation never goes past 0.5 alpha;
        // factor 0.4 gives alpha 0.2.
        GraphicsYio.setBatchAlpha(batch, 0.5 * Math.min(1, nativeKeyboardElement.getFactor().get()));
        GraphicsYio.drawByRectangle(batch, getBlackPixel(), nativeKeyboardElement.getPosition());
        // Batch alpha is shared, so it is reset for the renders that follow.
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
