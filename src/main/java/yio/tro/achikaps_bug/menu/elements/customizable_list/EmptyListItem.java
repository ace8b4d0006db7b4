/*
 * A blank spacer row. It spans the whole list width, is five hundredths of the screen height tall,
 * and does nothing on a tap or a long tap. It is drawn through its own render.
 */
package yio.tro.achikaps_bug.menu.elements.customizable_list;

import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.menu.menu_renders.render_custom_list.AbstractRenderCustomListItem;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

/**
 * Blank row that only adds space, e.g. below the last row of a list.
 */
public class EmptyListItem extends AbstractCustomListItem {

    @Override
    protected void initialize() {

    }


    @Override
    protected void move() {

    }


    @Override
    protected double getWidth() {
        return getDefaultWidth();
    }


    @Override
    protected double getHeight() {
        // Computed on each call, so it follows GraphicsYio.height. For example, an 800-pixel-high
        // screen gives 40. The list reads it only when it restacks.
        return 0.05f * GraphicsYio.height;
    }


    @Override
    protected void onPositionChanged() {

    }


    @Override
    protected void onClicked() {

    }


    @Override
    protected void onLongTapped() {

    }


    @Override
    public AbstractRenderCustomListItem getRender() {
        return MenuRender.renderEmptyListItem;
    }

}
