/*
 * Keeps a fixed window of integer samples and turns them into points for a scrolling line graph
 * inside the panel. addValue drops the oldest sample, appends the newest and restarts horFactor
 * from 0; updateLines shifts every point left by dx times horFactor, so the line slides one sample
 * width, and once horFactor reaches 1 moveHorizontalStuff asks the panel for the next sample.
 * vDeltas hold points relative to the graph, rebuilt by updateDeltas from the scaled values, while
 * vPositions add the graph's screen position. The covers are rectangles of coverWidth beside each
 * side.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.game_info_panel;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class GipGraph {


    /**
     * Window size; values, vPositions and vDeltas always hold this many entries.
     */
    public final static int MAX_NUMBER_VALUES = 30;
    /**
     * Smallest vertical range, so a near-flat history is not stretched to full height.
     */
    public final static int MIN_DELTA = 4;
    GameInfoPanel gameInfoPanel;
    public RectangleYio position;
    PointYio delta;
    FactorYio horFactor;
    public RectangleYio leftCover;
    public RectangleYio rightCover;
    ArrayList<Integer> values;
    public ArrayList<PointYio> vPositions;
    public ArrayList<PointYio> vDeltas;
    int maxValue;
    int minValue;
    private float coverWidth;
    /**
     * Horizontal spacing between neighbouring points, set in updateDeltas.
     */
    private float dx;
    float verOffset;
    private float currentHorFactorDelta;
    private ListIterator<Integer> iterator;


    public GipGraph(GameInfoPanel gameInfoPanel) {
        this.gameInfoPanel = gameInfoPanel;
        position = new RectangleYio();
        delta = new PointYio();
        horFactor = new FactorYio();
        leftCover = new RectangleYio();
        rightCover = new RectangleYio();
        values = new ArrayList<>();
        vPositions = new ArrayList<>();
        vDeltas = new ArrayList<>();
        populate();
        maxValue = -1;
        minValue = -1;
        coverWidth = 0;
        verOffset = 0.02f * GraphicsYio.width;
        launchFactor();
    }


    private void populate() {
        for (int i = 0; i < MAX_NUMBER_VALUES; i++) {
            values.add(0);
            vPositions.add(new PointYio());
            vDeltas.add(new PointYio());
        }
    }


    /**
     * Places the graph frame at the panel's view position plus its offset, then the covers beside
     * it.
     */
    void move() {
        position.x = gameInfoPanel.viewPosition.x + delta.x;
        position.y = gameInfoPanel.viewPosition.y + delta.y;
        updateCovers();
    }


    private void updateCovers() {
        leftCover.x = position.x - coverWidth;
        leftCover.y = position.y;
        leftCover.width = coverWidth;
        leftCover.height = position.height;
        rightCover.x = position.x + position.width;
        rightCover.y = position.y;
        rightCover.width = coverWidth;
        rightCover.height = position.height;
    }


    /**
     * Advances the scroll; once a full step has played out, a new sample is requested, and
     * addValue restarts the factor.
     */
    public void moveHorizontalStuff() {
        horFactor.move();
        if (horFactor.get() == 1) {
            step();
        }
    }


    private void step() {
        gameInfoPanel.updateGraph();
    }


    private void launchFactor() {
        horFactor.setValues(0, 0);
        horFactor.appear(0, 0.2);
    }


    void updateLines() {
        currentHorFactorDelta = -dx * horFactor.get();
        for (int i = 0; i < vPositions.size(); i++) {
            PointYio delta = vDeltas.get(i);
            vPositions.get(i).set(position.x + delta.x + currentHorFactorDelta, position.y + delta.y);
        }
    }


    void addValue(int value) {
        // Removes the head, walks to the end and inserts there, so the list keeps its length;
        // point offsets are only recomputed while the panel is visible.
        iterator = values.listIterator();
        iterator.next();
        iterator.remove();
        while (iterator.hasNext()) {
            iterator.next();
        }
        iterator.add(value);
        if (gameInfoPanel.isVisible()) updateDeltas();
        launchFactor();
    }


    int getLastAddedValue() {
        return values.size() == 0 ? 0 : values.get(values.size() - 1);
    }


    void setSize(float width, float height) {
        position.width = width;
        position.height = height;
    }


    void setDelta(float dx, float dy) {
        delta.set(dx, dy);
    }


    /**
     * The minimum is forced to 0 after the scan, and the range is widened to at least the larger
     * of MIN_DELTA and the alive unit count; e.g. a peak of 3 with 10 units alive gives range
     * 0..10. This keeps dv above zero in updateDeltas.
     */
    private void updateMaxMin() {
        maxValue = values.get(0);
        minValue = values.get(0);
        for (Integer value : values) {
            if (value > maxValue) maxValue = value;
            if (value < minValue) minValue = value;
        }
        minValue = 0;
        int currentMinDelta = getCurrentMinDelta();
        if (maxValue - minValue < currentMinDelta) {
            maxValue = minValue + currentMinDelta;
        }
    }


    void defaultValues() {
        for (int i = 0; i < values.size(); i++) {
            values.set(i, 0);
        }
        addValue(0);
    }


    int getCurrentMinDelta() {
        int numberOfUnitsAlive = gameInfoPanel.menuControllerYio.yioGdxGame.gameController.unitsManager.numberOfUnitsAlive();
        return Math.max(MIN_DELTA, numberOfUnitsAlive);
    }


    public void setCoverWidth(float coverWidth) {
        this.coverWidth = coverWidth;
    }


    /**
     * Spreads points over the width plus one cover width, 29 gaps for 30 values, and maps each
     * value linearly between verOffset and height minus verOffset; e.g. height 200, verOffset 10
     * and value 5 in range 0..10 give y = 100.
     */
    void updateDeltas() {
        updateMaxMin();
        dx = (position.width + coverWidth) / (values.size() - 1);
        float dv = maxValue - minValue;
        for (int i = 0; i < values.size(); i++) {
            PointYio pointYio = vDeltas.get(i);
            pointYio.x = dx * i;
            float value = values.get(i);
            float f = (value - minValue) / dv;
            pointYio.y = verOffset + (position.height - 2 * verOffset) * f;
        }
    }
}
