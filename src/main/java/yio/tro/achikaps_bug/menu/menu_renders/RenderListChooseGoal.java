/*
 * Draws the goal-choosing list: a shadow, the background and a border around the list's view
 * rectangle at the element's fade alpha, then the visible items clipped to that rectangle. To
 * clip, it ends the sprite batch and draws the view rectangle as a filled shape after
 * Masking.begin. It then restarts the batch, calls Masking.continueAfterBatchBegin, and draws item
 * selections and text until Masking.end. This order must be kept, because the batch is stopped
 * while the shape renderer draws the mask and restarted only after it ends.
 */
package yio.tro.achikaps_bug.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ListChooseGoal;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ListItemYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Masking;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class RenderListChooseGoal extends MenuRender {

    private ListChooseGoal list;
    private TextureRegion background, shadowPixel;
    TextureRegion blackPixel;
    /**
     * mask holds the view rectangle used as the clipping shape in the current frame.
     */
    private RectangleYio shadowPosition, mask;
    TextureRegion deleteIconTexture;
    private ShapeRenderer shapeRenderer;


    public RenderListChooseGoal() {
        shadowPosition = new RectangleYio();
    }


    @Override
    public void loadTextures() {
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
        background = GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false);
        shadowPixel = GraphicsYio.loadTextureRegion("pixels/slot_shadow_pixel.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        // The list is stored so renderInternals and the item helpers can read it during this call.
        list = (ListChooseGoal) element;

        // The shadow is drawn before alpha is lowered and before the background, so it sits under
        // the list.
        renderShadow(batch, ((ListChooseGoal)element).getViewPosition(), element.getFactor().get());

        GraphicsYio.setBatchAlpha(batch, list.getFactor().get());
        GraphicsYio.drawByRectangle(batch, background, list.getViewPosition());
        GraphicsYio.renderBorder(batch, blackPixel, list.getViewPosition());
        renderInternals();
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderInternals() {
        // The sprite batch is ended here so the shape renderer can draw the mask on its own, and
        // it begins again only after the shape renderer ends.
        batch.end();

        Masking.begin();
        shapeRenderer = getGameView().shapeRenderer;

        // The menu camera's matrix puts the mask rectangle in the same coordinates as the list and
        // its items.
        shapeRenderer.setProjectionMatrix(menuViewYio.orthoCam.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        mask = list.getViewPosition();
        shapeRenderer.rect(mask.x, mask.y, mask.width, mask.height);

        shapeRenderer.end();

        batch.begin();
        Masking.continueAfterBatchBegin();

        // The font keeps its colour after drawing, so alpha is set to the fade factor for the
        // items and reset to 1 afterwards for other text.
        GraphicsYio.setFontAlpha(list.nameFont, list.getFactor().get());

        for (ListItemYio listItemYio : list.getListItems()) {
            renderListItem(listItemYio);
        }

        GraphicsYio.setFontAlpha(list.nameFont, 1);

        Masking.end(batch);
    }


    private void renderListItem(ListItemYio item) {
        // Items that report themselves not visible are skipped entirely, and the mask clips any
        // item that is only partly inside the view.
        if (!item.isVisible()) return;
        renderSelection(item);
        list.nameFont.draw(batch, item.getName(), item.getNameX(), item.getNameY());
        list.descFont.draw(batch, item.getDescription(), item.getDescriptionX(), item.getDescriptionY());
    }


    private void renderSelection(ListItemYio item) {
        if (!item.isSelected()) return;
        // The tint alpha is 0.4 times the item's select factor; for example, a factor of 0.5 gives
        // a black overlay at 0.2.
        GraphicsYio.setBatchAlpha(batch, 0.4 * item.getSelectFactor().get());
        GraphicsYio.drawByRectangle(batch, blackPixel, item.getViewPosition());
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
