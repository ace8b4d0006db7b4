/*
 * Shows a panel of four sliders that edit the palace timing and count rules in GameRules. The
 * sliders are built once; each create shows them and loads their indices from GameRules.
 * applyParams copies the indices back into GameRules and has every player PalacePlanet call
 * createRepeatCheckForSacrifice. hide only destroys ids 600 to 609 and does not call applyParams
 * itself.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.planets.PalacePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps_bug.menu.elements.slider.SbTime;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.gameplay.GamePanelSceneYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneEditorPalaceParams extends GamePanelSceneYio {


    public SliderYio minDelaySlider;
    public SliderYio maxDelaySlider;
    public SliderYio deltaSlider;
    public SliderYio firstCountSlider;


    @Override
    protected void initialization() {
        super.initialization();

        // A null minDelaySlider is the flag initSliders checks, so all four sliders are built on
        // the first create only.
        minDelaySlider = null;
    }


    @Override
    protected void initBaseMetrics() {
        // The panel is 1.02 wide and 0.415 tall. The next line centres it at x = -0.01.
        base = new RectangleYio(0, -0.01, 1.02, 0.41500000000000004);
        base.x = 0.5f - base.width / 2;
    }


    @Override
    public void create() {
        createBaseAndCloseButton(600, 601, EditorActions.rbHidePalaceParams);
        initSliders();

        minDelaySlider.appear();
        maxDelaySlider.appear();
        deltaSlider.appear();
        firstCountSlider.appear();

        loadParams();
    }


    private void initSliders() {
        if (minDelaySlider == null) {
            int sec = 60;
            // With sec = 60 and min = 3600, the third setValues argument is 7200 for min delay,
            // 10800 for max delay and 3600 for delta. The first count slider uses 50.
            int min = 60 * sec;

            double y = 0.12;
            // The linked positions step by 0.228, giving 0.12, 0.348, 0.576 and 0.804 on basePanel
            // for the four sliders.
            double delta = 0.228;

            minDelaySlider = createSlider(603, y, "min_delay");
            minDelaySlider.setValues(0, 0, 2 * min, 2);
            minDelaySlider.setBehavior(new SbTime());
            y += delta;

            maxDelaySlider = createSlider(604, y, "max_delay");
            maxDelaySlider.setValues(0, 0, 3 * min, 2);
            maxDelaySlider.setBehavior(new SbTime());
            y += delta;

            deltaSlider = createSlider(605, y, "delta");
            deltaSlider.setValues(0, 0, min, 2);
            deltaSlider.setBehavior(new SbTime());
            y += delta;

            firstCountSlider = createSlider(606, y, "first_count");
            firstCountSlider.setValues(0, 0, 50, 2);
        }
    }


    /**
     * Holds the setup shared by every slider. The slider is linked to basePanel, so
     * createBaseAndCloseButton must already have run.
     */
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
        minDelaySlider.setValueIndex(GameRules.palaceMinDelay);
        maxDelaySlider.setValueIndex(GameRules.palaceMaxDelay);
        deltaSlider.setValueIndex(GameRules.palaceDelta);
        firstCountSlider.setValueIndex(GameRules.palaceFirstCount);
    }


    public void applyParams() {
        GameRules.palaceMinDelay = minDelaySlider.getValueIndex();
        GameRules.palaceMaxDelay = maxDelaySlider.getValueIndex();
        GameRules.palaceDelta = deltaSlider.getValueIndex();
        GameRules.palaceFirstCount = firstCountSlider.getValueIndex();

        // After the rules change, each player palace planet calls createRepeatCheckForSacrifice.
        // Planets of any other type are skipped.
        for (Planet planet : yioGdxGame.gameController.planetsManager.playerPlanets) {
            if (!(planet instanceof PalacePlanet)) continue;

            ((PalacePlanet) planet).createRepeatCheckForSacrifice();
        }
    }


    @Override
    public void hide() {
        destroyByIndex(600, 609);
    }
}
