/*
 * Draws a FriendlyEntityDialog: a shadow, background and border, then, once the appear factor
 * reaches 0.3, its text items, a relation bar, a euphoria bar, mineral request rows and visible
 * buttons. The relation bar is filled green or red by the item's positive flag and marked at its
 * middle and at the entity's relation value; the euphoria bar is red in crazy mode, pink
 * otherwise, and marked at the euphoria value. renderSecondLayer caches the dialog, its rectangle,
 * both bar items and the factor in fields for the helpers, and resets batch and title font alpha
 * to 1 at the end.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.friendly_bases.FedButton;
import yio.tro.achikaps_bug.menu.elements.gameplay.friendly_bases.FedEuphoriaItem;
import yio.tro.achikaps_bug.menu.elements.gameplay.friendly_bases.FedRelationItem;
import yio.tro.achikaps_bug.menu.elements.gameplay.friendly_bases.FedRequestItem;
import yio.tro.achikaps_bug.menu.elements.gameplay.friendly_bases.FedTextItem;
import yio.tro.achikaps_bug.menu.elements.gameplay.friendly_bases.FriendlyEntityDialog;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class RenderFriendlyEntityDialog extends MenuRender{

    private FriendlyEntityDialog dialog;
    private RectangleYio pos;
    private TextureRegion background;
    private TextureRegion greenPixel;
    private TextureRegion redPixel;
    private TextureRegion pinkPixel;
    private FedRelationItem relationItem;
    private FedEuphoriaItem euphoriaItem;
    private float f;


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false);
        redPixel = GraphicsYio.loadTextureRegion("pixels/red_pixel.png", false);
        greenPixel = GraphicsYio.loadTextureRegion("pixels/green_pixel.png", false);
        pinkPixel = GraphicsYio.loadTextureRegion("pixels/pink.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement uiElement) {
        // do nothing
    }


    @Override
    public void renderSecondLayer(InterfaceElement uiElement) {
        dialog = (FriendlyEntityDialog) uiElement;
        f = dialog.getFactor().get();
        pos = dialog.viewPosition;
        relationItem = dialog.relationItem;
        euphoriaItem = dialog.euphoriaItem;
        // The shadow is drawn before batch alpha is set and takes the factor directly.
        renderShadow(batch, pos, f);
        GraphicsYio.setBatchAlpha(batch, f);
        GraphicsYio.setFontAlpha(dialog.titleFont, f);
        renderBackground();
        renderBorder();
        renderInternals();
        GraphicsYio.setBatchAlpha(batch, 1);
        GraphicsYio.setFontAlpha(dialog.titleFont, 1);
    }


    private void renderBorder() {
        GraphicsYio.renderBorder(batch, getBlackPixel(), pos);
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, background, pos);
    }


    private void renderInternals() {
        // Below 0.3 only the frame is drawn, so the contents do not show while the dialog is still
        // mostly transparent.
        if (f < 0.3) return;

        renderTextItems();
        renderRelationItem();
        renderEuphoriaItem();
        renderRequestItems();
        renderButtons();
    }


    private void renderEuphoriaItem() {
        GraphicsYio.drawByRectangle(batch, getEuphoriaPixel(), euphoriaItem.indicatorPosition);
        GraphicsYio.renderBorder(batch, getBlackPixel(), euphoriaItem.viewPosition);
        renderSerif(dialog.entity.euphoriaValue, euphoriaItem.viewPosition);
        GraphicsYio.renderText(batch, euphoriaItem.title);
    }


    private TextureRegion getEuphoriaPixel() {
        return dialog.entity.crazyMode ? redPixel : pinkPixel;
    }


    private void renderButtons() {
        GraphicsYio.setFontAlpha(dialog.bFont, f);

        for (FedButton fedButton : dialog.buttons) {
            // Hidden buttons are skipped entirely: no border, text or selection overlay.
            if (!fedButton.visible) continue;

            GraphicsYio.renderBorder(batch, getBlackPixel(), fedButton.position);
            GraphicsYio.renderText(batch, dialog.bFont, fedButton.textString, fedButton.textPosition);

            if (fedButton.isSelected()) {
                // Overlay alpha is f times the selection factor times 0.25, and it is put back to
                // f because the dialog is still mid-fade.
                GraphicsYio.setBatchAlpha(batch, f * fedButton.selectionFactor.get() * 0.25);
                GraphicsYio.drawByRectangle(batch, getBlackPixel(), fedButton.position);
                GraphicsYio.setBatchAlpha(batch, f);
            }
        }

        GraphicsYio.setFontAlpha(dialog.bFont, 1);
    }


    private void renderRequestItems() {
        for (FedRequestItem requestItem : dialog.requestItems) {
            GraphicsYio.drawFromCenter(
                    batch,
                    GameRender.renderMineral.getHqTexture(requestItem.mineralType),
                    requestItem.iconPosition.x,
                    requestItem.iconPosition.y,
                    requestItem.iconRadius
            );

            // This text is drawn straight through its own font, so it uses whatever alpha that
            // font currently holds; none is set here.
            requestItem.font.draw(batch, requestItem.textString, requestItem.textPosition.x, requestItem.textPosition.y);
        }
    }


    private void renderRelationItem() {
        GraphicsYio.drawByRectangle(batch, getIndicatorPixel(), relationItem.indicatorPosition);
        GraphicsYio.renderBorder(batch, getBlackPixel(), relationItem.viewPosition);
        // The mark at 0.5 is a fixed reference at the bar's centre, drawn before the mark for the
        // current relation.
        renderSerif(0.5, relationItem.viewPosition);
        renderSerif(dialog.entity.relation, relationItem.viewPosition);
    }


    /**
     * xPos is a fraction of the bar's width: with x 100, width 200 and xPos 0.25, a vertical line
     * is drawn at x 150 across the bar's full height.
     */
    private void renderSerif(double xPos, RectangleYio viewPos) {
        GraphicsYio.drawLine(
                batch,
                getBlackPixel(),
                viewPos.x + viewPos.width * xPos,
                viewPos.y,
                viewPos.x + viewPos.width * xPos,
                viewPos.y + viewPos.height,
                GraphicsYio.borderThickness
        );
    }


    private TextureRegion getIndicatorPixel() {
        return relationItem.positive ? greenPixel : redPixel;
    }


    private void renderTextItems() {
        for (FedTextItem fedTextItem : dialog.textItems) {
            fedTextItem.font.draw(batch, fedTextItem.text, fedTextItem.viewPosition.x, fedTextItem.viewPosition.y);
        }
    }


    @Override
    public void renderThirdLayer(InterfaceElement uiElement) {
        // do nothing
    }
}
