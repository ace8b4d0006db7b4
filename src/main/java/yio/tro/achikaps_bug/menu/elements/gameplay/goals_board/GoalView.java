/*
 * Keeps one goal's row: the texts with their measured widths, the touch rectangle, and factors for
 * fade-in, tap flash and strike-through. It registers itself as the goal's listener, so completion
 * starts the stroke and a progress change re-measures the progress text. GoalsBoard calls move
 * every frame and then updateViewPosition. updateViewPosition also re-reads the name when the goal
 * reports a different one.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.goals_board;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalListener;
import yio.tro.achikaps_bug.menu.elements.gameplay.friendly_bases.FedTextItem;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

/**
 * One row of the goals board: the goal's name on the left and its progress on the right. A
 * completed goal is struck through, the stroke growing from left to right.
 */
public class GoalView implements GoalListener {

    GoalsBoard goalsBoard;
    public AbstractGoal goal;
    public String goalName;
    public FedTextItem name;
    public FedTextItem progress;
    public FactorYio alphaFactor;
    public FactorYio selectFactor;
    FactorYio strokeFactor;
    public PointYio strokeViewStart;
    public PointYio strokeViewEnd;
    RectangleYio touchRectangle;
    float nameWidth;
    float textHeight;
    float progressWidth;
    /**
     * Records whether the goal was active at the last check, so the fade-in starts only once, when
     * the goal changes from inactive to active.
     */
    boolean wasActive;


    public GoalView(GoalsBoard goalsBoard, AbstractGoal goal) {
        this.goalsBoard = goalsBoard;
        this.goal = goal;
        name = new FedTextItem();
        name.reset();
        name.setFont(Fonts.gameFont);
        progress = new FedTextItem();
        progress.reset();
        progress.setFont(Fonts.gameFont);
        alphaFactor = new FactorYio();
        selectFactor = new FactorYio();
        strokeFactor = new FactorYio();
        strokeViewStart = new PointYio();
        strokeViewEnd = new PointYio();
        touchRectangle = new RectangleYio();
        wasActive = goal.isActive();
        // A goal that is already active or complete when the view is built is shown fully faded in
        // or fully struck, with no animation.
        if (wasActive) alphaFactor.setValues(1, 0);
        if (goal.isComplete()) strokeFactor.setValues(1, 0);
        updateName();
        updateProgressWidth();
        // The listener is registered last, so a callback never reaches a view whose texts are not
        // yet measured.
        goal.setListener(this);
    }


    private void updateName() {
        goalName = goal.getName();
        // A null name becomes an empty string, so measuring the text and the later comparison with
        // the goal's name have a value to work with.
        if (goalName == null) goalName = "";
        name.setText(goalName);
        nameWidth = GraphicsYio.getTextWidth(Fonts.gameFont, goalName);
        textHeight = GraphicsYio.getTextHeight(Fonts.gameFont, goalName);
    }


    private void updateProgressWidth() {
        String progressString = goal.getProgress();
        if (progressString == null) progressString = "";
        progress.setText(progressString);
        progressWidth = GraphicsYio.getTextWidth(Fonts.gameFont, progressString);
    }


    void move() {
        checkToFadeIn();
        alphaFactor.move();
        selectFactor.move();
        strokeFactor.move();
    }


    /**
     * A goal that turns active while the board is shown fades in.
     */
    private void checkToFadeIn() {
        if (wasActive || !goal.isActive()) return;
        wasActive = true;
        alphaFactor.setValues(0, 0);
        alphaFactor.appear(3, 1);
    }


    /**
     * Places the row with its top edge at top: the name from the left edge, the progress against
     * the right one, both offset by offset.
     */
    void updateViewPosition(RectangleYio board, float top, float rowHeight, float offset) {
        // The name is re-measured only when the goal now returns a different non-null name. A null
        // name keeps the cached one.
        if (goal.getName() != null && !goal.getName().equals(goalName)) updateName();
        touchRectangle.set(board.x, top - rowHeight, board.width, rowHeight);

        // This centres the text vertically. With rowHeight 40 and textHeight 20, textTop is top -
        // 10.
        float textTop = top - (rowHeight - textHeight) / 2;
        name.viewPosition.set(board.x + offset, textTop);
        // The progress text is right-aligned by subtracting its measured width from the right
        // edge.
        progress.viewPosition.set(board.x + board.width - offset - progressWidth, textTop);

        strokeViewStart.set(name.viewPosition.x, textTop - textHeight / 2);
        // The stroke runs through the middle of the name and grows with strokeFactor. At 0.5 with
        // nameWidth 200 it covers the first 100 px.
        strokeViewEnd.set(name.viewPosition.x + strokeFactor.get() * nameWidth, strokeViewStart.y);
    }


    void select() {
        selectFactor.setValues(1, 0);
        selectFactor.destroy(1, 3);
    }


    public RectangleYio getTouchRectangle() {
        return touchRectangle;
    }


    @Override
    public void onGoalComplete(AbstractGoal abstractGoal) {
        // The stroke restarts from zero, so it always grows across the name instead of appearing
        // at once.
        strokeFactor.setValues(0, 0);
        strokeFactor.appear(3, 1);
    }


    @Override
    public void onProgressUpdated(AbstractGoal abstractGoal) {
        updateProgressWidth();
    }

}
