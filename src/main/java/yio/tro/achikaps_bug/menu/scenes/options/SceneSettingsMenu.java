/*
 * create starts a new menu and adds the back button, the base panel and the graphics slider, which
 * is made once and then reused. It then adds four check buttons and three buttons to the other
 * screens, and finally copies the SettingsManager values into the widgets. The check fields are
 * public and getGraphicsSlider exposes the slider, so the settings can be read from the widgets
 * when leaving.
 */
package yio.tro.achikaps_bug.menu.scenes.options;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.CheckButtonYio;
import yio.tro.achikaps_bug.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

/**
 * Main settings: a graphics slider and four checks on one panel, with buttons to the other
 * settings screens. Back saves through rbExitSettings, which reads these widgets.
 */
public class SceneSettingsMenu extends SceneYio {

    ButtonYio basePanel;
    SliderYio graphicsSlider;
    public CheckButtonYio chkSound;
    public CheckButtonYio chkAutoButton;
    public CheckButtonYio chkDoubleTap;
    public CheckButtonYio chkAutoSave;
    private double hSize;
    private double chkY;


    public SceneSettingsMenu() {
        // Null so that the first create builds the slider.
        graphicsSlider = null;
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(1);

        spawnBackButton(90, Reaction.rbExitSettings);

        // The panel runs from 0.3 to 0.85: the slider in its upper part, the checks below it.
        basePanel = buttonFactory.getButton(generateRectangle(0.05, 0.3, 0.9, 0.55), 91, " ");
        // The panel is only a backdrop: it has no reaction and takes no touches.
        basePanel.setReaction(null);
        basePanel.setTouchable(false);
        basePanel.setAnimation(7);

        initGraphicsSlider();
        graphicsSlider.appear();
        createChecks();
        createButtons();
        loadValuesFromSettings();

        endMenuCreation();
    }


    private void createButtons() {
        // Three rows below the panel at 0.2, 0.12 and 0.04, each 0.07 high.
        createButton(97, 0.2, "more_settings", Reaction.rbMoreSettings);
        createButton(98, 0.12, "language", Reaction.rbLanguageMenu);
        createButton(99, 0.04, "statistics", Reaction.rbGlobalStatistics);
    }


    private void createButton(int id, double y, String key, Reaction reaction) {
        ButtonYio buttonYio = buttonFactory.getButton(generateRectangle(0.1, y, 0.8, 0.07), id, languagesManager.getString(key));
        buttonYio.setReaction(reaction);
        buttonYio.setAnimation(7);
    }


    private void initGraphicsSlider() {
        if (graphicsSlider != null) return;

        graphicsSlider = new SliderYio(menuControllerYio, 92);
        graphicsSlider.setVerticalTouchOffset(0.05f * GraphicsYio.width);
        graphicsSlider.setValues(0.5, 0, 2, 5);
        graphicsSlider.setPos(0.15, 0, 0.7, 0);
        graphicsSlider.setTitle("graphics");
        graphicsSlider.setBehavior(new SliderBehavior() {
            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                // Indices 0, 1 and 2 show low, normal and high; any other index falls to default
                // and shows low.
                switch (sliderYio.getValueIndex()) {
                    default:
                    case 0:
                        return languagesManager.getString("graphics_low");
                    case 1:
                        return languagesManager.getString("graphics_normal");
                    case 2:
                        return languagesManager.getString("graphics_high");
                }
            }


            // Nothing happens as the slider moves; its index is read only when the screen is left.
            @Override
            public void onAnotherSliderValueChanged(SliderYio trackingSlider, SliderYio yourSlider) {

            }


            @Override
            public void onValueChanged(SliderYio sliderYio) {

            }
        });
        graphicsSlider.setLinkedButton(basePanel, 0.8);
        menuControllerYio.addElementToScene(graphicsSlider);
    }


    private void createChecks() {
        hSize = 0.025;
        // Rows 0.07 apart: 0.6, 0.53, 0.46 and 0.39.
        chkY = 0.6;
        chkSound = createCheck(93, "sound");
        chkAutoButton = createCheck(94, "auto_button");
        chkDoubleTap = createCheck(95, "double_tap");
        chkAutoSave = createCheck(96, "autosave");
    }


    private CheckButtonYio createCheck(int id, String title) {
        // The check is a square whose size comes from hSize through GraphicsYio.convertToWidth,
        // with its right edge at x 0.88 and centred on the row.
        double checkButtonSize = GraphicsYio.convertToWidth(hSize);
        CheckButtonYio chkButton = CheckButtonYio.getCheckButton(
                menuControllerYio,
                generateSquare(0.88 - checkButtonSize, chkY - hSize / 2, checkButtonSize),
                id
        );
        // The touch area spans the panel width and is 3 * 0.025 = 0.075 high, centred on the row,
        // so with rows 0.07 apart the neighbouring areas overlap by 0.005.
        chkButton.setTouchPosition(generateRectangle(0.05, chkY - 1.5 * hSize, 0.9, 3 * hSize));
        chkButton.setTitle(title);
        chkButton.setAnimation(7);
        // Moves to the next row.
        chkY -= 0.07;
        return chkButton;
    }


    private void loadValuesFromSettings() {
        SettingsManager instance = SettingsManager.getInstance();
        // graphicsQuality is used directly as the slider index, so 0..2 match low, normal and
        // high.
        graphicsSlider.setValueIndex(instance.graphicsQuality);
        chkSound.setChecked(instance.soundEnabled);
        chkAutoButton.setChecked(instance.autoButtonEnabled);
        chkDoubleTap.setChecked(instance.doubleTapEnabled);
        chkAutoSave.setChecked(instance.autoSaveEnabled);
    }


    public SliderYio getGraphicsSlider() {
        return graphicsSlider;
    }
}
