/*
 * Draws an EditorAddPanel on the second layer: its background stretched over the panel rectangle,
 * a border line along the top edge, each EapButton's texture with a dark square over selected
 * ones, then the text labels. The panel's appear factor sets batch and font alpha for the pass,
 * and both are reset to 1 at the end. renderSecondLayer stores the panel and its rectangle in
 * fields that the helpers read.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.editor.EapButton;
import yio.tro.achikaps_bug.menu.elements.gameplay.editor.EapLabel;
import yio.tro.achikaps_bug.menu.elements.gameplay.editor.EditorAddPanel;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class RenderEditorAddPanel extends MenuRender{

    private TextureRegion background;
    private RectangleYio pos;
    private TextureRegion white;
    private EditorAddPanel editorAddPanel;


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement uiElement) {
        // do nothing
    }


    @Override
    public void renderSecondLayer(InterfaceElement uiElement) {
        editorAddPanel = (EditorAddPanel) uiElement;
        pos = editorAddPanel.getPosition();
        GraphicsYio.setBatchAlpha(batch, editorAddPanel.getFactor().get());
        renderBackground();
        renderTopLine();
        // Buttons go before labels so label text is drawn over any button texture it overlaps.
        renderButtons();
        renderLabels();
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderLabels() {
        GraphicsYio.setFontAlpha(editorAddPanel.font, editorAddPanel.getFactor().get());
        for (EapLabel eapLabel : editorAddPanel.eapLabels) {
            GraphicsYio.renderText(batch, editorAddPanel.font, eapLabel.textString, eapLabel.textPosition);
        }
        GraphicsYio.setFontAlpha(editorAddPanel.font, 1);
    }


    private void renderButtons() {
        for (EapButton eapButton : editorAddPanel.eapButtons) {
            GraphicsYio.drawByRectangle(batch, eapButton.textureRegion, eapButton.position);
            if (eapButton.isSelected()) {
                renderButtonSelection(eapButton);
            }
        }
    }


    private void renderButtonSelection(EapButton eapButton) {
        // Highlight alpha is half the button's selection factor, so a fully selected button gets a
        // half-transparent black square.
        GraphicsYio.setBatchAlpha(batch, 0.5 * eapButton.selectFactor.get());
        // The square is centred on the button's midpoint, x + width/2 and y + height/2, and sized
        // by the button's touch offset rather than by its rectangle.
        GraphicsYio.drawFromCenter(batch, getBlackPixel(),
                eapButton.position.x + eapButton.position.width / 2,
                eapButton.position.y + eapButton.position.height / 2,
                eapButton.getTouchOffset());
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderTopLine() {
        // The line runs at pos.y + pos.height, the panel's top edge, from its left to right side
        // with the shared border thickness.
        GraphicsYio.drawLine(batch, getBlackPixel(),
                pos.x, pos.y + pos.height,
                pos.x + pos.width, pos.y + pos.height,
                GraphicsYio.borderThickness);
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, background, pos);
    }


    @Override
    public void renderThirdLayer(InterfaceElement uiElement) {
        // do nothing
    }
}
