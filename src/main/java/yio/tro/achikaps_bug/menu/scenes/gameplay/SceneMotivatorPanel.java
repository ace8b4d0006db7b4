/*
 * Shows a bottom panel with a slider for choosing a Motivator's work mode. setMotivator must be
 * called before create, because create loads motivator.workMode into the slider after making it
 * appear. Slider moves are not applied as they happen: the close reaction writes the slider index
 * back with applyValues, then hides and deselects. Calling hide by another path therefore drops
 * any change. The slider is built once and reused.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.game.game_objects.planets.Motivator;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneMotivatorPanel extends GamePanelSceneYio {

    Motivator motivator;
    private Reaction rbHide;
    SliderYio sliderWorkMode;


    @Override
    protected void initialization() {
        super.initialization();
        sliderWorkMode = null;
        motivator = null;
        // The close reaction is built once here, so every create reuses the same instance.
        initReactions();
    }


    private void initReactions() {
        rbHide = new Reaction() {
            @Override
            protected void reaction() {
                // Applying must come before hide, because it is the only place the chosen mode
                // reaches the motivator.
                applyValues();
                hide();
                gameController.deselect();
            }
        };
    }


    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0, -0.01, 1.02, 0.16);
        // Centering the 1.02-wide base gives x = -0.01, so it overhangs both screen edges.
        base.x = 0.5f - base.width / 2;
    }


    void loadValues() {
        sliderWorkMode.setValueIndex(motivator.workMode);
    }


    void applyValues() {
        motivator.setWorkMode(sliderWorkMode.getValueIndex());
    }


    @Override
    public void create() {
        createBaseAndCloseButton(880, 881, rbHide);
        // Resizes the close button to the rectangle spanning the full width and 0.9 of the height.
        closeButton.setPosition(generateRectangle(0, 0, 1, 0.9));
        basePanel.setReaction(null);
        basePanel.setAnimation(2);
        createSlider();
        sliderWorkMode.appear();
        // Runs after createSlider, so the slider exists even on the first create.
        loadValues();
    }


    private void createSlider() {
        // Only the first create builds the slider; later creates reuse it with the same behavior.
        if (sliderWorkMode != null) return;
        sliderWorkMode = new SliderYio(menuControllerYio, 882);
        sliderWorkMode.setInternalSegmentsHidden(false);
        sliderWorkMode.setVerticalTouchOffset(0.1f * GraphicsYio.width);
        sliderWorkMode.setSolidWidth(true);
        sliderWorkMode.setValues(0, 0, 2, 2);
        sliderWorkMode.setPos(0.05, 0, 0.9, 0);
        sliderWorkMode.setLinkedButton(basePanel, 0.35);
        sliderWorkMode.setBehavior(getSliderBehavior());
        sliderWorkMode.setTitle("work_mode");
        menuControllerYio.addElementToScene(sliderWorkMode);
    }


    private SliderBehavior getSliderBehavior() {
        return new SliderBehavior() {
            @Override
            public void onAnotherSliderValueChanged(SliderYio targetSlider, SliderYio initialSlider) {

            }


            @Override
            public void onValueChanged(SliderYio target) {

            }


            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                String modeString;
                int mode = sliderYio.getValueIndex();
                // Indices 0, 1 and 2 map to localized mode names; any other index, e.g. 3, shows
                // "unknown".
                switch (mode) {
                    default:
                        modeString = "unknown";
                        break;
                    case 0:
                        modeString = languagesManager.getString("production");
                        break;
                    case 1:
                        modeString = languagesManager.getString("carry");
                        break;
                    case 2:
                        modeString = languagesManager.getString("defense");
                        break;
                }
                return modeString;
            }
        };
    }


    @Override
    public void hide() {
        // This range includes the slider's id 882.
        destroyByIndex(880, 889);
    }


    public void setMotivator(Motivator motivator) {
        this.motivator = motivator;
    }
}
