/*
 * One cell of the mineral grid: a circular icon with a count title, placed at the panel's view
 * position plus a fixed offset set by the panel's grid layout.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.game_info_panel;

import yio.tro.achikaps_bug.stuff.CircleYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RenderableTextYio;

public class GipItem {


    public CircleYio icon;
    public RenderableTextYio title;
    public RectangleYio position;
    PointYio delta;
    GameInfoPanel gameInfoPanel;
    public int mineralType;


    public GipItem(GameInfoPanel gameInfoPanel) {
        this.gameInfoPanel = gameInfoPanel;
        position = new RectangleYio();
        delta = new PointYio();
        icon = new CircleYio();
        title = new RenderableTextYio();

        title.setFont(gameInfoPanel.font);
    }


    /**
     * The icon radius is half the cell height while the title is placed, then shrinks by 2.5; e.g.
     * height 50 gives radius 25, centre at x + 25, title at x + 37.5 and a final radius of 10.
     */
    public void move() {
        updatePosition();
        updateIconPosition();
        updateTitlePosition();

        icon.radius /= 2.5f;
    }


    private void updateTitlePosition() {
        title.centerVertical(position);
        title.position.x = icon.center.x + icon.radius / 2;
        title.updateBounds();
    }


    private void updateIconPosition() {
        icon.setRadius(position.height / 2);
        icon.center.x = position.x + icon.radius;
        icon.center.y = position.y + icon.radius;
    }


    private void updatePosition() {
        position.x = gameInfoPanel.viewPosition.x + delta.x;
        position.y = gameInfoPanel.viewPosition.y + delta.y;
    }


    void setSize(float width, float height) {
        position.width = width;
        position.height = height;
    }


    public void setDelta(float dx, float dy) {
        delta.set(dx, dy);
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
    }


    /**
     * Metrics are recomputed after each string change so later positioning uses the new text size.
     */
    public void updateText(String string) {
        title.setString(string);
        title.updateMetrics();
    }
}
