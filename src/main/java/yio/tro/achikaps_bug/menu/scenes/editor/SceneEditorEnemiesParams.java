/*
 * Shows a panel over the editor for the enemy wave rules held as static fields in GameRules.
 * create makes the four sliders once, shows them and loads the current rule values. The close
 * reaction writes the values back and restarts the wave count and timer. Each slider step is one
 * delay unit, or one wave for the last slider, so a slider's index and its rule value are the same
 * number.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.slider.SbTime;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.gameplay.GamePanelSceneYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

/**
 * Panel of the enemy wave rules, laid out like the palace parameters: min and max delay, the
 * delta per wave and the first wave number. The rules are written on close. Ids 610..619.
 */
public class SceneEditorEnemiesParams extends GamePanelSceneYio {

    public SliderYio minDelaySlider;
    public SliderYio maxDelaySlider;
    public SliderYio deltaSlider;
    public SliderYio firstWaveSlider;
    private Reaction rbHide;


    @Override
    protected void initialization() {
        super.initialization();
        // Only minDelaySlider is cleared, because it is the one field that initSliders checks
        // before building.
        minDelaySlider = null;
        rbHide = new Reaction() {
            @Override
            protected void reaction() {
                applyParams();
                hide();
            }
        };
    }


    @Override
    protected void initBaseMetrics() {
        // A height of 0.415 holds four slider rows; x = 0.5 - 0.51 = -0.01 centres the 1.02 width.
        base = new RectangleYio(0, -0.01, 1.02, 0.41500000000000004);
        base.x = 0.5f - base.width / 2;
    }


    @Override
    public void create() {
        createBaseAndCloseButton(610, 611, rbHide);
        initSliders();

        minDelaySlider.appear();
        maxDelaySlider.appear();
        deltaSlider.appear();
        firstWaveSlider.appear();

        // Loads after the sliders exist and are shown, since it writes their indices.
        loadParams();
    }


    private void initSliders() {
        // Built once; later calls reuse the four sliders.
        if (minDelaySlider != null) return;

        // Delays count 60 units per second.
        int sec = 60;
        // One minute is 3600 units.
        int min = 60 * sec;
        // Linked positions on the panel run 0.12, 0.348, 0.576 and 0.804, one per slider.
        double y = 0.12;
        double delta = 0.228;

        minDelaySlider = createSlider(613, y, "min_delay");
        // From 0 to 5 minutes, that is 0..18000 units.
        minDelaySlider.setValues(0, 0, 5 * min, 2);
        minDelaySlider.setBehavior(new SbTime());
        y += delta;

        maxDelaySlider = createSlider(614, y, "max_delay");
        // From 0 to 10 minutes, that is 0..36000 units.
        maxDelaySlider.setValues(0, 0, 10 * min, 2);
        maxDelaySlider.setBehavior(new SbTime());
        y += delta;

        deltaSlider = createSlider(615, y, "delta");
        // From 0 to 1 minute, that is 0..3600 units.
        deltaSlider.setValues(0, 0, min, 2);
        deltaSlider.setBehavior(new SbTime());
        y += delta;

        firstWaveSlider = createSlider(616, y, "first_count");
        // A plain count from 0 to 50, with no SbTime behavior, so it shows the default value text.
        firstWaveSlider.setValues(0, 0, 50, 2);
    }


    private SliderYio createSlider(int id, double linkedPos, String title) {
        SliderYio slider = new SliderYio(menuControllerYio, id);
        slider.setInternalSegmentsHidden(true);
        slider.setVerticalTouchOffset(0.075f * GraphicsYio.width);
        slider.setSolidWidth(true);
        slider.setPos(0.05, 0, 0.9, 0);
        slider.setTitle(title);
        slider.setTitleOffset(0.08f * GraphicsYio.width);
        slider.setTitleFont(Fonts.gameFont);
        slider.setLinkedButton(basePanel, linkedPos);
        menuControllerYio.addElementToScene(slider);
        return slider;
    }


    public void loadParams() {
        // Each rule value is used directly as the step index of its slider.
        minDelaySlider.setValueIndex(GameRules.minWaveDelay);
        maxDelaySlider.setValueIndex(GameRules.maxWaveDelay);
        deltaSlider.setValueIndex(GameRules.waveDelta);
        firstWaveSlider.setValueIndex(GameRules.firstWaveNumber);
    }


    /**
     * The wave count and the timer start over, so the next wave follows the new rules.
     */
    public void applyParams() {
        GameRules.minWaveDelay = minDelaySlider.getValueIndex();
        GameRules.maxWaveDelay = maxDelaySlider.getValueIndex();
        GameRules.waveDelta = deltaSlider.getValueIndex();
        GameRules.firstWaveNumber = firstWaveSlider.getValueIndex();

        yioGdxGame.gameController.enemiesManager.initWaveNumber();
        yioGdxGame.gameController.enemiesManager.resetTimer();
    }


    @Override
    public void hide() {
        destroyByIndex(610, 619);
    }
}
