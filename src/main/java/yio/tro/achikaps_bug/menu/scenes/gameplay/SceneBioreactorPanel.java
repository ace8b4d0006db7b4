/*
 * Builds a bottom panel with a single slider that sets a bioreactor's intensity. setBioreactor
 * must be called before create, because create copies the bioreactor's intensity into the slider.
 * applyChanges writes the slider's index back into the bioreactor.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.game.game_objects.planets.Bioreactor;
import yio.tro.achikaps_bug.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps_bug.menu.elements.slider.SbBioIntensity;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneBioreactorPanel extends GamePanelSceneYio {

    Bioreactor bioreactor;
    public SliderYio sliderIntensity;


    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0, -0.01, 1.02, 0.16);
        base.x = 0.5f - base.width / 2;
        // Clearing the slider reference makes initSlider build a new slider the next time create
        // runs.
        sliderIntensity = null;
        bioreactor = null;
    }


    @Override
    public void create() {
        createBaseAndCloseButton(730, 731, GameplayReactions.rbHideBioreactorPanel);
        // Removes the reaction from the base panel so a touch on the panel itself does nothing;
        // the close button still hides the panel.
        basePanel.setReaction(null);
        basePanel.setAnimation(2);

        initSlider();
        // Runs on every opening, so a reused slider shows the current reactor's intensity rather
        // than a stale one.
        updateSliderValue();
        sliderIntensity.appear();
    }


    private void updateSliderValue() {
        sliderIntensity.setValueIndex(bioreactor.getIntensity());
    }


    private void initSlider() {
        if (sliderIntensity != null) return;

        sliderIntensity = new SliderYio(menuControllerYio, 732);
        sliderIntensity.setInternalSegmentsHidden(true);
        sliderIntensity.setVerticalTouchOffset(0.1f * GraphicsYio.width);
        sliderIntensity.setSolidWidth(true);
        sliderIntensity.setValues(0, 0, 6, 2);
        sliderIntensity.setPos(0.05, 0, 0.9, 0);
        // Places the slider relative to the base panel, so it follows the panel's position.
        sliderIntensity.setLinkedButton(basePanel, 0.35);
        sliderIntensity.setBehavior(new SbBioIntensity());
        sliderIntensity.setTitle("intensity");
        menuControllerYio.addElementToScene(sliderIntensity);
    }


    public void applyChanges() {
        bioreactor.setIntensity(sliderIntensity.getValueIndex());
    }


    @Override
    public void hide() {
        // Covers the base (730), the close button (731) and the slider (732).
        destroyByIndex(730, 739);
    }


    public void setBioreactor(Bioreactor bioreactor) {
        this.bioreactor = bioreactor;
    }
}
