/*
 * Renders a ButtonYio toast on the second layer: its texture region is stretched over its view
 * position, faded by the element's factor, then outlined with the black pixel.
 */
package yio.tro.achikaps_bug.menu.menu_renders;

import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

/**
 * Draws the toast of Scenes.notification: its rendered text panel, fading with its appear factor,
 * with a border and no shadow.
 */
public class RenderNotificationElement extends MenuRender {

    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        ButtonYio toast = (ButtonYio) element;
        // Nothing is drawn while the button has no texture region yet.
        if (toast.textureRegion == null) return;
        GraphicsYio.setBatchAlpha(batch, toast.getFactor().get());
        GraphicsYio.drawByRectangle(batch, toast.textureRegion, toast.viewPosition);
        GraphicsYio.renderBorder(batch, getBlackPixel(), toast.viewPosition);
        // Batch alpha is shared, so it goes back to 1 before anything else draws.
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
