/*
 * Renders the construction dialog on the second layer, all faded by the dialog's factor. It draws
 * a shadow, the background, the tab strip clipped to a mask, the solid tab buttons, a divider line
 * and a border. The dialog, its view position and the black pixel are cached in fields at the
 * start of renderSecondLayer, and the helper methods read those fields, so the helpers rely on
 * being called from it. Tab icons come as three inactive and three focused images, picked by each
 * solid button's tab index and focus.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog.CdSolidButton;
import yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog.ConstructionDialog;
import yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog.LtuButton;
import yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog.LtuTab;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Masking;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class RenderConstructionDialog extends MenuRender{

    private ConstructionDialog constructionDialog;
    private TextureRegion background;
    private RectangleYio viewPosition;
    private TextureRegion blackPixel;
    private RectangleYio mask;
    private ShapeRenderer shapeRenderer;
    private RectangleYio pos;
    TextureRegion[] inactiveTabIcons;
    TextureRegion[] activeTabIcons;
    private float minFactor;


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false);
        // Three icons of each kind are loaded from the tab1 to tab3 files, so a solid button's
        // tabIndex must be 0 to 2.
        inactiveTabIcons = new TextureRegion[3];
        for (int i = 0; i < inactiveTabIcons.length; i++) {
            inactiveTabIcons[i] = GraphicsYio.loadTextureRegion("menu/gameplay/build_icons/tab" + (i + 1) + "_def.png", true);
        }
        activeTabIcons = new TextureRegion[3];
        for (int i = 0; i < activeTabIcons.length; i++) {
            activeTabIcons[i] = GraphicsYio.loadTextureRegion("menu/gameplay/build_icons/tab" + (i + 1) + "_focus.png", true);
        }
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        constructionDialog = (ConstructionDialog) element;
        viewPosition = constructionDialog.getViewPosition();
        blackPixel = getBlackPixel();

        // The shadow is drawn before the batch alpha is set from the factor. Alpha returns to 1 at
        // the end so other elements are not faded.
        renderShadow(batch, viewPosition, constructionDialog.getFactor().get());
        updateBatchAlpha();
        renderBackground();
        renderTabs();
        renderSolidButtons();
        renderDivider();
        renderBorder();
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderSolidButtons() {
        // Alpha is set again here because renderTabs can leave it at 1 after drawing a selection.
        updateBatchAlpha();
        for (CdSolidButton solidButton : constructionDialog.getSolidButtons()) {
            GraphicsYio.drawByRectangle(batch, getTabIcon(solidButton), solidButton.renderPosition);
            if (solidButton.isSelected()) {
                // Selection darkens the touch area at up to 0.4 alpha. The dialog factor alpha is
                // then restored for the next button.
                GraphicsYio.setBatchAlpha(batch, 0.4 * solidButton.getSelectionFactorValue());
                GraphicsYio.drawByRectangle(batch, blackPixel, solidButton.touchPosition);
                updateBatchAlpha();
            }
        }
    }


    private TextureRegion getTabIcon(CdSolidButton solidButton) {
        if (solidButton.isInFocus()) return activeTabIcons[solidButton.tabIndex];
        return inactiveTabIcons[solidButton.tabIndex];
    }


    private void renderDivider() {
        // The divider is a black strip of border thickness, centred vertically on
        // dividerBottomOffset and inset by dividerHorOffset on both sides. With a width of 100 and
        // an offset of 10, it is an 80-wide line starting 10 in.
        batch.draw(
                blackPixel,
                viewPosition.x + constructionDialog.dividerHorOffset,
                viewPosition.y + constructionDialog.dividerBottomOffset - GraphicsYio.borderThickness / 2,
                viewPosition.width - constructionDialog.dividerHorOffset * 2,
                GraphicsYio.borderThickness
        );
    }


    private void updateBatchAlpha() {
        GraphicsYio.setBatchAlpha(batch, constructionDialog.getFactor().get());
    }


    private void renderTabs() {
        // The shape renderer cannot draw while the batch is open, so the batch is ended first. The
        // mask rectangle is then filled inside Masking.begin, and the batch is restarted before
        // Masking.continueAfterBatchBegin.
        batch.end();

        Masking.begin();
        shapeRenderer = getGameView().shapeRenderer;
        // Uses the menu camera so the mask rectangle lines up with the menu's coordinates.
        shapeRenderer.setProjectionMatrix(menuViewYio.orthoCam.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        mask = constructionDialog.getMaskPosition();
        shapeRenderer.rect(mask.x, mask.y, mask.width, mask.height);
        shapeRenderer.end();
        batch.begin();
        Masking.continueAfterBatchBegin();

        for (LtuTab tab : constructionDialog.getTabs()) {
            renderSingleTab(tab);
        }

        renderSelection();

        // Masking.end closes the mask after tabs and selections, so only those draws happen under
        // it.
        Masking.end(batch);
    }


    private void renderSelection() {
        for (LtuButton button : constructionDialog.getSelectedButtons()) {
            if (button.isSelected()) {
                // The overlay follows whichever is smaller, the button's selection factor or the
                // dialog's internal transparency, times 0.35. Values of 1 and 0.4 give 0.14.
                minFactor = Math.min(button.getSelectionFactor().get(), constructionDialog.getInternalTransparencyFactor().get());
                GraphicsYio.setBatchAlpha(batch, minFactor * 0.35);
                GraphicsYio.drawByRectangle(batch, blackPixel, button.getViewPosition());
                GraphicsYio.setBatchAlpha(batch, 1);
            }
        }
    }


    private void renderBorder() {
        GraphicsYio.renderBorder(batch, blackPixel, viewPosition);
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, background, constructionDialog.getBottomStrip());
        // The bottom strip always gets the background; the tab area gets it only when the dialog
        // reports it visible.
        if (constructionDialog.isTabAreaBackgroundVisible()) {
            GraphicsYio.drawByRectangle(batch, background, constructionDialog.getMaskPosition());
        }
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }


    private void renderSingleTab(LtuTab tab) {
        pos = tab.viewPosition;
        // Tabs lying wholly right or left of the dialog are skipped. With the dialog at x 0 and
        // width 100, a tab at x 100, or one at x -30 with width 30, is not drawn.
        if (pos.x >= viewPosition.x + viewPosition.width) return;
        if (pos.x + pos.width <= viewPosition.x) return;
        GraphicsYio.drawByRectangle(batch, tab.textureRegion, pos);
    }
}
