/*
 * A fixed-height list row describing a blessing. It holds a localized title, wrapped description
 * lines and a thin line on the left; the lines come from the blessing's description, a requirement
 * label and its requirements string. setBlessingItem builds the text once, and a repeat rebuilds
 * it while the list is fully shown, so the requirement text can change on screen. Offsets are
 * stored as deltas: the title's are set in onPositionChanged and the description lines' in
 * updateDescriptionMetrics. Each move adds them to internalPosition.
 */
package yio.tro.achikaps_bug.menu.elements.customizable_list;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.blessings.BlessingItem;
import yio.tro.achikaps_bug.menu.ButtonRenderer;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.menu.menu_renders.render_custom_list.AbstractRenderCustomListItem;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RenderableTextYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class BlessingListItem extends AbstractCustomListItem{

    public RectangleYio internalPosition;
    public RenderableTextYio title;
    public ArrayList<RenderableTextYio> description;
    public ArrayList<String> descSource;
    public RectangleYio leftLine;
    public BlessingItem blessingItem;
    RepeatYio<BlessingListItem> repeatUpdate;
    private float horOffset;
    private float topOffset;
    float innerOffset;


    public BlessingListItem() {
        initRepeats();
    }


    private void initRepeats() {
        // The callback reads blessingItem and descSource, so both initialize and setBlessingItem
        // must have run before it first fires.
        repeatUpdate = new RepeatYio<BlessingListItem>(this, 30) {
            @Override
            public void performAction() {
                parent.updateDescSource();
                parent.applyDescSource();
            }
        };
    }


    @Override
    protected void initialize() {
        innerOffset = 0.01f * GraphicsYio.height;
        horOffset = 0.04f * GraphicsYio.width;
        topOffset = 0.02f * GraphicsYio.width;
        internalPosition = new RectangleYio();
        leftLine = new RectangleYio();
        title = new RenderableTextYio();
        title.setFont(Fonts.gameFont);
        description = new ArrayList<>();
        descSource = new ArrayList<>();
    }


    @Override
    protected void move() {
        moveUpdate();
        moveRenderableTextByDefault(title);
        updateInternalPosition();
        updateLeftLine();
        moveDescription();
    }


    private void moveUpdate() {
        // While the list factor is below 1, the repeat is not advanced, so no rebuild happens
        // during the list's appear or hide animation.
        if (customizableListYio.getFactor().get() < 1) return;

        repeatUpdate.move();
    }


    private void moveDescription() {
        for (RenderableTextYio renderableTextYio : description) {
            renderableTextYio.position.x = internalPosition.x + renderableTextYio.delta.x;
            renderableTextYio.position.y = internalPosition.y + renderableTextYio.delta.y;
            renderableTextYio.updateBounds();
        }
    }


    private void updateInternalPosition() {
        internalPosition.setBy(viewPosition);
        // This insets the row by innerOffset; leftLine and the description lines are placed from
        // this inner rectangle.
        internalPosition.increase(-innerOffset);
    }


    private void updateLeftLine() {
        leftLine.setBy(internalPosition);
        leftLine.width = 2 * GraphicsYio.borderThickness;
    }


    public void setBlessingItem(BlessingItem blessingItem) {
        this.blessingItem = blessingItem;
        // The blessing type is turned into a string and used as its language key.
        setTitle(LanguagesManager.getInstance().getString("" + blessingItem.getType()));
        updateDescSource();
        applyDescSource();
    }


    private void updateDescSource() {
        descSource.clear();
        descSource.add(LanguagesManager.getInstance().getString("desc_" + blessingItem.getType()));
        descSource.add(LanguagesManager.getInstance().getString("requirement") + ": ");
        descSource.add(blessingItem.getRequirementsString());
        MenuControllerYio menuControllerYio = getGameController().yioGdxGame.menuControllerYio;
        ButtonRenderer buttonRenderer = menuControllerYio.buttonRenderer;
        // Lines are wrapped to the inner width minus horizontal padding on both sides. For a
        // 600-wide row on a 720x1280 screen, that is 600 - 2*12.8 - 2*28.8 = 516.8. descSource is
        // replaced by the list the parser returns.
        descSource = buttonRenderer.parseText(descSource, getDescriptionFont(), getWidth() - 2 * innerOffset - 2 * horOffset, true);
    }


    private void applyDescSource() {
        // New RenderableTextYio objects are built on each call, and the previous lines are
        // dropped.
        description.clear();
        for (String line : descSource) {
            addDescriptionLine(line);
        }
        updateDescriptionMetrics();
    }


    private void updateDescriptionMetrics() {
        float x = horOffset;
        // The first line sits below the title. On a 720x1280 screen with a 30-high title, y = 256
        // - 12.8 - 14.4 - 30 - 28.8 = 170. Each following line is lower by its own height plus
        // topOffset (14.4).
        float y = (float) (getHeight() - innerOffset - topOffset - title.height - horOffset);
        for (RenderableTextYio renderableTextYio : description) {
            renderableTextYio.delta.x = x;
            renderableTextYio.delta.y = y;
            y -= renderableTextYio.height + topOffset;
        }
    }


    private void addDescriptionLine(String line) {
        RenderableTextYio renderableTextYio = new RenderableTextYio();
        renderableTextYio.setFont(getDescriptionFont());
        renderableTextYio.setString(line);
        renderableTextYio.updateMetrics();
        description.add(renderableTextYio);
    }


    private BitmapFont getDescriptionFont() {
        return Fonts.microFont;
    }


    private void setTitle(String line) {
        title.setString(line);
        title.updateMetrics();
    }


    @Override
    protected double getWidth() {
        return getDefaultWidth();
    }


    @Override
    protected double getHeight() {
        return 0.2f * GraphicsYio.height;
    }


    @Override
    protected void onPositionChanged() {
        // A rectangle at the origin keeps the title deltas local to the row. x is horOffset inside
        // the inset, and y is topOffset below the top of the inset.
        internalPosition.set(0, 0, getWidth(), getHeight());
        internalPosition.increase(-innerOffset);
        title.delta.x = internalPosition.x + horOffset;
        title.delta.y = internalPosition.y + internalPosition.height - topOffset;
    }


    @Override
    protected void onClicked() {

    }


    @Override
    protected void onLongTapped() {

    }


    @Override
    public AbstractRenderCustomListItem getRender() {
        return MenuRender.renderBlessingListItem;
    }

}
