/*
 * Draws ButtonYio elements in two passes. The first layer draws a shadow, either two offset strips
 * or a full black rectangle that slides under the button as its selection factor grows. The second
 * layer draws the button texture, an optional debug outline of the enlarged touch area, a touch
 * highlight and an optional border. Each step is drawn only while the menu's alive or dying state
 * matches the direction in which the button's appear factor is moving. A button whose id is 3
 * replaces both its shadow and its touch highlight with the playButtonShadow texture.
 */
package yio.tro.achikaps_bug.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.debug.DebugFlags;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class RenderButton extends MenuRender {
    TextureRegion buttonPixel;
    TextureRegion playButtonShadow;
    TextureRegion blackPixel;
    /**
     * Scratch coordinates shared by the shadow methods, so nothing is allocated per frame.
     */
    float x1, y1, x2, y2;
    /**
     * Reused rectangle for the debug touch-area outline, so nothing is allocated per frame.
     */
    RectangleYio touchArea;


    public RenderButton() {
        touchArea = new RectangleYio();
    }


    @Override
    public void loadTextures() {
        buttonPixel = GraphicsYio.loadTextureRegion("pixels/button_pixel.png", false);
        playButtonShadow = GraphicsYio.loadTextureRegion("menu/play_button_shadow.png", true);
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {
        ButtonYio button = (ButtonYio) element;

        // button shadow
        renderButtonShadow(button);
    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        ButtonYio button = (ButtonYio) element;

        if (!button.isRenderable()) return;

        // button
        renderSingleButton(button);
        if (isButtonCurrentlyVisible(button)) {
            if (button.hasBorder()) {
                renderBorder(button);
            }
        }
    }


    public void renderBorder(ButtonYio button) {
        RectangleYio viewPosition = button.viewPosition;

        // While the button is still fading, the border alpha is the square of appearFactor, so it
        // lags behind the body: an appearFactor of 0.5 gives alpha 0.25.
        if (button.getFactor().get() < 1) {
            batch.setColor(c.r, c.g, c.b, button.appearFactor.get() * button.appearFactor.get());
        }

        GraphicsYio.renderBorder(batch, blackPixel, viewPosition);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {
        ;
    }


    public void renderSingleButton(ButtonYio button) {
        if (button.onlyShadow) return;

        if (!isButtonCurrentlyVisible(button)) return;

        // appearFactor can exceed 1, so alpha is clamped to 1 in that case.
        if (button.appearFactor.get() <= 1) {
            batch.setColor(c.r, c.g, c.b, button.appearFactor.get());
        } else {
            batch.setColor(c.r, c.g, c.b, 1);
        }

        RectangleYio ap = button.viewPosition;

        batch.draw(button.textureRegion, ap.x, ap.y, ap.width, ap.height);

        renderTouchArea(button);

        renderButtonSelection(button, ap);
    }


    private void renderTouchArea(ButtonYio button) {
        if (!DebugFlags.showTouchAreas) return;

        // Grows the touch rectangle by its offset on every side: a width of 100 with a horizontal
        // offset of 10 moves x left by 10 and gives a width of 120.
        touchArea.setBy(button.touchRectangle);
        touchArea.x -= button.horizontalTouchOffset;
        touchArea.y -= button.verticalTouchOffset;
        touchArea.width += 2 * button.horizontalTouchOffset;
        touchArea.height += 2 * button.verticalTouchOffset;

        GraphicsYio.renderBorder(batch, blackPixel, touchArea);
    }


    /**
     * A gravity of zero passes both checks. When neither alive nor dying buttons are enabled in
     * the menu view, nothing is drawn.
     */
    private boolean isButtonCurrentlyVisible(ButtonYio button) {
        return (menuViewYio.aliveButtons && button.appearFactor.getGravity() >= 0 || menuViewYio.dyingButtons && button.appearFactor.getGravity() <= 0);
    }


    public void renderButtonSelection(ButtonYio button, RectangleYio ap) {
        // The special check runs only while the button is touched, and for id 3 it draws its own
        // overlay as a side effect before returning true.
        if (button.isCurrentlyTouched() && !checkForSpecialSelection(button)) {
            if (button.isSelectable()) {
                // Highlight alpha is half the selection factor, capped by the fade factor: a
                // selection of 1 with a factor of 0.3 gives 0.3.
                batch.setColor(c.r, c.g, c.b, Math.min(0.5f * button.selectionFactor.get(), button.getFactor().get()));
                RectangleYio tr = button.getTouchRectangle();
                // A highlight over a modified touch rectangle is drawn only once the button has
                // fully appeared. Otherwise it covers the view rectangle.
                if (button.isTouchRectangleModified()) {
                    if (button.getFactor().get() == 1) {
                        batch.draw(buttonPixel, tr.x, tr.y, tr.width, tr.height);
                    }
                } else {
                    batch.draw(buttonPixel, ap.x, ap.y, ap.width, ap.height);
                }
                batch.setColor(c.r, c.g, c.b, 1);
            }
        }
    }


    public void renderButtonShadow(ButtonYio button) {
        if (!button.isVisible()) return;

        if (!button.hasShadow) return;

        if (!isButtonCurrentlyVisible(button)) return;

        if (checkForSpecialShadow(button)) return;

        renderShadow(button, batch);
    }


    private void renderShadow(ButtonYio button, SpriteBatch batch) {
        batch.setColor(c.r, c.g, c.b, 0.5f * button.getFactor().get());

        // Buttons that lean towards their shadow use one full-size black rectangle offset by
        // shadowOffset·(1 − selection). At full selection it lies exactly under the button, so the
        // button looks pressed.
        if (!button.leanTowardsShadow()) {
            RectangleYio pos = button.viewPosition;

            batch.draw(getBlackPixel(), pos.x + pos.width, pos.y - shadowOffset, shadowOffset, pos.height);
            batch.draw(getBlackPixel(), pos.x + shadowOffset, pos.y - shadowOffset, pos.width - shadowOffset, shadowOffset);
        } else {
            x1 = button.viewPosition.x;
            y1 = button.viewPosition.y;

            batch.draw(
                    getBlackPixel(),
                    x1 + shadowOffset * (1 - button.selectionFactor.get()),
                    y1 - shadowOffset * (1 - button.selectionFactor.get()),
                    button.viewPosition.width,
                    button.viewPosition.height
            );
        }

        batch.setColor(c.r, c.g, c.b, 1);
    }


    private boolean checkForSpecialSelection(ButtonYio button) {
        if (button.id != 3) return false;

        // With id 3 and an appear factor below 0.1, true is still returned so that neither the
        // normal highlight nor the normal shadow is drawn, even though nothing special is drawn
        // either.
        if (button.appearFactor.get() < 0.1) return true;

        batch.setColor(c.r, c.g, c.b, 1);
        batch.draw(
                playButtonShadow,
                button.viewPosition.x,
                button.viewPosition.y,
                button.viewPosition.width,
                button.viewPosition.height);

        return true;
    }


    private boolean checkForSpecialShadow(ButtonYio button) {
        if (button.id != 3) return false;

        if (button.appearFactor.get() < 0.1) return true;

        batch.setColor(c.r, c.g, c.b, 1);

        x1 = button.viewPosition.x;
        y1 = button.viewPosition.y;

        // Same sliding offset as the leaning shadow, but drawn at full opacity with the special
        // texture.
        batch.draw(
                playButtonShadow,
                x1 + shadowOffset * (1 - button.selectionFactor.get()),
                y1 - shadowOffset * (1 - button.selectionFactor.get()),
                button.viewPosition.width,
                button.viewPosition.height);

        return true;
    }
}
