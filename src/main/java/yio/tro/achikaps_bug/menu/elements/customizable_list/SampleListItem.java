/*
 * A row with one line of text in the game font, set a small margin in from the left and centred
 * vertically. The row is seven hundredths of the screen height tall and ignores taps and long
 * taps.
 */
package yio.tro.achikaps_bug.menu.elements.customizable_list;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.menu.menu_renders.render_custom_list.AbstractRenderCustomListItem;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RenderableTextYio;

/**
 * Plain row with a title, used to try the list out.
 */
public class SampleListItem extends AbstractCustomListItem {

    public RenderableTextYio title;


    @Override
    protected void initialize() {
        // The title is created here because initialize runs from the base constructor, before
        // setTitle can be called.
        title = new RenderableTextYio();
        title.setFont(Fonts.gameFont);
    }


    public void setTitle(String string) {
        title.setString(string);
        // updateMetrics refreshes title.width and title.height, which onPositionChanged reads. A
        // title changed after the row is stacked keeps the old delta until the list restacks.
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
        return 0.07f * GraphicsYio.height;
    }


    @Override
    protected void onPositionChanged() {
        title.delta.x = 0.05f * GraphicsYio.width;
        // Half the row height plus half the text height. A 56-pixel row with 20-pixel text gives
        // 38.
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
        return MenuRender.renderSampleListItem;
    }

}
