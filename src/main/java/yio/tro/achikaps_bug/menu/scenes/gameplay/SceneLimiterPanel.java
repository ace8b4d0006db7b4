/*
 * Shows a bottom panel with a slider for editing one Limiter's limit as a percentage. setLimiter
 * must be called before create, because create reads the limiter's current percent into the
 * slider. Every later slider move writes straight back to the limiter through applyChanges, so
 * closing has nothing left to save. The slider is built once and reused on later opens, while hide
 * tears down ids 800 to 809 (base 800, close button 801, slider 802).
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.game.game_objects.planets.Limiter;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneLimiterPanel extends GamePanelSceneYio {

    Limiter limiter;
    public SliderYio sliderRadius;
    private Reaction hideReaction;


    @Override
    protected void initBaseMetrics() {
        // The base is slightly wider than the screen and starts just below its bottom edge;
        // centering gives x = 0.5 - 1.02 / 2 = -0.01.
        base = new RectangleYio(0, -0.01, 1.02, 0.16);
        base.x = 0.5f - base.width / 2;
        limiter = null;
        sliderRadius = null;
        // The close button's reaction both hides the panel and clears the game selection.
        hideReaction = new Reaction() {
            @Override
            protected void reaction() {
                hide();
                gameController.deselect();
            }
        };
    }


    @Override
    public void create() {
        createBaseAndCloseButton(800, 801, hideReaction);
        basePanel.setReaction(null);
        basePanel.setAnimation(2);
        initSlider();
        // Needs a non-null limiter, since it reads getLimitPercent from it.
        updateSliderValue();
        sliderRadius.appear();
    }


    private void updateSliderValue() {
        sliderRadius.setValueIndex(limiter.getLimitPercent());
    }


    private void initSlider() {
        // Only the first create builds the slider; later calls keep the existing element and its
        // settings.
        if (sliderRadius != null) return;
        sliderRadius = new SliderYio(menuControllerYio, 802);
        sliderRadius.setInternalSegmentsHidden(true);
        sliderRadius.setVerticalTouchOffset(0.1f * GraphicsYio.width);
        sliderRadius.setSolidWidth(true);
        sliderRadius.setValues(0, 0, 100, 2);
        sliderRadius.setPos(0.05, 0, 0.9, 0);
        sliderRadius.setLinkedButton(basePanel, 0.35);
        sliderRadius.setTitle("limit");
        sliderRadius.setBehavior(new SliderBehavior() {
            @Override
            public void onAnotherSliderValueChanged(SliderYio targetSlider, SliderYio initialSlider) {

            }


            @Override
            public void onValueChanged(SliderYio target) {
                // Each change is applied at once, so the limiter always matches the slider while
                // the panel is open.
                applyChanges();
            }


            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                // The value index is shown directly as a percent, e.g. index 35 displays "35%".
                return sliderYio.getValueIndex() + "%";
            }
        });
        menuControllerYio.addElementToScene(sliderRadius);
    }


    public void applyChanges() {
        limiter.setLimitByPercent(sliderRadius.getValueIndex());
    }


    @Override
    public void hide() {
        // This range includes the slider's id 802, so the slider is torn down with the base and
        // close button.
        destroyByIndex(800, 809);
    }


    public void setLimiter(Limiter limiter) {
        this.limiter = limiter;
    }
}
