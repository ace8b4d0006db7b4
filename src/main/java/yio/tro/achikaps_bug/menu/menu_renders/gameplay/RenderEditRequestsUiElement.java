/*
 * Draws an EditRequestsUiElement on the second layer: a title, dimmer description lines, and one
 * row per SruRowItem with a mineral icon, a value string, a slider (a line with end caps and a
 * pointer) and a dark overlay on a selected row. renderSecondLayer caches the element, its view
 * rectangle and the squared appear factor in fields that every helper reads, so the helpers only
 * make sense during that call. Batch and font alpha follow the factor while drawing and are set
 * back to 1 afterwards; the first and third layers draw nothing.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_requests.EditRequestsUiElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_requests.SruRowItem;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class RenderEditRequestsUiElement extends MenuRender{

    private TextureRegion blackCircle;
    private RectangleYio viewPosition;
    private float f;
    private EditRequestsUiElement sruElement;
    PointYio tempPoint = new PointYio();
    /**
     * Slider thickness scales with screen width; end caps are drawn at 1.3 times this value and
     * the pointer at 2.5 times, so the pointer stands out against the line.
     */
    private final float lineThickness = 0.007f * GraphicsYio.width;


    @Override
    public void loadTextures() {
        blackCircle = GraphicsYio.loadTextureRegion("menu/slider/black_circle.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement uiElement) {
        // do nothing
    }


    @Override
    public void renderSecondLayer(InterfaceElement uiElement) {
        sruElement = (EditRequestsUiElement) uiElement;
        viewPosition = sruElement.viewPosition;
        f = sruElement.getFactor().get();
        // Squaring makes the fade nonlinear: a factor of 0.5 gives alpha 0.25, so the element
        // stays faint for most of the animation and firms up near the end.
        f *= f;
        GraphicsYio.setBatchAlpha(batch, f);
        renderTitle();
        renderDescription();
        renderRowItems();
        // The batch is shared with later renders, so its alpha goes back to full opacity.
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderRowItems() {
        for (SruRowItem rowItem : sruElement.rowItems) {
            renderSingleRowItem(rowItem);
        }
    }


    private void renderSingleRowItem(SruRowItem sruRowItem) {
        GraphicsYio.drawFromCenter(
                batch,
                GameRender.renderMineral.getHqTexture(sruRowItem.mineralType),
                sruRowItem.iconPosition.x,
                sruRowItem.iconPosition.y,
                sruRowItem.iconRadius
        );

        // The font keeps its own alpha apart from the batch, so it gets f here and is returned to
        // 1 so the font is not left faded.
        GraphicsYio.setFontAlpha(sruRowItem.valueFont, f);
        GraphicsYio.renderText(batch, sruRowItem.valueFont, sruRowItem.valueString, sruRowItem.valuePosition);
        GraphicsYio.setFontAlpha(sruRowItem.valueFont, 1);

        renderSlider(sruRowItem);
        renderIconSelection(sruRowItem);
    }


    private void renderIconSelection(SruRowItem sruRowItem) {
        // Only a selected row gets the overlay; its alpha is f times the selection factor times
        // 0.25, so f of 1 and a selection factor of 0.8 give 0.2.
        if (!sruRowItem.isSelected()) return;

        GraphicsYio.setBatchAlpha(batch, f * sruRowItem.iconSelectionFactor.get() * 0.25);
        GraphicsYio.drawByRectangle(batch, getBlackPixel(), sruRowItem.iconZone);
        // Restored to f rather than 1 because the remaining rows are still part of the faded pass.
        GraphicsYio.setBatchAlpha(batch, f);
    }


    /**
     * The line is drawn first, then both end caps, then the pointer, so the pointer circle sits on
     * top of the line.
     */
    private void renderSlider(SruRowItem sruRowItem) {
        GraphicsYio.drawLine(
                batch,
                getBlackPixel(),
                sruRowItem.sliderStartPosition,
                sruRowItem.sliderEndPosition,
                lineThickness
        );

        GraphicsYio.drawFromCenter(
                batch,
                blackCircle,
                sruRowItem.sliderStartPosition.x,
                sruRowItem.sliderStartPosition.y,
                lineThickness * 1.3
        );

        GraphicsYio.drawFromCenter(
                batch,
                blackCircle,
                sruRowItem.sliderEndPosition.x,
                sruRowItem.sliderEndPosition.y,
                lineThickness * 1.3
        );

        GraphicsYio.drawFromCenter(
                batch,
                blackCircle,
                sruRowItem.pointerPosition.x,
                sruRowItem.pointerPosition.y,
                lineThickness * 2.5
        );
    }


    private void renderTitle() {
        GraphicsYio.setFontAlpha(sruElement.titleFont, f);
        GraphicsYio.renderText(batch, sruElement.titleFont, sruElement.titleString, sruElement.titlePosition);
        GraphicsYio.setFontAlpha(sruElement.titleFont, 1);
    }


    private void renderDescription() {
        // Description lines start at the view's x and textVerOffset below viewPosition.y, then
        // step down by descLineHeight: with offset 20 and line height 15 they land at y-20, y-35,
        // y-50.
        tempPoint.x = viewPosition.x;
        tempPoint.y = viewPosition.y - sruElement.textVerOffset;
        // Half of f keeps the description visibly dimmer than the title at every stage of the
        // fade.
        GraphicsYio.setFontAlpha(sruElement.font, 0.5 * f);

        for (String descString : sruElement.descStrings) {
            GraphicsYio.renderText(batch, sruElement.font, descString, tempPoint);
            tempPoint.y -= sruElement.descLineHeight;
        }

        GraphicsYio.setFontAlpha(sruElement.font, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement uiElement) {
        // do nothing
    }
}
