/*
 * Renders the edit recipes list dialog, all faded by the dialog factor cached in f. It draws a
 * shadow, background and border, then the title, the recipe items with their mineral icons, and
 * the buttons. The dialog and f are stored in fields at the start of renderSecondLayer, and the
 * helper methods read them, so the helpers work only during that call. Each font has its alpha set
 * to f for drawing and reset to 1 afterwards.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_recipes_list.EditRecipesListDialog;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_recipes_list.ErdButton;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_recipes_list.ErldItem;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_recipes_list.ErldMineralPoint;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderEditRecipesListDialog extends MenuRender{


    private TextureRegion background;
    private EditRecipesListDialog dialog;
    /**
     * The dialog factor for the current frame, used as the base alpha for every part.
     */
    private float f;

    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        dialog = (EditRecipesListDialog) element;
        f = dialog.getFactor().get();

        renderShadow(batch, dialog.viewPosition, f);

        GraphicsYio.setBatchAlpha(batch, f);
        GraphicsYio.drawByRectangle(batch, background, dialog.viewPosition);
        GraphicsYio.renderBorder(batch, getBlackPixel(), dialog.viewPosition);

        renderTitle();
        renderItems();
        renderButtons();

        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderButtons() {
        GraphicsYio.setFontAlpha(dialog.bFont, f);
        for (ErdButton button : dialog.buttons) {
            GraphicsYio.renderBorder(batch, getBlackPixel(), button.position);
            GraphicsYio.renderText(batch, dialog.bFont, button.textString, button.textPosition);
            if (button.isSelected()) {
                // The button highlight multiplies the fade factor by the selection factor and
                // 0.25, so f 0.3 and selection 1 give 0.075. Batch alpha then returns to f, not to
                // 1.
                GraphicsYio.setBatchAlpha(batch, f * button.selectionFactor.get() * 0.25);
                GraphicsYio.drawByRectangle(batch, getBlackPixel(), button.position);
                GraphicsYio.setBatchAlpha(batch, f);
            }
        }
        GraphicsYio.setFontAlpha(dialog.bFont, 1);
    }


    private void renderItems() {
        for (ErldItem item : dialog.items) {
            GraphicsYio.renderBorder(batch, getBlackPixel(), item.position);
            for (ErldMineralPoint point : item.mineralPoints) {
                renderSingleMineralPoint(point);
            }
            if (item.isSelected()) {
                // Items cap the highlight at f instead of multiplying: f 0.3 and selection 1 give
                // min(0.3, 0.4) = 0.3.
                GraphicsYio.setBatchAlpha(batch, Math.min(f, item.selectionFactor.get() * 0.4));
                GraphicsYio.drawByRectangle(batch, getBlackPixel(), item.position);
                GraphicsYio.setBatchAlpha(batch, f);
            }
        }
    }


    private void renderSingleMineralPoint(ErldMineralPoint point) {
        // Each mineral icon comes from the game's mineral renderer by type and is sized at 0.03 of
        // screen width. The selection overlay uses 0.05, so it reaches past the icon.
        GraphicsYio.drawFromCenter(batch, GameRender.renderMineral.getHqTexture(point.mineralType), point.position.x, point.position.y, 0.03f * GraphicsYio.width);
        if (point.isSelected()) {
            GraphicsYio.setBatchAlpha(batch, Math.min(f, 0.4 * point.selectFactor.get()));
            GraphicsYio.drawFromCenter(batch, getBlackPixel(), point.position.x, point.position.y, 0.05f * GraphicsYio.width);
            GraphicsYio.setBatchAlpha(batch, f);
        }
    }


    private void renderTitle() {
        // Title alpha follows f and is reset to 1 after drawing.
        GraphicsYio.setFontAlpha(dialog.titleFont, f);
        dialog.titleFont.draw(batch, dialog.titleText, dialog.titlePosition.x, dialog.titlePosition.y);
        GraphicsYio.setFontAlpha(dialog.titleFont, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
