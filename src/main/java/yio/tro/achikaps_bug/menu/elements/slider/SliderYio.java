/*
 * Holds a slider's state and feeds it from the menu: setValues fixes the integer range and runner
 * fraction, setPos or setLinkedButton place the line, and move() rebuilds the drawn line each
 * frame from the appear factor. A touch near the line takes the finger, and each drag moves the
 * runner. setRunnerByTouch fires onValueChanged only when the rounded index differs from
 * lastValueIndex. setValues and setValueIndex also update lastValueIndex, so values set from code
 * never trigger a notification. On release the runner snaps to its segment.
 */
package yio.tro.achikaps_bug.menu.elements.slider;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.SoundManagerYio;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.Animation;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

/**
 * Horizontal slider over the whole numbers minNumber..maxNumber. The runner value is a fraction
 * of the line (0 at the left end, 1 at the right); the value index counts from minNumber, so it
 * goes from 0 to maxNumber - minNumber. Dragging it tells the behavior, the listeners and the
 * other sliders each time the index changes.
 */
public class SliderYio extends InterfaceElement {

    public float runnerValue;
    int minNumber;
    int maxNumber;
    /**
     * Always max(0, maxNumber - minNumber), so an equal or reversed range gives 0 segments and the
     * only index is 0.
     */
    int numberOfSegments;
    int animType;
    /**
     * The index last reported or set; setRunnerByTouch compares against it so that dragging within
     * one segment stays silent.
     */
    int lastValueIndex;
    FactorYio appearFactor;
    public FactorYio sizeFactor;
    RectangleYio position;
    /**
     * The line in pixels: it starts at x, y and is width long; height stays 0.
     */
    public RectangleYio viewPosition;
    ButtonYio linkedButton;
    /**
     * Multiple of the linked button's height added to its bottom to get the line's y.
     */
    double linkedDelta;
    SliderBehavior behavior;
    ArrayList<SliderListener> listeners;
    public String title;
    public BitmapFont titleFont;
    public float titleOffset;
    public PointYio titlePosition;
    public String valueString;
    public PointYio valuePosition;
    /**
     * Cached width of valueString in titleFont, used to right-align the value at the end of the
     * line.
     */
    float valueStringWidth;
    boolean touchable;
    boolean fingerOnSlider;
    public boolean internalSegmentsHidden;
    public boolean solidWidth;
    public boolean accentVisible;
    public boolean coloredSelector;
    public int coloredSelectorType;
    /**
     * Greatest vertical pixel distance from the line at which touchDown still accepts a touch.
     */
    float verticalTouchOffset;
    /**
     * Also widens the horizontal touch band: touchDown accepts up to two runner radii beyond
     * either end.
     */
    public float runnerRadius;


    public SliderYio(MenuControllerYio menuControllerYio, int id) {
        super(id);
        this.menuControllerYio = menuControllerYio;
        appearFactor = new FactorYio();
        sizeFactor = new FactorYio();
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        linkedButton = null;
        linkedDelta = 0;
        behavior = null;
        listeners = new ArrayList<>();
        title = null;
        titleFont = Fonts.gameFont;
        titleOffset = 0.1f * GraphicsYio.width;
        titlePosition = new PointYio();
        valueString = "";
        valuePosition = new PointYio();
        touchable = true;
        fingerOnSlider = false;
        internalSegmentsHidden = false;
        solidWidth = false;
        accentVisible = false;
        coloredSelector = false;
        coloredSelectorType = 0;
        verticalTouchOffset = 0.05f * GraphicsYio.width;
        runnerRadius = 0.012f * GraphicsYio.width;
        animType = Animation.DEFAULT;
        // Runs last because updateValueString measures text with titleFont and places it from
        // viewPosition, so both must already exist; the default range 0..1 at the left end shows
        // "0".
        setValues(0, 0, 1, Animation.DEFAULT);
    }


    /**
     * The last argument is the appear animation (see Animation), used while no button is linked.
     */
    public void setValues(double runnerValue, int minNumber, int maxNumber, int animType) {
        this.minNumber = minNumber;
        this.maxNumber = maxNumber;
        this.animType = animType;
        // Example: minNumber 2 and maxNumber 6 give 4 segments, index 0..4, shown as 2..6.
        numberOfSegments = Math.max(0, maxNumber - minNumber);
        this.runnerValue = (float) Math.max(0, Math.min(1, runnerValue));
        // Storing the new index here means the next touch notifies only if it lands on a different
        // index.
        lastValueIndex = getValueIndex();
        updateValueString();
    }


