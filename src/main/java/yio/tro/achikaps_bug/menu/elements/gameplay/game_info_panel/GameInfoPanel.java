/*
 * Gameplay overlay panel that shows a grid of mineral counts, a scrolling graph of unemployed
 * units and four text lines (unemployment share, units, drones, elapsed game time), and ignores
 * every touch. setPosition must run before appear, move or defaultValues, because it builds the
 * items, graph and labels those methods use. Each move call advances appearFactor, slides
 * viewPosition and repositions the children relative to it; items and the graph frame are only
 * repositioned on frames where the factor changed. The graph receives samples through updateGraph,
 * and the labels read the graph's newest sample, so the unemployment text follows the graph.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.game_info_panel;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.Iterator;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.MatchStatistics;
import yio.tro.achikaps_bug.game.cargo_drones.CargoDronesManager;
import yio.tro.achikaps_bug.game.game_objects.MineralType;
import yio.tro.achikaps_bug.game.game_objects.UnitsManager;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class GameInfoPanel extends InterfaceElement {


    MenuControllerYio menuControllerYio;
    RectangleYio position;
    RectangleYio viewPosition;
    FactorYio appearFactor;
    boolean visible;
    /**
     * True when appearFactor changed on the current frame; gates the position work done in move.
     */
    private boolean moved;
    public BitmapFont font;
    public ArrayList<GipItem> items;
    /**
     * Mineral type ids shown as items, in grid order.
     */
    private int[] types;
    public GipGraph gipGraph;
    /**
     * Calls updateLabels from move at intervals; onAppear sets its countdown to 10 so the text
     * refreshes soon after the panel appears.
     */
    RepeatYio<GameInfoPanel> repeatUpdateLabels;
    /**
     * Text lines looked up by key through getLabel; rebuilt by createLabels.
     */
    public ArrayList<GipLabel> labels;
    String unemploymentString;


    public GameInfoPanel(int id, MenuControllerYio menuControllerYio) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        appearFactor = new FactorYio();
        visible = false;
        font = Fonts.gameFont;
        // Localized prefix cached once for the unemployment label.
        unemploymentString = LanguagesManager.getInstance().getString("unemployment");
        labels = new ArrayList<>();
        initRepeats();
    }


    private void initRepeats() {
        repeatUpdateLabels = new RepeatYio<GameInfoPanel>(this, 30) {
            @Override
            public void performAction() {
                parent.updateLabels();
            }
        };
    }


    /**
     * Lays items out left to right, four per row, across 92% of the panel width with equal side
     * margins. y starts one block below its first value because the row wrap at i = 0 adds
     * blockHeight, which puts the first row at blockHeight / 4. Example: a panel width of 1000
     * gives rowWidth 920, blockWidth 230, x starting at 40, and rows at h/4, 5h/4 and so on, with
     * h the block height.
     */
    private void createItems() {
        createTypes();
        items = new ArrayList<>();
        int blockInOneRow = 4;
        float rowWidth = 0.92f * position.width;
        float blockWidth = rowWidth / blockInOneRow;
        float blockHeight = 0.06f * GraphicsYio.height;
        float x = (position.width - rowWidth) / 2;
        float y = -blockHeight + blockHeight / 4;
        for (int i = 0; i < types.length; i++) {
            if (i % blockInOneRow == 0) {
                x = (position.width - rowWidth) / 2;
                y += blockHeight;
            }
            GipItem gipItem = new GipItem(this);
            gipItem.setSize(blockWidth, blockHeight);
            gipItem.setDelta(x, y);
            gipItem.setMineralType(types[i]);
            items.add(gipItem);
            x += blockWidth;
        }
        updateItemTitles();
    }


    /**
     * The graph is inset from the panel's sides and top by 4% of the screen width and is 20% of
     * the screen height tall; its side covers are 90% of that inset wide.
     */
    private void createGraph() {
        gipGraph = new GipGraph(this);
        float graphHorizontalOffset = 0.04f * GraphicsYio.width;
        float graphWidth = position.width - 2 * graphHorizontalOffset;
        float graphHeight = 0.2f * GraphicsYio.height;
        gipGraph.setCoverWidth(0.9f * graphHorizontalOffset);
        gipGraph.setSize(graphWidth, graphHeight);
        gipGraph.setDelta(graphHorizontalOffset, position.height - graphHorizontalOffset - graphHeight);
    }


    public void updateItemTitles() {
        for (GipItem gipItem : items) {
            gipItem.updateText(getItemText(gipItem.mineralType));
        }
    }


    /**
     * Returns the controller's count only for a type found in types, otherwise a dash.
     */
    private String getItemText(int mineralType) {
        for (int i = 0; i < types.length; i++) {
            if (mineralType == types[i]) {
                return "" + menuControllerYio.yioGdxGame.gameController.countMinerals(mineralType);
            }
        }
        return "-";
    }


    private void createTypes() {
        types = MineralType.normalMineralTypes;
    }


    @Override
    public void move() {
        moveAppearFactor();
        updateViewPosition();
        checkToCancelVisibility();

        moveItems();
        moveGraph();
        moveLabels();
        repeatUpdateLabels.move();
    }


    private void moveAppearFactor() {
        moved = appearFactor.move();
    }


    private void moveLabels() {
        for (GipLabel label : labels) {
            label.move();
        }
    }


    /**
     * The graph frame follows the panel only when appearFactor moved, but its points are rebuilt
     * every frame because the horizontal scroll factor keeps changing.
     */
    private void moveGraph() {
        if (moved) {
            gipGraph.move();
        }
        gipGraph.updateLines();
    }


    /**
     * Samples the unemployed unit count into the graph, which drops its oldest value.
     */
    public void updateGraph() {
        int numberOfUnemployedUnits = menuControllerYio.yioGdxGame.gameController.unitsManager.numberOfUnemployedUnits();
        gipGraph.addValue(numberOfUnemployedUnits);
    }


    private void updateLabels() {
        // While the panel is less than half shown, every label shows a dash and nothing is read
        // from the game.
        if (appearFactor.get() < 0.5) {
            for (GipLabel label : labels) {
                label.setString("-");
            }
            return;
        }

        GameController gameController = menuControllerYio.yioGdxGame.gameController;
        int numberOfUnitsAlive = gameController.unitsManager.numberOfUnitsAlive();
        // Share of alive units that were unemployed at the graph's newest sample; the int cast
        // truncates, e.g. 5 of 12 gives 0.4166 and so 41%.
        double rate = gipGraph.getLastAddedValue() / ((double) numberOfUnitsAlive);
        int percent = (int) (100 * rate);
        getLabel("unemployment").setString(unemploymentString + ": " + percent + "%");
        getLabel("units").setString(getUnitsString());
        getLabel("drones").setString(getDronesString());
        getLabel("game_time").setString(getGameTimeString());
    }


    private String getDronesString() {
        GameController gameController = menuControllerYio.yioGdxGame.gameController;
        CargoDronesManager cargoDronesManager = gameController.cargoDronesManager;
        int currentValue = cargoDronesManager.getNumberOfAliveDrones();
        int maxValue = cargoDronesManager.getMaxDronesQuantity();
        return LanguagesManager.getInstance().getString("drones") + ": " + currentValue + " / " + maxValue;
    }


    private String getGameTimeString() {
        return LanguagesManager.getInstance().getString("game_time_passed") + ": " + Yio.convertTime(MatchStatistics.gameTimePassed);
    }


    private String getUnitsString() {
        GameController gameController = menuControllerYio.yioGdxGame.gameController;
        UnitsManager unitsManager = gameController.unitsManager;
        // With this rule on, no unit cap is shown, only the alive count.
        if (GameRules.blessingFreedom) {
            return LanguagesManager.getInstance().getString("index_units") + ": " + unitsManager.numberOfUnitsAlive();
        }
        return LanguagesManager.getInstance().getString("index_units") + ": " + unitsManager.numberOfUnitsAlive() + " / " + unitsManager.getMaxUnitsNumber();
    }


    /**
     * Linear search by key; an unknown key falls back to the first label instead of returning
     * null.
     */
    private GipLabel getLabel(String key) {
        for (GipLabel label : labels) {
            if (label.key.equals(key)) {
                return label;
            }
        }
        return labels.get(0);
    }


    /**
     * Resets the graph history to zeros; needs the graph created by setPosition.
     */
    public void defaultValues() {
        gipGraph.defaultValues();
    }


    private void moveItems() {
        if (!moved) return;

        for (GipItem gipItem : items) {
            gipItem.move();
        }
    }


    /**
     * Hides the panel once a destroy animation has driven appearFactor down to zero, checked only
     * on frames where the factor moved.
     */
    private void checkToCancelVisibility() {
        if (!visible) return;
        if (!moved) return;
        if (appearFactor.get() == 0) {
            visible = false;
        }
    }


    /**
     * viewPosition equals position when fully shown and is lowered by up to 20% of screen height
     * while appearing or hiding; at factor 0.5 it sits 10% of screen height lower.
     */
    private void updateViewPosition() {
        if (moved) {
            viewPosition.setBy(position);
            if (appearFactor.get() < 1) {
                viewPosition.y -= (1 - appearFactor.get()) * 0.2f * GraphicsYio.height;
            }
        }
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
    public void destroy() {
        appearFactor.destroy(2, 2);
    }


    @Override
    public void appear() {
        // Restarts the animation from zero so the panel always slides in from below, even if it
        // was partly shown.
        appearFactor.setValues(0, 0);
        appearFactor.appear(2, 2);
        visible = true;
        onAppear();
    }


    /**
     * Refreshes titles and graph points, which addValue does not recompute while the panel is
     * hidden.
     */
    private void onAppear() {
        updateItemTitles();
        gipGraph.updateDeltas();
        repeatUpdateLabels.setCountDown(10);
    }


    @Override
    public boolean isVisible() {
        return visible;
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        return false;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        return false;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean isButton() {
        return false;
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
        onSetPosition();
    }


    /**
     * Order matters: labels are placed relative to the graph's delta, so createGraph must run
     * before createLabels.
     */
    private void onSetPosition() {
        createItems();
        createGraph();
        createLabels();
    }


    private void createLabels() {
        // Cleared so that repeated setPosition calls do not stack duplicate labels.
        labels.clear();
        addLabel("unemployment");
        addLabel("units");
        addLabel("drones");
        addLabel("game_time");
    }


    /**
     * Each label sits 4% of screen width from the left; the first is 3% of screen height below the
     * graph's bottom edge and each further one 4.5% below the previous.
     */
    private void addLabel(String key) {
        GipLabel gipLabel = new GipLabel(this);
        gipLabel.setKey(key);
        gipLabel.delta.x = 0.04f * GraphicsYio.width;
        if (labels.size() == 0) {
            gipLabel.delta.y = gipGraph.delta.y - 0.03f * GraphicsYio.height;
        } else {
            GipLabel lastLabel = labels.get(labels.size() - 1);
            gipLabel.delta.y = lastLabel.delta.y - 0.045f * GraphicsYio.height;
        }
        labels.add(gipLabel);
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderGameInfoPanel;
    }


    public RectangleYio getViewPosition() {
        return viewPosition;
    }
}
