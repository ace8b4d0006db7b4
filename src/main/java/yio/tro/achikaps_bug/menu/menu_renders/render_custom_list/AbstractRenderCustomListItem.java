/*
 * Base for list row renderers. A subclass implements renderItem for one row type and uses the
 * shared helpers: a fade tied to the owning list, a darkening driven by the row's selection
 * factor, and text drawing with a matching font alpha.
 */
package yio.tro.achikaps_bug.menu.menu_renders.render_custom_list;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RenderableTextYio;

/**
 * Draws one kind of list row. Rows are drawn by RenderCustomizableList through renderItem, never
 * as elements of their own, so the layer methods draw nothing.
 */
public abstract class AbstractRenderCustomListItem extends MenuRender {


    /**
     * Implementations cast the row to their own type, so a renderer must only be handed rows of
     * that type.
     */
    public abstract void renderItem(AbstractCustomListItem abstractCustomListItem);


    /**
     * Rows fade together with their list.
     */
    protected float getAlpha(AbstractCustomListItem item) {
        return item.customizableListYio.getFactor().get();
    }


    /**
     * Darkens the row by up to 30% while its selection fades, then restores the list fade.
     */
    protected void renderDefaultSelection(AbstractCustomListItem item) {
        // A zero factor means no selection, so the batch alpha is left as it is.
        if (item.selectionFactor.get() == 0) return;
        // The alpha combines three factors: selection 0.5 in a list at 0.8 gives 0.3 × 0.5 × 0.8 =
        // 0.12.
        GraphicsYio.setBatchAlpha(batch, 0.3 * item.selectionFactor.get() * getAlpha(item));
        GraphicsYio.drawByRectangle(batch, getBlackPixel(), item.viewPosition);
        // This restores the list's fade rather than 1, so anything drawn after the row still fades
        // with the list.
        GraphicsYio.setBatchAlpha(batch, getAlpha(item));
    }


    /**
     * The font is shared, so its alpha is put back to 1 after the text.
     */
    protected void renderTextOptimized(RenderableTextYio renderableTextYio, float alpha) {
        GraphicsYio.setFontAlpha(renderableTextYio.font, alpha);
        GraphicsYio.renderTextOptimized(batch, getBlackPixel(), renderableTextYio, alpha);
        GraphicsYio.setFontAlpha(renderableTextYio.font, 1);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {

    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }

}
