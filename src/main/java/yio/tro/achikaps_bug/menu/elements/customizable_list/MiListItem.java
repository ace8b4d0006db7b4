/*
 * A list row showing a mineral's name and a round icon, used here and by a subclass that replaces
 * the click action. Its own click only hides the minerals help panel, and only when that panel is
 * showing.
 */
package yio.tro.achikaps_bug.menu.elements.customizable_list;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.menu.menu_renders.render_custom_list.AbstractRenderCustomListItem;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.CircleYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RenderableTextYio;

public class MiListItem extends AbstractCustomListItem{

    public RenderableTextYio title;
    public int mineralType;
    public CircleYio iconPosition;


    @Override
    protected void initialize() {
        title = new RenderableTextYio();
        title.setFont(Fonts.gameFont);
        iconPosition = new CircleYio();
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
        // The title text comes from the mineral type, so this must run after initialize has
        // created title.
        title.setString(Mineral.getName(mineralType));
        title.updateMetrics();
    }


    @Override
    protected void move() {
        moveRenderableTextByDefault(title);
        updateIconPosition();
    }


    private void updateIconPosition() {
        // The icon scales with the row. A 76.8-high row (0.06 of 1280) gives a radius of 15.36 and
        // a center 61.44 from the left edge, centered vertically.
        iconPosition.radius = 0.2f * viewPosition.height;
        iconPosition.center.x = viewPosition.x + 4 * iconPosition.radius;
        iconPosition.center.y = viewPosition.y + viewPosition.height / 2;
    }


    @Override
    protected double getWidth() {
        return getDefaultWidth();
    }


    @Override
    protected double getHeight() {
        return 0.06f * GraphicsYio.height;
    }


    @Override
    protected void onPositionChanged() {
        // The title starts 0.1 of the screen height from the row's left side. On a 1280-high
        // screen that is 128, right of the icon's edge at 76.8. The title is centered vertically
        // using half its own height.
        title.delta.x = 0.1f * GraphicsYio.height;
        title.delta.y = (float) (getHeight() / 2 + title.height / 2);
    }


    @Override
    protected void onClicked() {
        if (Scenes.mineralsHelpPanel.isCurrentlyVisible()) {
            Scenes.mineralsHelpPanel.hide();
        }
    }


    @Override
    protected void onLongTapped() {

    }


    @Override
    public AbstractRenderCustomListItem getRender() {
        return MenuRender.renderMiListItem;
    }

}
