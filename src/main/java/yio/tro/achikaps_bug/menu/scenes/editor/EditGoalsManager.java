/*
 * Keeps one EditGoalView for each goal in the scenario, stacks those views inside a base
 * rectangle, and keeps GameRules.enemiesEnabled in step with the goals. loadGoals rebuilds the
 * views from the scenario. updatePositions and appear read base and titleOffset, so setBase and
 * setTitleOffset have to be called first, because base starts as null. deleteGoal removes a goal
 * from both the scenario and the view list, lays the rest out again and turns enemies off once no
 * enemy goal is left. onGoalAdded can only turn enemies on.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.gameplay.EditGoalView;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class EditGoalsManager {

    /**
     * Upper limit on the number of goal views, checked by canFitMoreGoals.
     */
    public static final int MAX_GOALS_NUMBER = 7;
    GameController gameController;
    private MenuControllerYio menuControllerYio;
    ArrayList<EditGoalView> editGoalViews;
    double titleOffset;
    RectangleYio base;
    double offset;
    double goalHeight;


    public EditGoalsManager(GameController gameController) {
        this.gameController = gameController;
        menuControllerYio = gameController.yioGdxGame.menuControllerYio;
        editGoalViews = new ArrayList<EditGoalView>();
        base = null;
        // Gap between views and the base edges, in the same units as base.
        offset = 0.01;
        goalHeight = 0.07;
    }


    public void updatePositions() {
        double xStart = base.x + offset;
        // The first view sits just under the title. With base.y 0.1, height 0.5 and titleOffset
        // 0.05, y is 0.1+0.5-0.01-0.05-0.07 = 0.47, and each later view is 0.08 lower.
        double y = base.y + base.height - offset - titleOffset - goalHeight;
        double width = base.width - offset * 2;
        for (EditGoalView editGoalView : editGoalViews) {
            RectangleYio area = SceneYio.generateRectangle(xStart, y, width, goalHeight);
            editGoalView.setPosition(area);
            y -= offset + goalHeight;
        }
    }


    public void setGoalParameters(AbstractGoal goal, int[] parameters) {
        goal.setParameters(parameters);
        // The controller is attached before the progress string and name are rebuilt, so those
        // updates run with it set. Only the first view whose parentGoal matches gets its text
        // metrics refreshed.
        goal.setGameController(gameController);
        goal.updateProgressString();
        goal.updateName();
        for (EditGoalView editGoalView : editGoalViews) {
            if (editGoalView.parentGoal == goal) {
                editGoalView.updateTextMetrics();
                break;
            }
        }
    }


    public void deleteGoal(AbstractGoal goal) {
        System.out.println("goal = " + goal);
        gameController.scenario.removeGoal(goal);
        ListIterator<EditGoalView> iterator = editGoalViews.listIterator();
        EditGoalView currentGoalView;
        while (iterator.hasNext()) {
            currentGoalView = iterator.next();
            // Views are matched by reference, not by equals, and the loop stops at the first
            // match.
            if (currentGoalView.parentGoal == goal) {
                menuControllerYio.removeElementFromScene(currentGoalView);
                iterator.remove();
                break;
            }
        }
        // After remove and break the iterator points just past the deleted view, so the next loop
        // only resets views that were below it. Those views then animate up into the freed slot.
        updatePositions();
        while (iterator.hasNext()) { // update animations to fill empty slot
            currentGoalView = iterator.next();
            currentGoalView.resetTargetFactor();
        }
        Scenes.editorGoalsBoard.checkToRevealPlusButton();
        updateGameRules();
    }


    private void updateGameRules() {
        if (GameRules.enemiesEnabled) {
            checkToDisableEnemies();
        }
    }


    /**
     * Returns as soon as any remaining view's goal is about enemies. If no views remain, enemies
     * are switched off.
     */
    private void checkToDisableEnemies() {
        for (EditGoalView currentGoalView : editGoalViews) {
            if (isGoalAboutEnemies(currentGoalView.parentGoal)) return;
        }
        GameRules.enemiesEnabled = false;
    }


    /**
     * Goal types 7, 8 and 14 count as enemy goals. Every other type returns false.
     */
    private boolean isGoalAboutEnemies(AbstractGoal goal) {
        switch (goal.goalType) {
            default:
                return false;
            case 7:
            case 8:
            case 14:
                return true;
        }
    }


    public void onEditGoalPanelHidden() {
        for (EditGoalView editGoalView : editGoalViews) {
            editGoalView.clearSelection();
        }
        updateDoableStatus();
    }


    public void appear() {
        updatePositions();
        for (EditGoalView editGoalView : editGoalViews) {
            editGoalView.appear();
        }
        updateDoableStatus();
    }


    public void updateDoableStatus() {
        for (EditGoalView editGoalView : editGoalViews) {
            editGoalView.updateDoableStatus();
        }
    }


    public void destroy() {
        for (EditGoalView editGoalView : editGoalViews) {
            editGoalView.destroy();
        }
    }


    /**
     * With 6 views this returns true; with 7 it returns false.
     */
    public boolean canFitMoreGoals() {
        return editGoalViews.size() < MAX_GOALS_NUMBER;
    }


    public void loadGoals() {
        // Old views are removed from the scene first, so calling this again does not leave
        // duplicate views.
        clear();
        for (AbstractGoal goal : gameController.scenario.getGoals()) {
            EditGoalView editGoalView = new EditGoalView(-1, goal);
            menuControllerYio.addElementToScene(editGoalView);
            editGoalViews.add(editGoalView);
        }
    }


    public void onGoalAdded(AbstractGoal goal) {
        // Only switches enemies on. Switching them off happens in checkToDisableEnemies after a
        // goal is deleted.
        if (isGoalAboutEnemies(goal)) {
            GameRules.enemiesEnabled = true;
        }
    }


    private void clear() {
        for (EditGoalView editGoalView : editGoalViews) {
            menuControllerYio.removeElementFromScene(editGoalView);
        }
        editGoalViews.clear();
    }


    public void setTitleOffset(double titleOffset) {
        this.titleOffset = titleOffset;
    }


    public void setBase(RectangleYio base) {
        this.base = base;
    }
}
