/*
 * Builds a GoalView for each goal of the scenario. Every frame it slides its view rectangle up
 * from below by appearFactor, moves every view and stacks the active ones downward. Touch down
 * picks the row under the finger and flashes it, and a tap counts only when touch up lands on that
 * same row. isTouchable follows the active flag, which both setActive and setTouchable write.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.goals_board;

import java.util.ArrayList;

import yio.tro.achikaps_bug.SoundManagerYio;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

/**
 * Lists the active goals of the scenario from the top of its position down, one row each. A tap
 * on a row shows that goal's description.
 */
public class GoalsBoard extends InterfaceElement {

    RectangleYio position;
    RectangleYio viewPosition;
    FactorYio appearFactor;
    ArrayList<GoalView> goalViews;
    /**
     * Written by both setActive and setTouchable; while false the board reports itself as not
     * touchable.
     */
    boolean active;
    boolean touched;
    PointYio currentTouch;
    /**
     * The row picked on touch down; touchUp compares the row under the release point against it.
     */
    GoalView touchedView;


    public GoalsBoard(int id) {
        super(id);
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        appearFactor = new FactorYio();
        goalViews = new ArrayList<>();
        active = false;
        touched = false;
        currentTouch = new PointYio();
        touchedView = null;
    }


    public void setScenario(Scenario scenario) {
        goalViews.clear();
        for (AbstractGoal goal : scenario.getGoals()) {
            goalViews.add(new GoalView(this, goal));
        }
        updateGoalViews();
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
        onPositionChanged();
    }


    public void onPositionChanged() {
        updateViewPosition();
        updateGoalViews();
    }


    public int getSingleGoalHeight() {
        // Five percent of the screen height, truncated to whole pixels: on a 1920 px tall screen a
        // row is 96 px.
        return (int) (0.05f * GraphicsYio.height);
    }


    @Override
    public void move() {
        appearFactor.move();
        // The view rectangle is recomputed before the rows are placed, so the rows follow the
        // slide in the same frame.
        updateViewPosition();
        for (GoalView goalView : goalViews) {
            goalView.move();
        }
        updateGoalViews();
    }


    private void updateViewPosition() {
        viewPosition.setBy(position);
        // At factor 0 the shift equals the rectangle's top y, which puts the top edge at y = 0,
        // fully below the screen. At 1 there is no shift, and at 0.5 the board is halfway up.
        viewPosition.y -= (1 - appearFactor.get()) * (position.y + position.height);
    }


    /**
     * Only active goals take a row, so inactive ones leave no gap.
     */
    private void updateGoalViews() {
        float rowHeight = getSingleGoalHeight();
        float offset = 0.04f * GraphicsYio.width;
        // The first row's top is half a row below the board's top edge. With a board top of 1000
        // and rows of 96, the rows start at 952, then 856 and so on.
        float top = viewPosition.y + viewPosition.height - 0.5f * rowHeight;
        for (GoalView goalView : goalViews) {
            if (!goalView.goal.isActive()) continue;
            goalView.updateViewPosition(viewPosition, top, rowHeight, offset);
            // Only active rows move top down, so the active goals stay packed together.
            top -= rowHeight;
        }
    }


    public ArrayList<GoalView> getGoalViews() {
        return goalViews;
    }


    public void setActive(boolean active) {
        this.active = active;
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
        touched = false;
        // Clearing touched means a touch that began before the board started hiding cannot finish
        // as a tap.
        appearFactor.destroy(1, 3);
    }


    @Override
    public void appear() {
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 2);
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
        return active;
    }


    private GoalView findGoalView(PointYio touchPoint) {
        for (GoalView goalView : goalViews) {
            if (!goalView.goal.isActive()) continue;
            if (isTouchInsideRectangle(touchPoint, goalView.getTouchRectangle())) return goalView;
        }
        return null;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Touches are ignored until the board has fully appeared.
        if (appearFactor.get() < 1) return false;
        currentTouch.set(screenX, screenY);
        touchedView = findGoalView(currentTouch);
        touched = touchedView != null;
        if (touched) touchedView.select();
        return touched;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        // Returns true while a row is held, claiming the drag for this element.
        return touched;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (!touched) return false;
        touched = false;
        currentTouch.set(screenX, screenY);
        // Releasing over a different row, or over no row, cancels the tap, but the touch is still
        // reported as handled.
        if (findGoalView(currentTouch) == touchedView) {
            onGoalViewClicked(touchedView);
        }
        return true;
    }


    private void onGoalViewClicked(GoalView goalView) {
        String descriptionKey = goalView.goal.getDescriptionKey();
        // A goal without a description key does nothing on tap, not even the click sound.
        if (descriptionKey == null) return;
        SoundManagerYio.playSound(SoundManagerYio.pressButton);
        Scenes.messageDialog.createMessage(descriptionKey);
    }


    @Override
    public void setTouchable(boolean touchable) {
        active = touchable;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderGoalsBoard;
    }

}
