/*
 * Callback notified with the slider whose value has changed.
 */
package yio.tro.achikaps_bug.menu.elements.slider;

public interface SliderListener {

    public void onSliderChange(SliderYio sliderYio);

}
