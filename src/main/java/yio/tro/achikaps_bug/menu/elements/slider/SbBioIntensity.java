/*
 * Slider behavior that labels a step-based slider: step zero reads as the localized "off" text,
 * and every other step shows its index with a per-minute unit. It ignores value changes.
 */
package yio.tro.achikaps_bug.menu.elements.slider;

import yio.tro.achikaps_bug.menu.LanguagesManager;

public class SbBioIntensity implements SliderBehavior{

    private int currentRunnerIndex;


    public SbBioIntensity() {

    }


    @Override
    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
        currentRunnerIndex = sliderYio.getValueIndex();

        // Example: index 3 shows "3 (" followed by the unit text and ")".
        return ( currentRunnerIndex == 0) ?
                languagesManager.getString("off") :
                currentRunnerIndex + " (" + languagesManager.getString("units_per_minute") + ")";
    }


    @Override
    public void onAnotherSliderValueChanged(SliderYio trackingSlider, SliderYio yourSlider) {

    }


    @Override
    public void onValueChanged(SliderYio sliderYio) {

    }
}
