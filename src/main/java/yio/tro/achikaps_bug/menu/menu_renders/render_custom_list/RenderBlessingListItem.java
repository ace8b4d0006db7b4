/*
 * Draws one blessing entry of a customizable list in layers: a faint dark backdrop over the item's
 * area, a green tint if the blessing is activated, a dark left line, then the title and each
 * description line. Every alpha is scaled by the list's appearance factor, so the whole item fades
 * in and out with the list.
 */
package yio.tro.achikaps_bug.menu.menu_renders.render_custom_list;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.BlessingListItem;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RenderableTextYio;

public class RenderBlessingListItem extends AbstractRenderCustomListItem{

    private BlessingListItem blessingListItem;
    private float factor;
    private TextureRegion greenPixel;


    @Override
    public void loadTextures() {
        greenPixel = GraphicsYio.loadTextureRegion("pixels/green_pixel.png", false);
    }


    @Override
    public void renderItem(AbstractCustomListItem abstractCustomListItem) {
        blessingListItem = (BlessingListItem) abstractCustomListItem;
        factor = blessingListItem.customizableListYio.getFactor().get();

        // The backdrop uses 5% of the factor; for example, a factor of 0.6 gives alpha 0.03, so
        // the area is only slightly darkened.
        GraphicsYio.setBatchAlpha(batch, 0.05 * factor);
        GraphicsYio.drawByRectangle(batch, getBlackPixel(), blessingListItem.internalPosition);

        // This runs after the backdrop and before the alpha is raised to the full factor, so the
        // tint sits over the backdrop and under the line and text.
        checkToRenderActivation();

        GraphicsYio.setBatchAlpha(batch, factor);
        GraphicsYio.drawByRectangle(batch, getBlackPixel(), blessingListItem.leftLine);

        renderTextOptimized(blessingListItem.title, factor);

        for (RenderableTextYio description : blessingListItem.description) {
            renderTextOptimized(description, factor);
        }
    }


    private void checkToRenderActivation() {
        if (!blessingListItem.blessingItem.isActivated()) return;
        // The tint uses 30% of the factor, e.g. 1.0 gives 0.3, so the text stays readable on top
        // of it.
        GraphicsYio.setBatchAlpha(batch, factor * 0.3);
        GraphicsYio.drawByRectangle(batch, greenPixel, blessingListItem.internalPosition);
    }

}
