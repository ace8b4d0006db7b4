/*
 * Slider behavior that shows the runner position as a whole percentage and ignores value changes.
 */
package yio.tro.achikaps_bug.menu.elements.slider;

import yio.tro.achikaps_bug.menu.LanguagesManager;

public class SbObstacleRadius implements SliderBehavior{


    @Override
    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
        // The cast truncates, so runner value 0.456 shows as 45%.
        String result = ((int)(100 * sliderYio.getRunnerValue())) + "%";

        return result;
    }

    @Override
    public void onAnotherSliderValueChanged(SliderYio trackingSlider, SliderYio yourSlider) {

    }

    @Override
    public void onValueChanged(SliderYio sliderYio) {

    }
}
