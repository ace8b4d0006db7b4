/*
 * Provides a bottom panel with a grid of planet icons that builds the chosen planet next to the
 * currently selected one. The constructor lays the buttons out once as offsets in three groups of
 * three columns. move slides the panel up from below the screen with its appear factor and
 * repositions the title and buttons only while that factor changes. A press highlights the visible
 * button under it. If the click detector confirms a click on release, onClick picks a direction
 * away from the selected planet's links and plans and asks the planets manager to build there.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.quick_construction;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.game.game_objects.planets.SampleManager;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog.BuildPermissions;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.ClickDetector;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class QuickConstructionPanel extends InterfaceElement {

    MenuControllerYio menuControllerYio;
    RectangleYio position;
    FactorYio appearFactor;
    /**
     * Holds the result of appearFactor.move; while it is false the panel, title and button
     * positions keep their last values.
     */
    private boolean factorMoved;
    PointYio currentTouch;
    float iconOffset;
    boolean touched;
    float groupOffset;
    float iconSize;
    public ArrayList<QcButton> qcButtons;
    public PointYio titlePosition;
    float titleOffset;
    PointYio buildPosition;
    PointYio sum, vector;
    public String title;
    public BitmapFont titleFont;
    QcButton lastSelectedButton;
    ClickDetector clickDetector;


    public QuickConstructionPanel(MenuControllerYio menuControllerYio, int id) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        position = new RectangleYio();
        appearFactor = new FactorYio();
        currentTouch = new PointYio();
        titlePosition = new PointYio();
        buildPosition = new PointYio();
        sum = new PointYio();
        vector = new PointYio();
        title = LanguagesManager.getInstance().getString("quick_construction_title");
        titleFont = Fonts.gameFont;
        lastSelectedButton = null;
        clickDetector = new ClickDetector();

        initMetrics();
        createQcButtons();
    }


    private void initMetrics() {
        titleOffset = 0.04f * GraphicsYio.width;
        groupOffset = 0.05f * GraphicsYio.width;
        iconOffset = groupOffset / 10;
        // Splits the width into 9 icon columns after 4 group gaps and 6 icon gaps. With width
        // 1000, groupOffset is 50, iconOffset 5 and iconSize (1000 - 200 - 30) / 9 ≈ 85.56.
        iconSize = (GraphicsYio.width - 4 * groupOffset - 6 * iconOffset) / 9;
    }


    private void createQcButtons() {
        qcButtons = new ArrayList<>();

        // The arguments are planet type, column 0 to 8 and row, where a larger row lies higher
        // because dy grows with it.
        addQcButton(0, 0, 3);
        addQcButton(17, 1, 3);
        addQcButton(19, 2, 3);

        addQcButton(11, 0, 2);
        addQcButton(27, 1, 2);
        addQcButton(35, 2, 2);

        addQcButton(36, 0, 1);
        addQcButton(40, 1, 1);
        addQcButton(42, 2, 1);

        addQcButton(1, 3, 3);
        addQcButton(3, 4, 3);
        addQcButton(5, 5, 3);

        addQcButton(6, 3, 2);
        addQcButton(9, 4, 2);
        addQcButton(13, 5, 2);

        addQcButton(25, 3, 1);
        addQcButton(28, 4, 1);
        addQcButton(29, 5, 1);

        addQcButton(41, 3, 0);

        addQcButton(7, 6, 3);
        addQcButton(8, 7, 3);
        addQcButton(10, 8, 3);

        addQcButton(16, 6, 2);
        addQcButton(20, 7, 2);
        addQcButton(21, 8, 2);

        addQcButton(24, 6, 1);
        addQcButton(30, 7, 1);
        addQcButton(37, 8, 1);

        addQcButton(38, 6, 0);
        addQcButton(43, 7, 0);
    }


    private void addQcButton(int planetType, int xIndex, int yIndex) {
        QcButton qcButton = new QcButton(this);
        qcButton.setPlanetType(planetType);
        qcButton.setSize(iconSize);

        float dx, dy;
        // With width 1000 and xIndex 4, k = 1 and r = 1, so dx = (256.67 + 10 + 50) + 50 + 90.56 ≈
        // 457.2.
        int k = xIndex / 3;
        dx = k * (3 * iconSize + 2 * iconOffset + groupOffset);
        dx += groupOffset;

        int r = xIndex%3;
        dx += r * (iconSize + iconOffset);

        // Row 3 gives dy = 50 + 3 * 90.56 ≈ 321.7, inside a panel that is 550 tall at that width.
        dy = groupOffset + yIndex * (iconSize + iconOffset);

        qcButton.setDelta(dx, dy);
        qcButtons.add(qcButton);
    }


    @Override
    public void move() {
        factorMoved = appearFactor.move();

        updatePosition();
        updateTitlePosition();
        moveButtons();
    }


    private void moveButtons() {
        for (QcButton qcButton : qcButtons) {
            // Highlights are held while a finger is down, and positions are refreshed only while
            // the panel is still animating.
            if (!touched) qcButton.moveSelection();
            if (factorMoved) qcButton.movePosition();
        }
    }


    private void updateTitlePosition() {
        if (!factorMoved) return;

        titlePosition.x = position.x + titleOffset;
        // Places the title at the panel's top-left corner, inset by titleOffset on both axes.
        titlePosition.y = position.y + position.height - titleOffset;
    }


    private void updatePosition() {
        if (!factorMoved) return;

        position.x = 0;
        position.width = GraphicsYio.width;
        position.height = 0.55f * position.width;
        // At factor 0 the panel sits a full height plus 2% below y = 0; at factor 1 its bottom is
        // just 0.02 * height below the edge.
        position.y = (appearFactor.get() - 1.02f) * position.height;
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public void destroy() {
        appearFactor.destroy(1, 3);
    }


    @Override
    public void appear() {
        appearFactor.appear(3, 2);
        // Button visibility is re-read from BuildPermissions every time the panel appears, so
        // hidden icons can neither be drawn nor selected.
        checkToDisableVisibilityOfSomeButtons();
    }


    private void checkToDisableVisibilityOfSomeButtons() {
        for (QcButton qcButton : qcButtons) {
            qcButton.visible = BuildPermissions.isAllowed(qcButton.planetType);
        }
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderQuickConstructionPanel;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        updateCurrentTouch(screenX, screenY);

        // The press counts as the panel's whenever it is below the panel's top edge, whatever its
        // x.
        touched = screenY < position.y + position.height;

        if (touched) {
            clickDetector.onTouchDown(currentTouch);

            // The selection is cleared first, so a press between icons leaves nothing to build on
            // release.
            lastSelectedButton = null;
            for (QcButton qcButton : qcButtons) {
                if (qcButton.visible && qcButton.isTouchInside(currentTouch)) {
                    qcButton.select();
                    lastSelectedButton = qcButton;
                }
            }
        }

        return touched;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        if (touched) {
            updateCurrentTouch(screenX, screenY);
            clickDetector.onTouchDrag(currentTouch);
        }

        return touched;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        boolean actionPerformed = false;

        updateCurrentTouch(screenX, screenY);

        if (touched) {
            touched = false;
            clickDetector.onTouchUp(currentTouch);

            if (clickDetector.isClicked()) {
                onClick();
            }

            // Any release that follows a press on the panel is consumed, even when it was a drag
            // rather than a click.
            actionPerformed = true;
        }

        return actionPerformed;
    }


    private void onClick() {
        // Building needs both a pressed visible button and a selected planet; otherwise the click
        // does nothing.
        if (lastSelectedButton == null) return;

        int planetType = lastSelectedButton.planetType;
        PlanetsManager planetsManager = menuControllerYio.yioGdxGame.gameController.planetsManager;
        Planet selectedPlanet = planetsManager.selectedPlanet;

        if (selectedPlanet == null) return;

        buildPosition.setBy(selectedPlanet.position);
        SampleManager sampleManager = menuControllerYio.yioGdxGame.gameController.sampleManager;
        Planet sample = sampleManager.getSample(planetType);
        Planet initSample = sampleManager.getSample(0);
        // The distance is the radius of sample 0, plus the chosen type's maxBuildDistance, plus
        // twice its radius, taken along the angle from getSafeBuildAngle.
        buildPosition.relocateRadial(initSample.getRadius() + sample.maxBuildDistance + 2 * sample.getRadius(),
                getSafeBuildAngle(selectedPlanet));
        // The selected planet is passed as the parent of the new planet.
        planetsManager.buildPlanet(buildPosition, planetType, selectedPlanet);
    }


    private double getSafeBuildAngle(Planet planet) {
        sum.set(0, 0);

        // Adds one unit vector per link, at the angle from the neighbour to this planet, so the
        // sum points away from the linked side.
        for (Link adjoinedLink : planet.adjoinedLinks) {
            vector.set(0, 0);
            Planet opposite = adjoinedLink.getOpposite(planet);
            vector.relocateRadial(1, opposite.angleTo(planet));
            sum.x += vector.x;
            sum.y += vector.y;
        }

        PlanetsManager planetsManager = menuControllerYio.yioGdxGame.gameController.planetsManager;

        // Pending plans whose parent is this planet add their own unit vectors, so new builds also
        // avoid directions already planned.
        for (PlanetPlan planetPlan : planetsManager.planetPlans) {
            if (planetPlan.getParentPlanet() != planet) continue;

            vector.set(0, 0);
            vector.relocateRadial(1, planetPlan.angleTo(planet));
            sum.x += vector.x;
            sum.y += vector.y;
        }

        double sumDistance = Yio.zeroPoint.distanceTo(sum);

        // When the vectors nearly cancel, a random angle is used. Two links on exactly opposite
        // sides sum to zero, as does no link and no plan. A single link gives length 1, so its
        // direction is used.
        if (sumDistance < 1) return Yio.getRandomAngle();

        return Yio.zeroPoint.angleTo(sum);
    }


    private void updateCurrentTouch(int screenX, int screenY) {
        currentTouch.set(screenX, screenY);
    }

}
