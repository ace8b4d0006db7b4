/*
 * Contract that lets a slider delegate its label text and its reactions to changes in its own
 * value and in other sliders' values.
 */
package yio.tro.achikaps_bug.menu.elements.slider;

import yio.tro.achikaps_bug.menu.LanguagesManager;

public interface SliderBehavior {

    String getValueString(LanguagesManager languagesManager, SliderYio sliderYio);
    void onAnotherSliderValueChanged(SliderYio trackingSlider, SliderYio yourSlider);
    void onValueChanged(SliderYio sliderYio);
}
