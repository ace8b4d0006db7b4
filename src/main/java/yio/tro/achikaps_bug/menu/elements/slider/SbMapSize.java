/*
 * Slider behavior that labels a three-step slider with localized size names: step 0 is small, 1 is
 * medium and 2 is big. It ignores value changes.
 */
package yio.tro.achikaps_bug.menu.elements.slider;

import yio.tro.achikaps_bug.menu.LanguagesManager;

public class SbMapSize implements SliderBehavior{

    @Override
    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
        String result;

        switch (sliderYio.getValueIndex()){
            // Any index outside 0..2 falls through to case 0 and shows the small label.
            default:
            case 0:
                result = languagesManager.getString("small");
                break;
            case 1:
                result = languagesManager.getString("medium");
                break;
            case 2:
                result = languagesManager.getString("big");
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
