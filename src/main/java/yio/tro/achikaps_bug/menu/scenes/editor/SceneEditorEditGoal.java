/*
 * Shows a bottom panel for editing a goal chosen on the goals board. setGoal must come before
 * create, which builds nothing without a goal. create then builds the panel, makes both sliders on
 * the first call, fills them from the goal's parameter array and adds the delete button. Closing
 * copies the slider indices back into that array and passes it to the board's edit goals manager.
 * Deleting removes the goal and writes nothing. In both cases hide tells the manager that the
 * panel is gone.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.game_objects.MineralType;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.slider.SbMineralType;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.menu.scenes.gameplay.GamePanelSceneYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

/**
 * Parameters of one goal of the goals board. The first parameter is a number on the goal's own
 * slider scale, a second one is a mineral type. The values are written to the goal on close;
 * delete removes the goal. Ids 1600..1609.
 */
public class SceneEditorEditGoal extends GamePanelSceneYio {

    AbstractGoal goal;
    /**
     * Its range and behavior are set anew for each goal in loadValues, while mineralSlider keeps
     * the fixed range it was given once.
     */
    SliderYio valueSlider;
    SliderYio mineralSlider;
    private Reaction rbClose;
    private Reaction rbDelete;


    @Override
    protected void initialization() {
        super.initialization();
        goal = null;
        valueSlider = null;
        initReactions();
    }


    private void initReactions() {
        rbClose = new Reaction() {
            @Override
            protected void reaction() {
                // Only the close path writes values; the delete path skips this step.
                applyParameters();
                hide();
            }
        };

        rbDelete = new Reaction() {
            @Override
            protected void reaction() {
                Scenes.editorGoalsBoard.editGoalsManager.deleteGoal(goal);
                // With goal null, applyParameters returns at once, so nothing is written for the
                // removed goal.
                goal = null;
                hide();
            }
        };
    }


    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0, -0.01, 1.02, 0.3);
        // The width of 1.02 gives x = 0.5 - 0.51 = -0.01; the height of 0.3 leaves room for two
        // slider rows.
        base.x = 0.5f - base.width / 2;
    }


    public void setGoal(AbstractGoal goal) {
        this.goal = goal;
    }


    @Override
    public void create() {
        // Without a goal no element is made, so the panel cannot open empty.
        if (goal == null) return;

        createBaseAndCloseButton(1600, 1601, rbClose);
        basePanel.setReaction(null);
        basePanel.setAnimation(2);

        initSliders();
        loadValues();
        createDeleteButton();

        // Goes with filterElement below, which picks this scene's own ids as the elements to
        // raise.
        forceElementsToTop();
    }


    @Override
    protected boolean filterElement(InterfaceElement element) {
        // Ids 1600..1609 belong to this scene, so it stays above the goals board's views.
        return element.id >= 1600 && element.id <= 1609;
    }


    private void createDeleteButton() {
        double w = 0.3;
        // The panel top is -0.01 + 0.3 = 0.29, so delete sits at y 0.23, 0.05 high, in the right
        // corner from x 0.65 to 0.95.
        ButtonYio deleteButton = buttonFactory.getButton(generateRectangle(0.95 - w, base.y + base.height - 0.06, w, 0.05), 1604, languagesManager.getString("delete"));
        deleteButton.setReaction(rbDelete);
        deleteButton.setAnimation(2);
        deleteButton.setShadow(false);
    }


    private void initSliders() {
        // The sliders are made once and kept; later calls only reload and show them.
        if (valueSlider != null) return;

        // Linked at 0.55 and 0.2 of the base panel, so the amount row and the mineral row sit at
        // different heights.
        valueSlider = createSlider(1602, 0.55, "amount");
        mineralSlider = createSlider(1603, 0.2, "mineral");
        // One step per mineral type, indices 0..NUMBER_OF_MINERAL_TYPES - 1, so each index picks
        // one type.
        mineralSlider.setValues(0, 0, MineralType.NUMBER_OF_MINERAL_TYPES - 1, 2);
        mineralSlider.setBehavior(new SbMineralType());
    }


    /**
     * The shared setup adds the slider to the scene, but it stays hidden until loadValues calls
     * appear.
     */
    private SliderYio createSlider(int id, double linkedPos, String title) {
        SliderYio slider = new SliderYio(menuControllerYio, id);
        slider.setInternalSegmentsHidden(true);
        slider.setVerticalTouchOffset(0.07f * GraphicsYio.width);
        slider.setSolidWidth(true);
        slider.setPos(0.05, 0, 0.9, 0);
        slider.setTitle(title);
        slider.setTitleOffset(0.08f * GraphicsYio.width);
        slider.setTitleFont(Fonts.gameFont);
        slider.setLinkedButton(basePanel, linkedPos);
        menuControllerYio.addElementToScene(slider);
        return slider;
    }


    /**
     * The value slider takes the scale of this goal each time, since goals differ in it.
     */
    private void loadValues() {
        int[] parameters = goal.getParameters();
        // A goal with no parameters shows neither slider, and one with a single parameter shows
        // only the amount slider.
        if (parameters.length > 0) {
            valueSlider.setValues(0, 0, goal.getSliderMaxValue(), 2);
            valueSlider.setBehavior(goal.getSliderBehavior());
            // The stored value is used as the step index itself, so it belongs in
            // 0..getSliderMaxValue().
            valueSlider.setValueIndex(parameters[0]);
            valueSlider.appear();
        }
        if (parameters.length > 1) {
            mineralSlider.setValueIndex(parameters[1]);
            mineralSlider.appear();
        }
    }


    private void applyParameters() {
        // Null after delete.
        if (goal == null) return;

        int[] parameters = goal.getParameters();
        // With no parameters there is no slider value to save, and setGoalParameters is not
        // called.
        if (parameters.length == 0) return;
        // Indices go into the array returned by getParameters, which is then handed to
        // setGoalParameters.
        parameters[0] = valueSlider.getValueIndex();
        if (parameters.length > 1) {
            parameters[1] = mineralSlider.getValueIndex();
        }
        Scenes.editorGoalsBoard.editGoalsManager.setGoalParameters(goal, parameters);
    }


    @Override
    public void hide() {
        destroyByIndex(1600, 1609);
        // Guards the notice, since hide can run when the board has no manager.
        if (Scenes.editorGoalsBoard.editGoalsManager != null) {
            Scenes.editorGoalsBoard.editGoalsManager.onEditGoalPanelHidden();
        }
    }
}
