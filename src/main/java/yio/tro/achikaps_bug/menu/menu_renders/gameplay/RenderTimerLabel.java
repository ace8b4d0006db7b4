/*
 * Draws the timer label once the element's factor reaches 0.5. If enabled, a translucent underlay
 * is drawn first, then the timer text in the game font at the view position.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.TimerLabelElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderTimerLabel extends MenuRender{

    private TextureRegion gbPixel;
    private TimerLabelElement timerLabelElement;


    @Override
    public void loadTextures() {
        gbPixel = GraphicsYio.loadTextureRegion("game/gb_pixel.png", false);
    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        timerLabelElement = (TimerLabelElement) element;

        // Below half factor nothing is drawn, so the label appears at once rather than fading in.
        if (timerLabelElement.getFactor().get() < 0.5) return;

        if (timerLabelElement.isUnderlayEnabled()) {
            // The underlay fades on its own factor, scaled to a peak of 60%; an underlayFactor of
            // 0.5 gives 0.3.
            GraphicsYio.setBatchAlpha(batch, 0.6 * timerLabelElement.underlayFactor.get());
            GraphicsYio.drawByRectangle(batch, gbPixel, timerLabelElement.underlayPosition);
            GraphicsYio.setBatchAlpha(batch, 1);
        }
        // The text comes last so it sits over the underlay, with the batch alpha already back at
        // 1.
        Fonts.gameFont.draw(
                batch,
                timerLabelElement.getTimerTextString(),
                timerLabelElement.viewPosition.x,
                timerLabelElement.viewPosition.y
        );
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
