/*
 * Draws a present item: its title, its mineral icon, a check icon faded by stateFactor, optional
 * absent text, and the default selection. The list factor is kept in the alpha field and scales
 * the check icon and the absent text.
 */
package yio.tro.achikaps_bug.menu.menu_renders.render_custom_list;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.PresentListItem;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderPresentListItem extends AbstractRenderCustomListItem{

    private PresentListItem presentListItem;
    private float alpha;
    private TextureRegion stateTexture;


    @Override
    public void loadTextures() {
        stateTexture = GraphicsYio.loadTextureRegion("menu/v_icon.png", true);
    }


    @Override
    public void renderItem(AbstractCustomListItem abstractCustomListItem) {
        presentListItem = (PresentListItem) abstractCustomListItem;
        alpha = presentListItem.customizableListYio.getFactor().get();

        renderTextOptimized(presentListItem.title, getAlpha(presentListItem));
        renderIcon();
        renderState();
        renderAbsentText();
        renderDefaultSelection(presentListItem);
    }


    private void renderAbsentText() {
        if (!presentListItem.absentActive) return;
        // The font alpha is set only for this text and put back to 1 afterwards, so other text
        // that uses the same font is drawn opaque again.
        GraphicsYio.setFontAlpha(presentListItem.absentText.font, alpha);
        GraphicsYio.renderTextOptimized(batch, getBlackPixel(), presentListItem.absentText, alpha);
        GraphicsYio.setFontAlpha(presentListItem.absentText.font, 1);
    }


    private void renderState() {
        // A zero stateFactor skips the icon; otherwise its alpha is alpha times stateFactor, e.g.
        // 0.8 × 0.5 = 0.4, and the batch alpha is set back to alpha afterwards.
        if (presentListItem.stateFactor.get() == 0) return;
        GraphicsYio.setBatchAlpha(batch, alpha * presentListItem.stateFactor.get());
        GraphicsYio.drawByCircle(batch, stateTexture, presentListItem.statePosition);
        GraphicsYio.setBatchAlpha(batch, alpha);
    }


    private void renderIcon() {
        GraphicsYio.drawByCircle(batch, GameRender.renderMineral.getHqTexture(presentListItem.mineralType), presentListItem.iconPosition);
    }

}