    /**
     * Screen fractions; the height is ignored, since the slider is a line.
     */
    public void setPos(double x, double y, double width, double height) {
        // x and width scale by screen width and y by screen height, e.g. x 0.1 on a 480 px wide
        // screen becomes 48 px.
        position.set(x * GraphicsYio.width, y * GraphicsYio.height, width * GraphicsYio.width, 0);
        // Recomputed at once so the text positions are valid before the first move().
        updateViewPosition();
    }


    /**
     * The slider then rides on the button, at delta times the button's height above its bottom.
     */
    public void setLinkedButton(ButtonYio linkedButton, double linkedDelta) {
        this.linkedButton = linkedButton;
        this.linkedDelta = linkedDelta;
        updateViewPosition();
    }


    @Override
    public void move() {
        appearFactor.move();
        sizeFactor.move();
        updateViewPosition();
    }


    private void updateViewPosition() {
        if (linkedButton != null) {
            // A linked slider keeps its own x and width but follows the button's y, e.g. button y
            // 100, height 50 and delta 0.5 put the line at 125.
            viewPosition.setBy(position);
            viewPosition.y = (float) (linkedButton.viewPosition.y + linkedDelta * linkedButton.viewPosition.height);
        } else {
            // Otherwise the inherited applyAnimation derives viewPosition from position using
            // animType and the appear factor.
            applyAnimation(viewPosition, position, animType, appearFactor.get());
        }
        if (!solidWidth) {
            // Without a solid width the line grows from its centre while appearing.
            float f = Math.min(1, appearFactor.get());
            // Example: width 300 at factor 0.5 moves x right by 75 and leaves width 150; the min
            // caps any factor overshoot above 1.
            viewPosition.x += (1 - f) * viewPosition.width / 2;
            viewPosition.width *= f;
        }
        // Text follows the line every frame, so title and value move with the animation.
        updateTextPositions();
    }


    private void updateTextPositions() {
        titlePosition.x = viewPosition.x;
        titlePosition.y = viewPosition.y + titleOffset;
        // The title sits at the left end and the value ends at the right end; both are titleOffset
        // above the line.
        valuePosition.x = viewPosition.x + viewPosition.width - valueStringWidth;
        valuePosition.y = titlePosition.y;
    }


    private void updateValueString() {
        if (behavior != null) {
            valueString = behavior.getValueString(LanguagesManager.getInstance(), this);
        } else {
            // Without a behavior the shown number is minNumber plus the index, e.g. minNumber 2
            // and index 3 show "5".
            valueString = "" + (minNumber + getValueIndex());
        }
        // Re-measured after every text change because valuePosition depends on the width.
        valueStringWidth = GraphicsYio.getTextWidth(titleFont, valueString);
        updateTextPositions();
    }


    public int getValueIndex() {
        // Rounds to the nearest segment: with 4 segments, 0.6 gives 2.4, so 2, and 0.63 gives
        // 2.52, so 3; with 0 segments the result is always 0.
        return Math.round(runnerValue * numberOfSegments);
    }


    /**
     * Moves the runner without telling anyone, so callers may set values from inside a
     * behavior.
     */
    public void setValueIndex(int valueIndex) {
        // Guards the division below against zero segments.
        if (numberOfSegments == 0) {
            runnerValue = 0;
        } else {
            // The float cast avoids integer division, which would give 0 for every index below
            // numberOfSegments; out-of-range indexes clamp, e.g. 7 of 4 segments gives 1.
            runnerValue = Math.max(0, Math.min(1, (float) valueIndex / numberOfSegments));
        }
        lastValueIndex = getValueIndex();
        updateValueString();
    }


    public float getRunnerValue() {
        return runnerValue;
    }


    /**
     * Fraction of the line for a value index, e.g. index 2 of 4 segments gives 0.5.
     */
    public float getSegmentPosition(int index) {
        if (numberOfSegments == 0) return 0;
        // Not clamped, unlike setValueIndex: index 6 of 4 segments gives 1.5.
        return (float) index / numberOfSegments;
    }


    public int getNumberOfSegments() {
        return numberOfSegments;
    }


    private void setRunnerByTouch(int touchX) {
        // A zero width, e.g. while the appear factor has collapsed the line, would divide by zero,
        // so the touch is ignored.
        if (viewPosition.width <= 0) return;
        // Example: a line at x 100 and 200 wide, touched at 150, gives 0.25; touches in the band
        // past either end clamp to 0 or 1.
        runnerValue = Math.max(0, Math.min(1, (touchX - viewPosition.x) / viewPosition.width));
        int valueIndex = getValueIndex();
        // runnerValue has already moved, so the runner follows the finger smoothly while
        // notifications come only when a segment boundary is crossed.
        if (valueIndex == lastValueIndex) return;

        lastValueIndex = valueIndex;
        onValueChanged();
    }


