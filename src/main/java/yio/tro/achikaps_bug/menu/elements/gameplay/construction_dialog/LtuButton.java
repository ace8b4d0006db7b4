/*
 * One tappable entry in a construction dialog tab. It keeps a layout rectangle in tab-local
 * coordinates, a touch rectangle that is that rectangle grown by touchOffset on every side, and a
 * screen-space view rectangle shifted by the owning tab's viewPosition. selectionFactor drives the
 * selection state: select() raises it to 1, and moveSelection() advances it and clears the
 * selected flag once it reads 0. setPosition must come before any touch offset change, because
 * updateTouchArea copies position.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class LtuButton {
    
    /**
     * Rectangle in the tab's own coordinates. LtuLayout may shift its y later, and after that
     * onPositionChanged must run so that touchArea follows.
     */
    RectangleYio position;
    LtuTab ltuTab;
    String command;
    FactorYio selectionFactor;
    boolean selected;
    PointYio convertedTouch;
    RectangleYio viewPosition;
    RectangleYio touchArea;
    TextureRegion textureRegion;
    float touchOffset;
    boolean textVisible;


    public LtuButton(LtuTab ltuTab) {
        this.ltuTab = ltuTab;
        selectionFactor = new FactorYio();
        selected = false;
        convertedTouch = new PointYio();
        viewPosition = new RectangleYio();
        touchArea = new RectangleYio();
        textVisible = true;
    }


    public void setTextureRegion(TextureRegion textureRegion) {
        this.textureRegion = textureRegion;
    }


    public void setPosition(RectangleYio position) {
        this.position = position;

        // Default padding is one percent of screen width, and LtuLayout replaces it with 1.5
        // percent once a tab is built. With a 1000-pixel width, a 100x50 button at (20,30) gets
        // the touch area (10,20,120,70).
        setTouchOffset(0.01f * GraphicsYio.width);
    }


    public void setCommand(String command) {
        this.command = command;
    }


    public void select() {
        selectionFactor.setValues(1, 0);
        // After destroy, moveSelection is the step that moves the factor, and selected stays true
        // until the factor reads exactly 0. deselect sets the factor straight to 0 instead.
        selectionFactor.destroy(1, 1);
        selected = true;
    }


    void deselect() {
        selectionFactor.setValues(0, 0);
        selected = false;
    }


    public void moveSelection() {
        if (selected) {
            selectionFactor.move();
            if (selectionFactor.get() == 0) {
                selected = false;
            }
        }
    }


    public void updateViewPosition() {
        if (ltuTab.constructionDialog.getFactor().get() < 1) {
            updateViewPositionInAnimation();
        } else {
            // The screen rectangle uses the same padding as the touch area, shifted by the tab's
            // on-screen origin.
            viewPosition.x = ltuTab.viewPosition.x + position.x - touchOffset;
            viewPosition.y = ltuTab.viewPosition.y + position.y - touchOffset;
            viewPosition.width = position.width + 2 * touchOffset;
            viewPosition.height = position.height + 2 * touchOffset;
        }
    }


    private void updateViewPositionInAnimation() {
        ltuTab.constructionDialog.getFactor().get();
        viewPosition.x = ltuTab.viewPosition.x + position.x - touchOffset;
        viewPosition.y = ltuTab.viewPosition.y + position.y - touchOffset;
        viewPosition.width = position.width + 2 * touchOffset;
        viewPosition.height = position.height + 2 * touchOffset;
    }


    public FactorYio getSelectionFactor() {
        return selectionFactor;
    }


    public RectangleYio getViewPosition() {
        return viewPosition;
    }


    public boolean isSelected() {
        return selected;
    }


    public String getText() {
        return LanguagesManager.getInstance().getString(command);
    }


    public void setTextVisible(boolean textVisible) {
        this.textVisible = textVisible;
    }


    public boolean isTouched(int screenX, int screenY) {
        // Subtracting the tab origin turns screen coordinates into tab-local ones, the frame that
        // touchArea is kept in.
        convertedTouch.x = screenX - ltuTab.viewPosition.x;
        convertedTouch.y = screenY - ltuTab.viewPosition.y;

        return touchArea.isPointInside(convertedTouch);
    }


    public void onPositionChanged() {
        updateTouchArea();
    }


    public void setTouchOffset(float touchOffset) {
        this.touchOffset = touchOffset;

        onPositionChanged();
    }


    private void updateTouchArea() {
        touchArea.setBy(position);
        touchArea.x -= touchOffset;
        touchArea.y -= touchOffset;
        touchArea.width += 2 * (touchOffset);
        touchArea.height += 2 * (touchOffset);
    }

}
