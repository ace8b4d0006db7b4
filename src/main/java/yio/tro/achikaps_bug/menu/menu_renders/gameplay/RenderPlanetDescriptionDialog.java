/*
 * Draws the planet description dialog: a shadow, then the background, border, planet icon, title
 * and text lines, each faded by the dialog's factor. The draw order sets the stacking, so later
 * items cover earlier ones. The body text is held back until the opening factor is nearly
 * complete.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.PlanetDescriptionDialog;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderPlanetDescriptionDialog extends MenuRender{

    private TextureRegion background;
    private PlanetDescriptionDialog dialog;
    /**
     * The baseline of the next text line; renderText resets it on every call.
     */
    private float currentY;


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false);
    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        dialog = (PlanetDescriptionDialog) element;

        renderShadow(batch, dialog.getPosition(), dialog.getFactor().get());

        GraphicsYio.setBatchAlpha(batch, dialog.getFactor().get());
        renderBackground();
        renderBorder();
        renderIcon();
        renderTitle();
        renderText();
        // Resets the batch alpha so the fade does not leak into other elements.
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderText() {
        // Any factor below 0.8 skips the text; for example, 0.79 draws only the frame, icon and
        // title.
        if (dialog.getFactor().get() < 0.8) return;
        GraphicsYio.setFontAlpha(dialog.textFont, dialog.getFactor().get());
        currentY = dialog.textPosition.y;
        for (String line : dialog.text) {
            dialog.textFont.draw(batch, line, dialog.textPosition.x, currentY);
            // Each line moves down by textLineHeight; starting at 500 with a height of 30, lines
            // sit at 500, 470 and 440.
            currentY -= dialog.textLineHeight;
        }
        GraphicsYio.setFontAlpha(dialog.textFont, 1);
    }


    private void renderTitle() {
        // The title fades with the dialog and is then reset so the font is not left translucent.
        GraphicsYio.setFontAlpha(dialog.titleFont, dialog.getFactor().get());
        dialog.titleFont.draw(batch, dialog.title, dialog.titlePosition.x, dialog.titlePosition.y);
        GraphicsYio.setFontAlpha(dialog.titleFont, 1);
    }


    private void renderIcon() {
        GraphicsYio.drawFromCenter(
                batch,
                renderBuildQueue.getPlanetTexture(dialog.planetType),
                dialog.iconPosition.x,
                dialog.iconPosition.y,
                dialog.iconRadius
        );
    }


    private void renderBorder() {
        GraphicsYio.renderBorder(batch, getBlackPixel(), dialog.getPosition());
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, background, dialog.getPosition());
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }
}
