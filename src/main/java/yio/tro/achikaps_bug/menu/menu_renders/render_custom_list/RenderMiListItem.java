/*
 * Draws a mineral list item: its title text, the high-quality texture of its mineral type inside
 * the circle at iconPosition, and then the default selection highlight. No textures are loaded
 * here; the icon is taken from the game's mineral render each frame.
 */
package yio.tro.achikaps_bug.menu.menu_renders.render_custom_list;

import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.MiListItem;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderMiListItem extends AbstractRenderCustomListItem{

    private MiListItem miListItem;


    @Override
    public void loadTextures() {

    }


    @Override
    public void renderItem(AbstractCustomListItem abstractCustomListItem) {
        miListItem = (MiListItem) abstractCustomListItem;
        renderTextOptimized(miListItem.title, getAlpha(miListItem));
        renderIcon();
        renderDefaultSelection(miListItem);
    }


    private void renderIcon() {
        GraphicsYio.drawByCircle(batch, GameRender.renderMineral.getHqTexture(miListItem.mineralType), miListItem.iconPosition);
    }

}
