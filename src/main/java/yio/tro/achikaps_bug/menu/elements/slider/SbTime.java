/*
 * Formats the slider's value index with Yio.convertTime and ignores value changes on this slider
 * and on others, so the text depends only on the index.
 */
package yio.tro.achikaps_bug.menu.elements.slider;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.menu.LanguagesManager;

/**
 * Shows the value index as a time: the index counts game ticks, 60 per second.
 */
public class SbTime implements SliderBehavior {

    @Override
    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
        return Yio.convertTime(sliderYio.getValueIndex());
    }


    @Override
    public void onAnotherSliderValueChanged(SliderYio trackingSlider, SliderYio yourSlider) {

    }


    @Override
    public void onValueChanged(SliderYio sliderYio) {

    }
}