    private void onValueChanged() {
        // The text is refreshed first, so the behavior and listeners that follow read the new
        // valueString.
        updateValueString();
        if (behavior != null) {
            behavior.onValueChanged(this);
        }
        for (SliderListener listener : listeners) {
            listener.onSliderChange(this);
        }
        // Every other slider on the menu that has a behavior is told too; sliders without one, and
        // this slider, are skipped.
        for (InterfaceElement element : menuControllerYio.getInterfaceElements()) {
            if (element == this || !(element instanceof SliderYio)) continue;
            SliderYio slider = (SliderYio) element;
            if (slider.behavior == null) continue;
            slider.behavior.onAnotherSliderValueChanged(this, slider);
        }
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    @Override
    public void destroy() {
        appearFactor.setDy(0);
        appearFactor.destroy(1, 2);
        // Clearing the flag makes later drag and release events of the current finger return
        // false.
        fingerOnSlider = false;
    }


    @Override
    public void appear() {
        appearFactor.setDy(0);
        appearFactor.appear(3, 1);
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    @Override
    public boolean checkToPerformAction() {
        // Value changes go out through callbacks during touch handling, never through the menu's
        // action check.
        return false;
    }


    @Override
    public boolean isTouchable() {
        return touchable;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // A touch is taken only if appearFactor's gravity is not negative, it is within
        // verticalTouchOffset of the line, and it lies inside the line widened by two runner
        // radii; with runnerRadius 6 px, a touch 10 px left of the line still counts and sets the
        // runner to 0.
        if (appearFactor.getGravity() < 0) return false;
        if (Math.abs(screenY - viewPosition.y) > verticalTouchOffset) return false;
        float hOffset = 2 * runnerRadius;
        if (screenX < viewPosition.x - hOffset || screenX > viewPosition.x + viewPosition.width + hOffset) return false;

        fingerOnSlider = true;
        sizeFactor.appear(3, 2);
        SoundManagerYio.playSound(SoundManagerYio.pressButton);
        // The press itself moves the runner and may notify.
        setRunnerByTouch(screenX);
        return true;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        // Only a finger accepted by touchDown drags; it may leave the line vertically and keep
        // dragging.
        if (!fingerOnSlider) return false;
        setRunnerByTouch(screenX);
        return true;
    }


    /**
     * On release the runner snaps to its value index.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (!fingerOnSlider) return false;
        fingerOnSlider = false;
        sizeFactor.destroy(1, 1);
        // Example: 0.63 with 4 segments is index 3 and snaps to 0.75; the index is unchanged, so
        // nobody is notified.
        runnerValue = getSegmentPosition(getValueIndex());
        return true;
    }


    @Override
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderSlider;
    }


    public void setBehavior(SliderBehavior behavior) {
        this.behavior = behavior;
        // Refreshed so the behavior's text shows at once, not only after the next change.
        updateValueString();
    }


    public void addListener(SliderListener listener) {
        listeners.add(listener);
    }


    /**
     * Takes a language key; unknown keys are shown as they are.
     */
    public void setTitle(String key) {
        title = LanguagesManager.getInstance().getString(key);
    }


    public void setTitleFont(BitmapFont titleFont) {
        this.titleFont = titleFont;
        // The value text is measured in titleFont, so a new font needs a new width and position.
        updateValueString();
    }


    public void setTitleOffset(float titleOffset) {
        this.titleOffset = titleOffset;
        // Only positions change; the value width does not depend on the offset.
        updateTextPositions();
    }


    public void setVerticalTouchOffset(float verticalTouchOffset) {
        this.verticalTouchOffset = verticalTouchOffset;
    }


    public void setInternalSegmentsHidden(boolean internalSegmentsHidden) {
        this.internalSegmentsHidden = internalSegmentsHidden;
    }


    public void setSolidWidth(boolean solidWidth) {
        this.solidWidth = solidWidth;
    }


    public void setAccentVisible(boolean accentVisible) {
        this.accentVisible = accentVisible;
    }


    public void setColoredSelector(boolean coloredSelector) {
        this.coloredSelector = coloredSelector;
    }


    public void setColoredSelectorType(int coloredSelectorType) {
        this.coloredSelectorType = coloredSelectorType;
    }
}
