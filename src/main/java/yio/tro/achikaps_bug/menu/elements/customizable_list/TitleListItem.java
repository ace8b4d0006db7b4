/*
 * A heading row whose title is centred both ways in the game font. It is eight hundredths of the
 * screen height tall and does nothing of its own on a tap.
 */
package yio.tro.achikaps_bug.menu.elements.customizable_list;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.menu.menu_renders.render_custom_list.AbstractRenderCustomListItem;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RenderableTextYio;

/**
 * Heading row with a centred title; it does not react to taps.
 */
public class TitleListItem extends AbstractCustomListItem {

    public RenderableTextYio title;


    @Override
    protected void initialize() {
        title = new RenderableTextYio();
        title.setFont(Fonts.gameFont);
    }


    public void setTitle(String string) {
        title.setString(string);
        title.updateMetrics();
    }


    @Override
    protected void move() {
        moveRenderableTextByDefault(title);
    }


    @Override
    protected double getWidth() {
        return getDefaultWidth();
    }


    @Override
    protected double getHeight() {
        return 0.08f * GraphicsYio.height;
    }


    @Override
    protected void onPositionChanged() {
        // The width comes from the list's position, so this is valid only after addItem. Example:
        // width 480 and text width 120 give 180.
        title.delta.x = (float) (getWidth() / 2 - title.width / 2);
        // Example: a 64-pixel row with 24-pixel text gives 44.
        title.delta.y = (float) (getHeight() / 2 + title.height / 2);
    }


    @Override
    protected void onClicked() {

    }


    @Override
    protected void onLongTapped() {

    }


    @Override
    public AbstractRenderCustomListItem getRender() {
        return MenuRender.renderTitleListItem;
    }

}
