/*
 * Draws a SampleListItem row: first its title at the list's fade, then the selection darkening,
 * which lies on top of the text and so dims it too.
 */
package yio.tro.achikaps_bug.menu.menu_renders.render_custom_list;

import yio.tro.achikaps_bug.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps_bug.menu.elements.customizable_list.SampleListItem;

public class RenderSampleListItem extends AbstractRenderCustomListItem {

    private SampleListItem sampleListItem;


    @Override
    public void loadTextures() {

    }


    @Override
    public void renderItem(AbstractCustomListItem abstractCustomListItem) {
        sampleListItem = (SampleListItem) abstractCustomListItem;
        renderTextOptimized(sampleListItem.title, getAlpha(sampleListItem));
        renderDefaultSelection(sampleListItem);
    }

}
