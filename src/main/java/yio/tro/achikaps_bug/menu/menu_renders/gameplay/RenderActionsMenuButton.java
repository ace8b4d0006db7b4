/*
 * Draws the actions menu button, and only on the second layer. In warning state it shows a bright
 * warning icon with a shadow fading in on top; otherwise it shows the default icon. A black
 * overlay is added while the button is selected. The first and third layers draw nothing.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.ActionsMenuButton;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderActionsMenuButton extends MenuRender{

    TextureRegion defTexture;
    TextureRegion shadowTexture;
    TextureRegion brightTexture;

    @Override
    public void loadTextures() {
        defTexture = GraphicsYio.loadTextureRegion("menu/gameplay/actions_menu_icon.png", true);
        shadowTexture = GraphicsYio.loadTextureRegion("menu/gameplay/warning_shadow.png", true);
        brightTexture = GraphicsYio.loadTextureRegion("menu/gameplay/warning_bright.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        ActionsMenuButton targetElement = (ActionsMenuButton) element;
        GraphicsYio.setBatchAlpha(batch, 1);
        // In warning state the bright image is drawn at full alpha and the shadow over it at half
        // the warning factor, so a factor of 0.8 gives a shadow alpha of 0.4.
        if (targetElement.isInWarningState()) {
            GraphicsYio.drawByRectangle(batch, brightTexture, targetElement.getViewPosition());
            GraphicsYio.setBatchAlpha(batch, targetElement.getWarningFactor().get() * 0.5);
            GraphicsYio.drawByRectangle(batch, shadowTexture, targetElement.getViewPosition());
            GraphicsYio.setBatchAlpha(batch, 1);
        }
        else {
            GraphicsYio.drawByRectangle(batch, defTexture, targetElement.getViewPosition());
        }
        if (targetElement.isSelected()) {
            // Selection darkens the button with the black pixel at up to half opacity. Alpha then
            // goes back to 1 so later draws are not faded.
            GraphicsYio.setBatchAlpha(batch, targetElement.getSelectFactor().get() * 0.5);
            GraphicsYio.drawByRectangle(batch, getBlackPixel(), targetElement.getViewPosition());
            GraphicsYio.setBatchAlpha(batch, 1);
        }
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
