/*
 * Renders the list element in its second layer: a shadow, a background, the items clipped to a
 * mask rectangle, and a border on top; the first and third layers draw nothing. Each visible item
 * is drawn by the render it returns itself, so this class only sets up the frame and the clipping
 * around them. The list's factor sets the alpha for the shadow, background and border.
 */
package yio.tro.achikaps_bug.menu.menu_renders.render_custom_list;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Masking;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class RenderCustomizableList extends MenuRender{

    private TextureRegion backgroundTexture;
    private CustomizableListYio customizableListYio;
    private float alpha;
    private RectangleYio viewPosition;
    private ShapeRenderer shapeRenderer;


    @Override
    public void loadTextures() {
        backgroundTexture = GraphicsYio.loadTextureRegion("pixels/save_slot_bg.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        customizableListYio = (CustomizableListYio) element;
        alpha = customizableListYio.getFactor().get();
        viewPosition = customizableListYio.viewPosition;

        renderShadow(batch, viewPosition, alpha);

        GraphicsYio.setBatchAlpha(batch, alpha);
        GraphicsYio.drawByRectangle(batch, getBackgroundTexture(), viewPosition);

        renderItems();

        GraphicsYio.setBatchAlpha(batch, alpha);
        GraphicsYio.renderBorder(batch, getBlackPixel(), viewPosition);
        // The alpha goes back to 1 so later draws on the shared batch are not faded by this list's
        // factor.
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private TextureRegion getBackgroundTexture() {
        // A list with its own background texture uses it; otherwise the default slot background
        // loaded in loadTextures is used.
        if (customizableListYio.hasCustomBackground()) return customizableListYio.customBackgroundTexture;
        return backgroundTexture;
    }


    private void renderItems() {
        // The batch is ended so the shape renderer can fill the mask shape; it is begun again
        // before any item is drawn.
        batch.end();

        Masking.begin();
        shapeRenderer = getGameView().shapeRenderer;
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // The menu camera's matrix puts the mask rectangle in the same coordinates as maskPosition
        // and the list.
        shapeRenderer.setProjectionMatrix(menuViewYio.orthoCam.combined);
        shapeRenderer.rect(customizableListYio.maskPosition.x,
                customizableListYio.maskPosition.y,
                customizableListYio.maskPosition.width,
                customizableListYio.maskPosition.height);
        shapeRenderer.end();

        batch.begin();
        // The masking calls keep the order begin, mask shape, batch restart,
        // continueAfterBatchBegin, items, end; the items are drawn between the last two so they
        // are clipped to maskPosition.
        Masking.continueAfterBatchBegin();

        for (AbstractCustomListItem item : customizableListYio.items) {
            // Items that are not currently visible are skipped and get no draw call at all.
            if (!item.isCurrentlyVisible()) continue;
            item.getRender().renderItem(item);
        }

        Masking.end(batch);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }

}
