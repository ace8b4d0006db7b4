/*
 * Maps a slider with N + 1 steps onto a fixed, rising table of deposit amounts and back again. The
 * label is the amount for the current step. convertResourceToSliderIndex inverts the table by
 * rounding down to the nearest step, so any stored amount can be placed back on the slider.
 */
package yio.tro.achikaps_bug.menu.elements.slider;

import yio.tro.achikaps_bug.menu.LanguagesManager;

public class SbDepositResource implements SliderBehavior{

    /**
     * Highest step index, so the table has seventeen entries, 0 through 16.
     */
    public static final int N = 16;

    @Override
    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
        return "" + convertSliderIndexToResource(sliderYio.getValueIndex());
    }


    public static int convertSliderIndexToResource(int sliderIndex) {
        switch (sliderIndex) {
            // Any index outside 0..16, negatives included, falls through to case 0 and yields 0.
            default:
            case 0:
                return 0;
            case 1:
                return 10;
            case 2:
                return 50;
            case 3:
                return 100;
            case 4:
                return 200;
            case 5:
                return 300;
            case 6:
                return 400;
            case 7:
                return 500;
            case 8:
                return 1000;
            case 9:
                return 2000;
            case 10:
                return 5000;
            case 11:
                return 10000;
            case 12:
                return 25000;
            case 13:
                return 50000;
            case 14:
                return 100000;
            case 15:
                return 500000;
            case 16:
                return 999999;
        }
    }


    // picks the highest slider step whose resource amount does not exceed the given one
    public static int convertResourceToSliderIndex(int resource) {
        for (int i = 1; i <= N; i++) {
            int x = convertSliderIndexToResource(i);
            // Example: 750 is not below step 7's 500 but is below step 8's 1000, so step 7 is
            // returned; any negative amount returns 0.
            if (resource < x) return i - 1;
        }
        // Amounts of 999999 or more land on the top step.
        return N;
    }


    @Override
    public void onAnotherSliderValueChanged(SliderYio trackingSlider, SliderYio yourSlider) {

    }


    @Override
    public void onValueChanged(SliderYio sliderYio) {

    }
}
