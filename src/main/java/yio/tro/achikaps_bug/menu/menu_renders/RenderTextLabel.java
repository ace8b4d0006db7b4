/*
 * Draws a text label element in the second layer only, fading its title with the element's
 * appearance factor.
 */
package yio.tro.achikaps_bug.menu.menu_renders;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.TextLabelElement;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RenderableTextYio;

public class RenderTextLabel extends MenuRender{

    private TextLabelElement textLabelElement;
    private RenderableTextYio title;
    private float alpha;


    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        textLabelElement = (TextLabelElement) element;
        title = textLabelElement.title;
        alpha = textLabelElement.getFactor().get();
        // The font keeps its colour after drawing, so alpha is set to the factor for this title
        // and reset to 1 afterwards. Without the reset, other text drawn with the same font would
        // stay faded.
        GraphicsYio.setFontAlpha(title.font, alpha);
        GraphicsYio.renderTextOptimized(batch, getBlackPixel(), title, alpha);
        GraphicsYio.setFontAlpha(title.font, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
