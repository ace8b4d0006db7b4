/*
 * Draws a play/pause switch button in the second layer. It draws an optional underlay pixel first,
 * then the icon picked from the button's state, then the pressed highlight while the button is
 * touched. All of these fade with the element's appearance factor.
 */
package yio.tro.achikaps_bug.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.SwitchButton;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderSwitchButton extends MenuRender{

    private SwitchButton switchButton;
    private TextureRegion playIcon;
    private TextureRegion pauseIcon;
    private TextureRegion gbPixel;


    @Override
    public void loadTextures() {
        playIcon = GraphicsYio.loadTextureRegion("menu/gameplay/actions_menu/play.png", true);
        pauseIcon = GraphicsYio.loadTextureRegion("menu/gameplay/actions_menu/pause.png", true);
        gbPixel = GraphicsYio.loadTextureRegion("game/gb_pixel.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        switchButton = (SwitchButton) element;
        checkToShowUnderlay();
        GraphicsYio.setBatchAlpha(batch, switchButton.getFactor().get());
        GraphicsYio.drawByRectangle(batch, getTexture(switchButton), switchButton.viewPosition);
        // The touch highlight reuses renderButton's selection drawing over the same view
        // rectangle.
        if (switchButton.isCurrentlyTouched()) renderButton.renderButtonSelection(switchButton, switchButton.viewPosition);
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void checkToShowUnderlay() {
        if (!switchButton.underlayEnabled) return;
        // The underlay is drawn at 0.6 times the factor; at full appearance that is 0.6. Alpha is
        // raised back to the factor before the icon is drawn.
        GraphicsYio.setBatchAlpha(batch, 0.6 * switchButton.getFactor().get());
        GraphicsYio.drawByRectangle(batch, gbPixel, switchButton.viewPosition);
    }


    private TextureRegion getTexture(SwitchButton switchButton) {
        switchButton.getSwitchType();
        // A true state shows the pause icon, and a false state shows the play icon.
        return switchButton.state ? pauseIcon: playIcon;
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }

}
