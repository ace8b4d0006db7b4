/*
 * A pooled list row showing one upgrade: its translated name, a thin left border, a progress bar
 * while research runs, and a ready icon for researched upgrades. The owning UpgradesUiElement
 * takes rows from a pool, adds them and then calls setUpgrade. Each frame, move() recomputes the
 * geometry from viewPosition and re-reads the upgrade state. setProgressValue turns changes in
 * that state into the bar fading in or out. Clicking a row opens the upgrade detail scene.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.upgrades_list;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.upgrades.Upgrade;
import yio.tro.achikaps_bug.game.upgrades.UpgradesManager;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.menu.menu_renders.render_custom_list.AbstractRenderCustomListItem;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.CircleYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RenderableTextYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;
import yio.tro.achikaps_bug.stuff.object_pool.ReusableYio;

public class UpgradeListItem extends AbstractCustomListItem implements ReusableYio {

    public Upgrade upgrade;
    public RenderableTextYio title;
    public RectangleYio internalPosition, leftLine;
    public CircleYio readyIcon;
    public FactorYio iconFactor;
    private float maxIconRadius;
    public RectangleYio progressBackground, progressLine;
    public FactorYio progressAlphaFactor;
    public double progressValue;
    public UpgViewBackground upgViewBackground;

    @Override
    protected void initialize() {
        title = new RenderableTextYio();
        internalPosition = new RectangleYio();
        leftLine = new RectangleYio();
        readyIcon = new CircleYio();
        iconFactor = new FactorYio();
        progressBackground = new RectangleYio();
        progressLine = new RectangleYio();
        progressAlphaFactor = new FactorYio();
    }


    @Override
    public void reset() {
        title.reset();
        title.setFont(Fonts.gameFont);
        // The icon's maximum radius is recomputed from the current screen width each time the row
        // is reused.
        maxIconRadius = 0.03f * GraphicsYio.width;
        internalPosition.reset();
        leftLine.reset();
        iconFactor.reset();
        progressBackground.reset();
        progressLine.reset();
        progressAlphaFactor.reset();
        // Starting from 0 means an upgrade that is not being researched causes no progress change,
        // so no bar appears for it.
        progressValue = 0;
    }


    @Override
    protected double getWidth() {
        return getDefaultWidth();
    }


    @Override
    protected double getHeight() {
        return 0.12f * GraphicsYio.height;
    }


    @Override
    protected void onPositionChanged() {
        title.delta.x = 0.06f * GraphicsYio.width;
        // The title sits 85% of the way up the inner height. On a 600 by 1000 screen the offset is
        // 9 and the row is 120 high, so delta.y is 9 + 0.85 × 102 ≈ 95.7 and delta.x is 36.
        title.delta.y = getInternalOffset() + (float) (0.85 * (getHeight() - 2 * getInternalOffset()));
    }


    @Override
    protected void move() {
        moveRenderableTextByDefault(title);
        // Order matters: the left line copies internalPosition, and syncWithUpgrade sets the value
        // that moveProgress draws.
        updateInternalPosition();
        updateLeftLine();
        moveReadyIcon();
        syncWithUpgrade();
        moveProgress();
    }


    private void moveProgress() {
        progressAlphaFactor.move();
        if (progressAlphaFactor.get() == 0) return;

        updateProgressBackground();
        updateProgressLine();
    }


    private void updateProgressLine() {
        progressLine.setBy(progressBackground);
        progressLine.width *= progressValue;
    }


    /**
     * The bar is centred, spans 80% of the row width, is 5% of the row height tall and sits 20% up
     * from the bottom; a row 500 wide gives a bar 400 wide, offset 50 from the left edge.
     */
    private void updateProgressBackground() {
        progressBackground.width = 0.8f * viewPosition.width;
        progressBackground.height = 0.05f * viewPosition.height;
        progressBackground.x = viewPosition.x + (viewPosition.width - progressBackground.width) / 2;
        progressBackground.y = viewPosition.y + 0.2f * viewPosition.height;
    }


    private void moveReadyIcon() {
        iconFactor.move();
        if (iconFactor.get() == 0) return;

        // The icon grows with its factor and sits two maximum radii in from the row's top-right
        // corner.
        readyIcon.radius = iconFactor.get() * maxIconRadius;
        readyIcon.center.x = viewPosition.x + viewPosition.width - maxIconRadius * 2;
        readyIcon.center.y = viewPosition.y + viewPosition.height - maxIconRadius * 2;
    }


    private void updateLeftLine() {
        leftLine.setBy(internalPosition);
        leftLine.width = 2 * GraphicsYio.borderThickness;
    }


    void syncWithUpgrade() {
        // Activated upgrades and researched-but-inactive ones both count as complete (1), running
        // research reports its live factor, and anything else is 0.
        if (upgrade.activated) {
            setProgressValue(1);
        } else if (upgrade.isInResearchState()) {
            setProgressValue(upgrade.researchFactor.get());
        } else if (!upgrade.researched) {
            setProgressValue(0);
        } else {
            setProgressValue(1);
        }
    }


    public void setProgressValue(double progressValue) {
        // This runs every frame through syncWithUpgrade, so equal values return early to avoid
        // restarting the bar animation on each frame.
        if (this.progressValue == progressValue) return;
        this.progressValue = progressValue;
        // Reaching 1 fades the bar out; any other new value, including a drop back to 0, makes it
        // appear.
        if (progressValue == 1) {
            progressAlphaFactor.destroy(1, 0.6);
        } else {
            showProgressBar();
        }
    }


    void showProgressBar() {
        progressAlphaFactor.appear(3, 0.5);
    }


    private void updateInternalPosition() {
        internalPosition.setBy(viewPosition);
        internalPosition.increase(-getInternalOffset());
    }


    private float getInternalOffset() {
        return 0.015f * GraphicsYio.width;
    }


    public void setUpgrade(Upgrade upgrade) {
        this.upgrade = upgrade;
        // The label is looked up using the upgrade type number converted to a string.
        title.setString(LanguagesManager.getInstance().getString("" + upgrade.type));
        title.updateMetrics();
        updateViewBackground();
        // A research already running when the row is bound shows the bar at once, since
        // setProgressValue reacts only to changes.
        if (upgrade.isInResearchState()) {
            showProgressBar();
        }
    }


    public void updateViewBackground() {
        upgViewBackground = getUpgradesManager().upSpecifications.getBackground(upgrade.type);
    }


    private UpgradesManager getUpgradesManager() {
        return getUpgradesUiElement().getUpgradesManager();
    }


    private UpgradesUiElement getUpgradesUiElement() {
        // The cast throws ClassCastException if the row belongs to any other kind of list.
        return (UpgradesUiElement) customizableListYio;
    }


    public void launchReadyIcon() {
        iconFactor.appear(3, 0.8);
    }


    @Override
    protected void onClicked() {
        // The detail scene is created before it receives the upgrade and the science center, and
        // the upgrades list is hidden afterwards.
        Scenes.aboutUpgrade.create();
        Scenes.aboutUpgrade.setUpgrade(upgrade);
        Scenes.aboutUpgrade.setScienceCenter(getUpgradesUiElement().scienceCenter);
        Scenes.upgradesUI.hide();
    }


    @Override
    protected void onLongTapped() {
    }


    @Override
    public AbstractRenderCustomListItem getRender() {
        return MenuRender.renderUpgradesListItem;
    }
}
