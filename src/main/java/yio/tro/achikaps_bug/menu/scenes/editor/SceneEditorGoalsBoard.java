/*
 * Builds the editor's goals board: a centered panel with a close button, a title strip that
 * ignores touches, goal rows driven by an EditGoalsManager, and a square plus button at the bottom
 * that opens the goal chooser menu. create() must call loadGoals before createPlusButton, because
 * the plus button asks the manager whether another goal fits. The manager is built once and then
 * reused on every create. hide() destroys the scene's buttons by index (550 to 559) along with the
 * manager's views.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.gameplay.EditGoalView;
import yio.tro.achikaps_bug.menu.scenes.gameplay.GamePanelSceneYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneEditorGoalsBoard extends GamePanelSceneYio {

    private ButtonYio titleButton;
    private ButtonYio basementButton;
    private ButtonYio plusButton;
    public EditGoalsManager editGoalsManager;
    private double basementHeight;
    private double titleHeight;


    @Override
    protected void initialization() {
        super.initialization();
        // There is no manager at first, so the first loadGoals builds one.
        editGoalsManager = null;
    }


    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0, 0.15, 0.9, 0.7);
        // Centers the panel: 0.5 - 0.9 / 2 gives x = 0.05, so it spans 0.05 to 0.95.
        base.x = 0.5f - base.width / 2;
    }


    @Override
    public void create() {
        createBaseAndCloseButton(550, 551, EditorActions.rbHideEditGoalsBoard);

        titleHeight = 0.06;
        // The title takes the top titleHeight of the panel: 0.15 + 0.7 - 0.06 puts its bottom at y
        // = 0.79.
        RectangleYio titlePosition = generateRectangle(base.x, base.y + base.height - titleHeight, base.width, titleHeight);
        titleButton = buttonFactory.getButton(titlePosition, 554, languagesManager.getString("edit_goals"));
        titleButton.setTouchable(false);
        titleButton.setAnimation(7, true);
        titleButton.setShadow(false);

        // The plus button's square side is derived from this height.
        basementHeight = 0.06;

        loadGoals();

        createPlusButton();
    }


    public void checkToRevealPlusButton() {
        // This also rebuilds a button that exists but is hidden; createPlusButton still checks
        // capacity first.
        if (plusButton == null || !plusButton.isVisible()) {
            createPlusButton();
        }
    }


    private void createPlusButton() {
        // When no more goals fit, the plus button of an earlier create() goes away.
        if (editGoalsManager.canFitMoreGoals()) {
            // Converting the height into width units makes the button square, and the offset below
            // centers it. For example, with plusWidth w the offset is (0.9 - w) / 2.
            double plusWidth = GraphicsYio.convertToWidth(basementHeight);
            double plusOffset = 0.5 * (base.width - plusWidth);
            RectangleYio buttonPosition = generateSquare(base.x + plusOffset, base.y, plusWidth);
            plusButton = buttonFactory.getButton(buttonPosition, 553, null);
            loadButtonOnce(plusButton, "menu/editor/plus.png");
            plusButton.setReaction(EditorActions.rbShowEditorChooseGoalMenu);
            plusButton.setAnimation(7, true);
            // Enlarges the tap area by 5% of the screen width beyond the drawn square.
            plusButton.setTouchOffset(0.05f * GraphicsYio.width);
            plusButton.setShadow(false);
            plusButton.setBorder(false);
        } else {
            destroyIfNotNull(plusButton);
        }
    }


    private void createBasement() {
        RectangleYio basementPosition = generateRectangle(base.x, base.y, base.width, basementHeight);
        basementButton = buttonFactory.getButton(basementPosition, 552, null);
        loadButtonOnce(basementButton, "menu/big_button_background.png");
        basementButton.setTouchable(false);
        basementButton.setAnimation(7, true);
        basementButton.setShadow(false);
    }


    public void selectGoal(AbstractGoal goal) {
        for (EditGoalView editGoalView : editGoalsManager.editGoalViews) {
            // Views are matched by identity with their parent goal, and only the first match is
            // selected.
            if (editGoalView.parentGoal != goal) continue;
            editGoalView.select();
            break;
        }
    }


    private void loadGoals() {
        // The manager gets the panel bounds and the title height so its rows can be laid out below
        // the title.
        if (editGoalsManager == null) {
            editGoalsManager = new EditGoalsManager(yioGdxGame.gameController);
            editGoalsManager.setBase(base);
            editGoalsManager.setTitleOffset(titleHeight);
        }

        editGoalsManager.loadGoals();
        editGoalsManager.appear();
    }


    @Override
    public void hide() {
        destroyByIndex(550, 559);
        editGoalsManager.destroy();
    }
}
