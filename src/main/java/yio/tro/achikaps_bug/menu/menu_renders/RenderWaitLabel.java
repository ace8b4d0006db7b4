/*
 * Draws a WaitLabel in the second layer: a gray pixel stretched over the label's rectangle, a
 * black border on top, then the title at textPosition in the label's own font.
 */
package yio.tro.achikaps_bug.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.WaitLabel;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderWaitLabel extends MenuRender{

    private WaitLabel waitLabel;
    private TextureRegion backgroundPixel;


    @Override
    public void loadTextures() {
        backgroundPixel = GraphicsYio.loadTextureRegion("pixels/gray.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        // The element passed in must be a WaitLabel, or the cast fails.
        waitLabel = (WaitLabel) element;

        // The background goes first so the border and title are drawn over it.
        renderBackground();
        renderBorder();
        renderTitle();
    }


    private void renderTitle() {
        waitLabel.font.draw(batch, waitLabel.title, waitLabel.textPosition.x, waitLabel.textPosition.y);
    }


    private void renderBorder() {
        GraphicsYio.renderBorder(batch, getBlackPixel(), waitLabel.getPosition());
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, backgroundPixel, waitLabel.getPosition());
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
