/*
 * Draws the help module list as a panel with its own item list clipped to the panel bounds.
 * renderSecondLayer draws the shadow, then fades the background and border by the element's
 * factor, and hands off to renderItems. renderItems ends the batch, fills a mask rectangle with
 * the game view's shape renderer, and restarts the batch under the mask. It then draws each
 * visible item's text, planet icon and selection shade, and closes the mask with Masking.end.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.module_list.HelpModuleListElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.module_list.MleItem;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Masking;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class RenderHelpModuleList extends MenuRender{

    private TextureRegion background;
    private HelpModuleListElement helpModuleListElement;
    private RectangleYio pos;
    private ShapeRenderer shapeRenderer;
    /**
     * Points at the same rectangle as pos, so the clipping area is exactly the element's view
     * position.
     */
    private RectangleYio mask;


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false);
    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        helpModuleListElement = (HelpModuleListElement) element;
        pos = helpModuleListElement.getViewPosition();
        renderShadow(batch, pos, helpModuleListElement.getFactor().get());
        GraphicsYio.setBatchAlpha(batch, helpModuleListElement.getFactor().get());
        GraphicsYio.drawByRectangle(batch, background, pos);
        GraphicsYio.renderBorder(batch, getBlackPixel(), pos);
        renderItems();
        // Restoring full alpha keeps later renders that share the batch from inheriting this
        // element's fade.
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderItems() {
        // A fully transparent list skips the whole masking pass, not just the drawing.
        if (helpModuleListElement.internalAlphaFactor.get() == 0) return;

        // The shape renderer and the batch must not draw at the same time, so the batch ends
        // before the mask shape is filled. Masking.continueAfterBatchBegin has to follow the new
        // batch.begin.
        batch.end();
        Masking.begin();
        shapeRenderer = getGameView().shapeRenderer;
        // Using the menu camera's matrix puts the mask rectangle in the same coordinates as the
        // batch draws.
        shapeRenderer.setProjectionMatrix(menuViewYio.orthoCam.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        mask = pos;
        shapeRenderer.rect(mask.x, mask.y, mask.width, mask.height);
        shapeRenderer.end();
        batch.begin();
        Masking.continueAfterBatchBegin();

        GraphicsYio.setFontAlpha(helpModuleListElement.font, helpModuleListElement.internalAlphaFactor.get());
        for (MleItem mleItem : helpModuleListElement.items) {
            renderSingleItem(mleItem);
        }
        // The font is reset to opaque because its alpha otherwise stays at the faded value for its
        // next use.
        GraphicsYio.setFontAlpha(helpModuleListElement.font, 1);
        Masking.end(batch);
    }


    private void renderSingleItem(MleItem mleItem) {
        if (!mleItem.isVisible()) return;
        helpModuleListElement.font.draw(
                batch,
                mleItem.text,
                mleItem.textPosition.x,
                mleItem.textPosition.y
        );
        GraphicsYio.drawFromCenter(
                batch,
                renderBuildQueue.getPlanetTexture(mleItem.planetType),
                mleItem.iconPosition.x,
                mleItem.iconPosition.y,
                helpModuleListElement.itemHeight * 0.4f
        );

        if (mleItem.isSelected()) {
            // The shade reaches 40% black at a selectionFactor of 1; a factor of 0.5 gives 0.2.
            GraphicsYio.setBatchAlpha(batch, 0.4 * mleItem.selectionFactor.get());
            GraphicsYio.drawByRectangle(batch, getBlackPixel(), mleItem.position);
            // Afterwards the batch alpha is set to the list's internal alpha, which the items
            // drawn after this one keep.
            GraphicsYio.setBatchAlpha(batch, helpModuleListElement.internalAlphaFactor.get());
        }
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
