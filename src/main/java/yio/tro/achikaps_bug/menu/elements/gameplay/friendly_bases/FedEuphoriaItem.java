/*
 * Lays out the euphoria bar of the friendly entity dialog: a background rectangle offset from the
 * dialog, a filled indicator whose width follows the entity's euphoria value, and a localized
 * title placed above the bar. Each move call recomputes all three from the dialog's current
 * viewPosition.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.friendly_bases;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RenderableTextYio;

public class FedEuphoriaItem {

    public RectangleYio viewPosition;
    public PointYio delta;
    public RectangleYio indicatorPosition;
    public RenderableTextYio title;
    FriendlyEntityDialog dialog;


    public FedEuphoriaItem(FriendlyEntityDialog dialog) {
        this.dialog = dialog;
        viewPosition = new RectangleYio();
        delta = new PointYio();
        indicatorPosition = new RectangleYio();
        title = new RenderableTextYio();
        title.setFont(Fonts.gameFont);
        title.setString(LanguagesManager.getInstance().getString("euphoria"));
    }


    public void move() {
        updateViewPosition();
        updateIndicator();
        updateTitlePosition();
    }


    private void updateTitlePosition() {
        title.position.x = viewPosition.x;
        // Title sits over the bar's top edge with a gap of 4% of screen height.
        title.position.y = viewPosition.y + viewPosition.height + 0.04f * GraphicsYio.height;
    }


    private void updateIndicator() {
        // Fill is the euphoria value times the bar width, starting at the bar's left edge; a value
        // of 0.25 on a 200-wide bar gives 50.
        float lineWidth = (float) (dialog.entity.euphoriaValue * viewPosition.width);
        indicatorPosition.x = viewPosition.x;
        indicatorPosition.y = viewPosition.y;
        indicatorPosition.width = lineWidth;
        indicatorPosition.height = viewPosition.height;
    }


    private void updateViewPosition() {
        viewPosition.x = dialog.viewPosition.x + delta.x;
        viewPosition.y = dialog.viewPosition.y + delta.y;
    }
}
