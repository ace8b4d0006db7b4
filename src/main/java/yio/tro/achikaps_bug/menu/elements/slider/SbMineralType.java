/*
 * Slider behavior whose label passes the current step index straight to Mineral.getName as the
 * mineral type, so slider steps line up with mineral numbering. It ignores value changes.
 */
package yio.tro.achikaps_bug.menu.elements.slider;

import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.menu.LanguagesManager;

public class SbMineralType implements SliderBehavior{

    @Override
    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
        int currentRunnerIndex = sliderYio.getValueIndex();
        return Mineral.getName(currentRunnerIndex);
    }


    @Override
    public void onAnotherSliderValueChanged(SliderYio trackingSlider, SliderYio yourSlider) {

    }


    @Override
    public void onValueChanged(SliderYio sliderYio) {

    }
}
