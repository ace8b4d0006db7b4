/*
 * Draws a progress bar: a black pixel stretched over the button's view rectangle, with a second
 * pixel texture over the progress rectangle the button computes.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.ProgressButton;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderProgressButton extends MenuRender{

    TextureRegion backgroundPixel;
    TextureRegion foregroundPixel;


    @Override
    public void loadTextures() {
        backgroundPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
        foregroundPixel = GraphicsYio.loadTextureRegion("pixels/bg2.png", false);
    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        ProgressButton progressButton = (ProgressButton) element;
        // Below a factor of 0.5 nothing is drawn. There is no gradual fade: the bar appears whole
        // once the factor passes half.
        if (progressButton.getFactor().get() < 0.5) return;
        GraphicsYio.drawByRectangle(batch, backgroundPixel, progressButton.viewPosition);
        // Drawn after the background so the filled part lies on top; its size comes entirely from
        // getProgressRectangle.
        GraphicsYio.drawByRectangle(batch, foregroundPixel, progressButton.getProgressRectangle());
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
