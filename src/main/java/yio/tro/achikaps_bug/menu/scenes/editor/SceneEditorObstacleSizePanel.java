/*
 * Shows a modal strip at the bottom of the screen with a slider for obstacle size. An invisible
 * button covering most of the screen runs rbHideEditorObstacleSizePanel when tapped. The slider is
 * created once and reused on later creates. hide() destroys the scene's buttons by index (390 to
 * 399).
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.slider.SbObstacleRadius;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.gameplay.ModalSceneYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneEditorObstacleSizePanel extends ModalSceneYio {

    ButtonYio basePanel;
    public SliderYio sliderRadius;
    RectangleYio base;
    ButtonYio closeButton;


    @Override
    protected void initialization() {
        super.initialization();
        base = new RectangleYio(0, -0.01, 1.02, 0.16);
        // The strip is 1.02 wide, so centering gives x = 0.5 - 0.51 = -0.01. Together with y =
        // -0.01, this pushes its edges just past the screen's sides and bottom.
        base.x = 0.5f - base.width / 2;
    }


    @Override
    public void create() {
        // This invisible button spans the full width and 0.9 of the height from y = 0, so tapping
        // it closes the panel.
        closeButton = buttonFactory.getButton(generateRectangle(0, 0, 1, 0.9), 390, null);
        closeButton.setReaction(EditorActions.rbHideEditorObstacleSizePanel);
        closeButton.setAnimation(2);
        closeButton.setRenderable(false);

        basePanel = buttonFactory.getButton(generateRectangle(base.x, base.y, base.width, base.height), 391, " ");
        basePanel.setReaction(null);
        basePanel.setAnimation(2);

        initSlider();
        sliderRadius.appear();
    }


    private void initSlider() {
        // Built only once, so the slider keeps its value between openings. It is public so its
        // value can be read from outside this class.
        if (sliderRadius == null) {
            sliderRadius = new SliderYio(menuControllerYio, 392);
            sliderRadius.setInternalSegmentsHidden(true);
            sliderRadius.setVerticalTouchOffset(0.1f * GraphicsYio.width);
            sliderRadius.setSolidWidth(true);
            sliderRadius.setValues(0.2, 0, 100, 2);
            sliderRadius.setPos(0.05, 0.05, 0.9, 0);
            sliderRadius.setBehavior(new SbObstacleRadius());
            sliderRadius.setTitle("editor_obstacle_size");
            sliderRadius.setLinkedButton(basePanel, 0.35);

            menuControllerYio.addElementToScene(sliderRadius);
        }
    }


    @Override
    public void hide() {
        destroyByIndex(390, 399);
    }
}
