/*
 * Draws the quick construction panel, faded by its factor. It renders the background, a black line
 * along the top edge, the title, and one planet-textured button per visible entry. A selected
 * button gets a dark shade over its texture. renderSecondLayer caches the panel rectangle in pos
 * before calling the helpers that read it.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.quick_construction.QcButton;
import yio.tro.achikaps_bug.menu.elements.gameplay.quick_construction.QuickConstructionPanel;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class RenderQuickConstructionPanel extends MenuRender{

    private TextureRegion background;
    private QuickConstructionPanel quickConstructionPanel;
    /**
     * Set on each renderSecondLayer call; renderBackground and renderTopLine rely on it being
     * current.
     */
    private RectangleYio pos;


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false);
    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        quickConstructionPanel = (QuickConstructionPanel) element;
        pos = quickConstructionPanel.getPosition();

        GraphicsYio.setBatchAlpha(batch, quickConstructionPanel.getFactor().get());
        renderBackground();
        renderTopLine();
        renderTitle();
        renderButtons();
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderButtons() {
        for (QcButton qcButton : quickConstructionPanel.qcButtons) {
            // Hidden buttons are skipped entirely, including any selection shade.
            if (!qcButton.visible) continue;
            GraphicsYio.drawByRectangle(batch, renderBuildQueue.getPlanetTexture(qcButton.planetType), qcButton.position);
            if (qcButton.isSelected()) {
                // The shade is drawn right after the button's texture so it covers that button
                // only.
                renderButtonSelection(qcButton);
            }
        }
    }


    private void renderButtonSelection(QcButton qcButton) {
        // The shade reaches 50% black at a selectFactor of 1; a factor of 0.4 gives 0.2.
        GraphicsYio.setBatchAlpha(batch, 0.5 * qcButton.selectFactor.get());
        GraphicsYio.drawByRectangle(batch, getBlackPixel(), qcButton.position);
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderTitle() {
        // The title fades with the panel, and the font is reset afterwards so it is not left
        // faded.
        GraphicsYio.setFontAlpha(quickConstructionPanel.titleFont, quickConstructionPanel.getFactor().get());
        quickConstructionPanel.titleFont.draw(batch, quickConstructionPanel.title, quickConstructionPanel.titlePosition.x, quickConstructionPanel.titlePosition.y);
        GraphicsYio.setFontAlpha(quickConstructionPanel.titleFont, 1);
    }


    private void renderTopLine() {
        // The line runs along the top edge, from (x, y + height) to (x + width, y + height). With
        // x 0, y 100, width 300 and height 50, that is (0,150) to (300,150).
        GraphicsYio.drawLine(
                batch, getBlackPixel(),
                pos.x, pos.y + pos.height,
                pos.x + pos.width, pos.y + pos.height,
                GraphicsYio.borderThickness
        );
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, background, pos);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
