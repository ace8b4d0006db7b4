/*
 * Draws a ForefingerMenu only in the third layer, as the forefinger texture centred on the
 * element's focus point and rotated by its view angle, at its view radius, so it sits above the
 * other menu layers. The first and second layers draw nothing.
 */
package yio.tro.achikaps_bug.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.menu.elements.ForefingerMenu;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderForefingerMenu extends MenuRender {
    TextureRegion forefingerTexture;


    @Override
    public void loadTextures() {
        forefingerTexture = GraphicsYio.loadTextureRegion("game/forefinger.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {

    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {
        ForefingerMenu forefinger = (ForefingerMenu) element;
        GraphicsYio.drawFromCenterRotated(
                batch,
                forefingerTexture,
                forefinger.getFocusPoint().x,
                forefinger.getFocusPoint().y,
                forefinger.getViewRadius(),
                forefinger.getViewAngle()
        );
    }
}
