/*
 * Scrollable list for choosing a goal, with rows 12% of the screen width tall and names centered
 * vertically. A touch that the base list accepts selects the first row under the initial touch
 * point. The rows are drawn by a dedicated render.
 */
package yio.tro.achikaps_bug.menu.elements.scrollable_list;

import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class ListChooseGoal extends ScrollableListYio{


    public ListChooseGoal(int id, MenuControllerYio menuControllerYio) {
        super(id, menuControllerYio);
        itemHeight = 0.12 * GraphicsYio.width;
        // Scroll offset is one row height, e.g. 0.12 * 1080 = 129.6 on a 1080-wide screen.
        this.scrollOffset = itemHeight;
    }


    @Override
    protected void onAppear() {
        // Names are re-centered after the base appear logic runs, on every appearance.
        super.onAppear();
        for (ListItemYio item : listItems) {
            item.centerName();
        }
    }


    @Override
    public boolean touchDown(int touchX, int touchY, int pointer, int button) {
        boolean result = super.touchDown(touchX, touchY, pointer, button);
        // Selection is tried only for touches the base list accepted.
        if (!result) return false;

        checkToSelectItem();

        return true;
    }


    private void checkToSelectItem() {
        for (ListItemYio listItem : listItems) {
            // The initial touch point is tested rather than the current one, so dragging does not
            // change which row is selected; only the first hit row is selected.
            if (isTouchInsideRectangle(initialTouch.x, initialTouch.y, listItem.getViewPosition())) {
                listItem.select();
                return;
            }
        }
    }

    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderListChooseGoal;
    }
}
