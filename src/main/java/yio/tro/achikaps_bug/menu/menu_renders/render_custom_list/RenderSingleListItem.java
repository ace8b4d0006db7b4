/*
 * Renders a ScrollListItem row by drawing its title at the owning list's alpha and then the shared
 * selection shading. The shading is drawn after the text, so it darkens the title as well.
 */
package yio.tro.achikaps_bug.menu.menu_renders.render_custom_list;

import yio.tro.achikaps_bug.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.ScrollListItem;

/**
 * Draws a ScrollListItem: its title and the selection flash.
 */
public class RenderSingleListItem extends AbstractRenderCustomListItem {

    private ScrollListItem scrollListItem;


    @Override
    public void loadTextures() {

    }


    @Override
    public void renderItem(AbstractCustomListItem abstractCustomListItem) {
        scrollListItem = (ScrollListItem) abstractCustomListItem;
        renderTextOptimized(scrollListItem.title, getAlpha(scrollListItem));
        renderDefaultSelection(scrollListItem);
    }

}
