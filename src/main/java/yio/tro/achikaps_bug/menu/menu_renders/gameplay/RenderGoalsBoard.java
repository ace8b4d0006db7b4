/*
 * Draws the active goals of a GoalsBoard once its factor reaches 0.5: each goal's name and
 * progress in the shared game font, a dark selection overlay, and a strike line across complete
 * goals. No textures are loaded; the black pixel comes from MenuRender.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.goals_board.GoalView;
import yio.tro.achikaps_bug.menu.elements.gameplay.goals_board.GoalsBoard;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderGoalsBoard extends MenuRender{
    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement uiElement) {
        // do nothing
    }


    @Override
    public void renderSecondLayer(InterfaceElement uiElement) {
        GoalsBoard goalsBoard = (GoalsBoard) uiElement;

        if (goalsBoard.getFactor().get() < 0.5) return;

        for (GoalView goalView : goalsBoard.getGoalViews()) {
            if (!goalView.goal.isActive()) continue;

            // Font alpha is only changed for a goal that is still fading in, and it is put back to
            // 1 in the same iteration, so the shared game font is not left faded for the next
            // goal.
            if (goalView.alphaFactor.get() < 1) GraphicsYio.setFontAlpha(Fonts.gameFont, goalView.alphaFactor.get());

            drawGoalName(goalView);
            drawGoalProgress(goalView);
            drawGoalSelection(goalView);
            if (goalView.goal.isComplete()) {
                // A complete goal gets a line drawn from its stroke start to its stroke end.
                GraphicsYio.drawLine(batch, getBlackPixel(), goalView.strokeViewStart, goalView.strokeViewEnd, GraphicsYio.borderThickness);
            }

            if (goalView.alphaFactor.get() < 1) GraphicsYio.setFontAlpha(Fonts.gameFont, 1);
        }

    }


    private void drawGoalSelection(GoalView goalView) {
        // No overlay when the selection factor is exactly 0; otherwise half that factor is used as
        // the alpha over the goal's touch rectangle.
        if (goalView.selectFactor.get() == 0) return;

        GraphicsYio.setBatchAlpha(batch, 0.5 * goalView.selectFactor.get());
        GraphicsYio.drawByRectangle(batch, getBlackPixel(), goalView.getTouchRectangle());
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void drawGoalProgress(GoalView goalView) {
        Fonts.gameFont.draw(batch, goalView.goal.getProgress(), goalView.progress.viewPosition.x, goalView.progress.viewPosition.y);
    }


    private void drawGoalName(GoalView goalView) {
        Fonts.gameFont.draw(batch, goalView.goalName, goalView.name.viewPosition.x, goalView.name.viewPosition.y);
    }


    @Override
    public void renderThirdLayer(InterfaceElement uiElement) {
        // do nothing
    }
}
