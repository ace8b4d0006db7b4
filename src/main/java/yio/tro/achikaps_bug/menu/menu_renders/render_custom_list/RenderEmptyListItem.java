/*
 * Renders nothing for a list item: both methods are empty, so an item using this render takes up
 * space but stays blank.
 */
package yio.tro.achikaps_bug.menu.menu_renders.render_custom_list;

import yio.tro.achikaps_bug.menu.elements.customizable_list.AbstractCustomListItem;

public class RenderEmptyListItem extends AbstractRenderCustomListItem{

    @Override
    public void loadTextures() {

    }


    @Override
    public void renderItem(AbstractCustomListItem abstractCustomListItem) {

    }

}
