/*
 * Draws a planet name label: a dark pixel stretched over the underlay rectangle at 60% alpha, with
 * the label's text drawn over it in the game font.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.PlanetNameLabel;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderPlanetNameLabel extends MenuRender{

    private TextureRegion gbPixel;
    private PlanetNameLabel planetNameLabel;


    @Override
    public void loadTextures() {
        gbPixel = GraphicsYio.loadTextureRegion("game/gb_pixel.png", false);
    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        planetNameLabel = (PlanetNameLabel) element;

        // Only the underlay is translucent. The batch alpha returns to 1 before the text so later
        // draws are opaque.
        GraphicsYio.setBatchAlpha(batch, 0.6);
        GraphicsYio.drawByRectangle(batch, gbPixel, planetNameLabel.underlayPosition);
        GraphicsYio.setBatchAlpha(batch, 1);
        // The text is drawn after the underlay so it sits on top, at coordinates supplied by the
        // label.
        Fonts.gameFont.draw(batch, planetNameLabel.getText(), planetNameLabel.getTextX(), planetNameLabel.getTextY());
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
