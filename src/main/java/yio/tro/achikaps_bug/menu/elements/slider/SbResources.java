/*
 * Slider behavior that labels a three-step slider with localized resource amounts: step 0 is few,
 * 1 is normal and 2 is many. It ignores value changes.
 */
package yio.tro.achikaps_bug.menu.elements.slider;

import yio.tro.achikaps_bug.menu.LanguagesManager;

public class SbResources implements SliderBehavior{

    @Override
    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
        String result;

        switch (sliderYio.getValueIndex()){
            // Any index outside 0..2 falls through to case 0 and shows the "few" label.
            default:
            case 0:
                result = languagesManager.getString("resources_few");
                break;
            case 1:
                result = languagesManager.getString("resources_normal");
                break;
            case 2:
                result = languagesManager.getString("resources_many");
                break;
        }

        return result;
    }


    @Override
    public void onAnotherSliderValueChanged(SliderYio trackingSlider, SliderYio yourSlider) {

    }


    @Override
    public void onValueChanged(SliderYio sliderYio) {

    }
}
