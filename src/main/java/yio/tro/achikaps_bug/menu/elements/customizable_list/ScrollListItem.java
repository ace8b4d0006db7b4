/*
 * A text row with a configurable height and alignment. Its title sits either a small margin from
 * the left or centred, and its height defaults to seven hundredths of the screen height. A click
 * passes the row itself to its SliReaction, so the reaction can read the row's key.
 */
package yio.tro.achikaps_bug.menu.elements.customizable_list;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.menu.menu_renders.render_custom_list.AbstractRenderCustomListItem;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RenderableTextYio;

/**
 * Row with a title and a text key; a click hands the row to its SliReaction.
 */
public class ScrollListItem extends AbstractCustomListItem {

    public RenderableTextYio title;
    public String key;
    boolean centered;
    float height;
    SliReaction clickReaction;


    @Override
    protected void initialize() {
        title = new RenderableTextYio();
        title.setFont(Fonts.gameFont);
        // All defaults are set here rather than in field initializers, because initialize runs
        // from the base constructor.
        key = null;
        centered = false;
        height = 0.07f * GraphicsYio.height;
        clickReaction = null;
    }


    public void setTitle(String string) {
        title.setString(string);
        title.updateMetrics();
    }


    public void setKey(String key) {
        this.key = key;
    }


    public void setCentered(boolean centered) {
        this.centered = centered;
    }


    public void setHeight(float height) {
        // The list uses getHeight only when it restacks, so this should be called before addItem
        // or before the list appears.
        this.height = height;
    }


    public void setClickReaction(SliReaction clickReaction) {
        this.clickReaction = clickReaction;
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
        return height;
    }


    @Override
    protected void onPositionChanged() {
        if (centered) {
            // Example: width 400 and text width 100 give 150, which centres the text.
            title.delta.x = (float) (getWidth() / 2 - title.width / 2);
        } else {
            title.delta.x = 0.05f * GraphicsYio.width;
        }
        // Half the row height plus half the text height, as in the other text rows.
        title.delta.y = (float) (getHeight() / 2 + title.height / 2);
    }


    @Override
    protected void onClicked() {
        // Without a reaction, a click only gets the sound and highlight that the list adds.
        if (clickReaction == null) return;
        clickReaction.apply(this);
    }


    @Override
    protected void onLongTapped() {

    }


    @Override
    public AbstractRenderCustomListItem getRender() {
        return MenuRender.renderSingleListItem;
    }

}
