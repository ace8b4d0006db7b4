/*
 * Shows the raw value index as the slider's text and forwards each change of this slider to
 * Scenes.workgroupsPanel; changes on other sliders are ignored.
 */
package yio.tro.achikaps_bug.menu.elements.slider;

import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

/**
 * One slider of the workers panel: it shows the number of units in its workgroup, and moving it
 * makes the panel transfer units to or from idle.
 */
public class SbWorkgroups implements SliderBehavior {

    @Override
    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
        return "" + sliderYio.getValueIndex();
    }


    @Override
    public void onAnotherSliderValueChanged(SliderYio trackingSlider, SliderYio yourSlider) {

    }


    @Override
    public void onValueChanged(SliderYio sliderYio) {
        // The panel gets the slider itself, so one panel method serves every slider of this kind.
        Scenes.workgroupsPanel.onSliderValueChanged(sliderYio);
    }
}
