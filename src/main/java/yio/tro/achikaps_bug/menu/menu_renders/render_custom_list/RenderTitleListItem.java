/*
 * Draws a TitleListItem as its title text alone, faded with the owning list. Unlike the other rows
 * it draws no selection shading, so a tapped title shows no darkening.
 */
package yio.tro.achikaps_bug.menu.menu_renders.render_custom_list;

import yio.tro.achikaps_bug.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.TitleListItem;

public class RenderTitleListItem extends AbstractRenderCustomListItem {

    private TitleListItem titleListItem;


    @Override
    public void loadTextures() {

    }


    @Override
    public void renderItem(AbstractCustomListItem abstractCustomListItem) {
        titleListItem = (TitleListItem) abstractCustomListItem;
        renderTextOptimized(titleListItem.title, getAlpha(titleListItem));
    }

}
