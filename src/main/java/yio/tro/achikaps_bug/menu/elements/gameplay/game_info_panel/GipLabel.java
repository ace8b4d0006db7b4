/*
 * A single text line of the panel, placed on each move at the panel's view position plus its
 * offset, and found by its key in GameInfoPanel.getLabel.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.game_info_panel;

import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RenderableTextYio;

public class GipLabel {


    GameInfoPanel gameInfoPanel;
    public RenderableTextYio renderableTextYio;
    PointYio delta;
    String key;


    public GipLabel(GameInfoPanel gameInfoPanel) {
        this.gameInfoPanel = gameInfoPanel;
        renderableTextYio = new RenderableTextYio();
        renderableTextYio.setFont(gameInfoPanel.font);
        delta = new PointYio();
        key = "";
    }


    void move() {
        updateTextPosition();
    }


    private void updateTextPosition() {
        renderableTextYio.position.x = gameInfoPanel.viewPosition.x + delta.x;
        renderableTextYio.position.y = gameInfoPanel.viewPosition.y + delta.y;
        // Bounds are refreshed after moving so the text's rectangle follows the panel's slide.
        renderableTextYio.updateBounds();
    }


    public void setString(String string) {
        renderableTextYio.setString(string);
        // Metrics are updated at once so the size matches the new text.
        renderableTextYio.updateMetrics();
    }


    public void setKey(String key) {
        this.key = key;
    }
}
