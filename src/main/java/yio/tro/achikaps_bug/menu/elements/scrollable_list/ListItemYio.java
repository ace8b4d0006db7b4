/*
 * One row of a scrollable list, positioned relative to its parent and animated by factors for
 * appearing, delayed appearing and selection highlight. The parent drives it through move() each
 * frame, which advances the delay, appear and selection factors before recomputing the row
 * rectangle and its bottom line from them. Text offsets come from the parent's fonts, and
 * selection in edit mode is gated by the parent's list behavior.
 */
package yio.tro.achikaps_bug.menu.elements.scrollable_list;

import yio.tro.achikaps_bug.game.save.SaveSlotInfo;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class ListItemYio {
    ScrollableListYio parent;
    RectangleYio viewPosition;
    FactorYio appearFactor;
    FactorYio selectFactor;
    String name;
    String description;
    boolean selected;
    PointYio nameDelta;
    PointYio descriptionDelta;
    PointYio positionDelta;
    FactorYio delayFactor;
    /**
     * True while waiting for delayFactor to finish before the appear animation starts.
     */
    boolean delayingAppearProcess;
    public RectangleYio bottomLine;
    String key;


    public ListItemYio(ScrollableListYio parent) {
        this.parent = parent;
        viewPosition = new RectangleYio();
        appearFactor = new FactorYio();
        selectFactor = new FactorYio();
        nameDelta = new PointYio();
        descriptionDelta = new PointYio();
        positionDelta = new PointYio();
        delayFactor = new FactorYio();
        bottomLine = new RectangleYio();
        delayingAppearProcess = false;
    }


    /**
     * Factors are advanced before the geometry is updated, so the rectangle reflects this frame's
     * values; the bottom line comes last because it is derived from the rectangle.
     */
    void move() {
        moveDelay();
        moveFactor();
        moveSelection();
        updateViewPosition();
        updateBottomLine();
    }


    private void updateBottomLine() {
        // The line is 60% of the row width, centered: for width 100 it spans x+20 to x+80 at the
        // row's bottom.
        bottomLine.x = viewPosition.x + viewPosition.width * 0.2f;
        bottomLine.y = viewPosition.y;
        bottomLine.width = viewPosition.width * 0.6f;
    }


    private void moveFactor() {
        appearFactor.move();
    }


    private void updateViewPosition() {
        viewPosition.x = parent.viewPosition.x + positionDelta.x;
        viewPosition.y = parent.viewPosition.y + positionDelta.y;
        // Height scales with appearFactor, e.g. 0.5 of itemHeight 100 gives 50.
        viewPosition.height = (float) (appearFactor.get() * parent.itemHeight);
        if (appearFactor.get() < 1) {
            // While appearing, the row keeps its top edge and slides up from below: with factor
            // 0.5 and itemHeight 100, y moves +50 then -100, ending 50 below its resting place.
            viewPosition.y += parent.itemHeight - viewPosition.height;
            viewPosition.y -= 2 * parent.itemHeight * (1f - appearFactor.get());
        }
    }


    private void moveDelay() {
        if (!delayingAppearProcess) return;
        delayFactor.move();
        // Once the delay completes, the real appear animation starts and the delay phase ends.
        if (delayFactor.get() == 1) {
            delayingAppearProcess = false;
            appearFactor.setDy(0);
            appearFactor.appear(3, 1);
        }
    }


    /**
     * The row does not grow at once; moveDelay starts the appear animation when delayFactor
     * reaches 1.
     */
    void appear(double delay) {
        delayingAppearProcess = true;
        delayFactor.setValues(0, 0);
        delayFactor.appear(0, delay);
    }


    void destroy() {
        appearFactor.setDy(0);
        appearFactor.destroy(1, 3);
    }


    void shortAppear() {
        // Starts from 0.7 rather than 0, so the row grows only over the last part.
        appearFactor.setValues(0.7, 0);
        appearFactor.appear(3, 1);
    }


    private void moveSelection() {
        // Fading is paused while the list is touched, and in edit mode a fully selected row stays
        // selected.
        if (!selected) return;
        if (parent.touched) return;
        if (parent.inEditMode && selectFactor.get() == 1) return;

        selectFactor.move();
        // The selected flag clears only once the highlight has faded to 0.
        if (selectFactor.get() == 0) {
            selected = false;
        }
    }


    public void select() {
        if (parent.isInEditMode()) {
            // In edit mode, the list behavior decides by the row's index whether it may be
            // selected.
            int itemIndex = parent.listItems.indexOf(this);
            if (!parent.listBehavior.canBeSelected(parent, itemIndex)) return;
        }
        selectFactor.setValues(1, 0);
        selectFactor.destroy(1, 3);
        selected = true;
    }


    public void deselect() {
        selectFactor.setValues(0, 0);
        selectFactor.destroy(1, 1);
        selected = false;
    }


    public void switchSelection() {
        if (selected) {
            deselect();
        } else {
            select();
        }
    }


    public void indicateByFastDeselection() {
        // Shows a short highlight starting at 0.3 that fades out through moveSelection.
        selectFactor.setValues(0.3, 0);
        selectFactor.destroy(1, 2);
        selected = true;
    }


    public boolean isVisible() {
        // Only vertical overlap with the parent's active area is checked.
        if (viewPosition.y + viewPosition.height < parent.activeArea.y) return false;
        if (viewPosition.y > parent.activeArea.y + parent.activeArea.height) return false;
        return true;
    }


    public float getNameX() {
        return viewPosition.x + nameDelta.x;
    }


    public float getNameY() {
        return viewPosition.y + nameDelta.y;
    }


    public float getDescriptionX() {
        return viewPosition.x + descriptionDelta.x;
    }


    public float getDescriptionY() {
        return viewPosition.y + descriptionDelta.y;
    }


    public void updateDeltas() {
        // Both texts are centered horizontally using the current row width; the name sits at 85%
        // of the row height and the description at 50%.
        double textWidth = GraphicsYio.getTextWidth(parent.nameFont, name);
        nameDelta.x = (float) (viewPosition.width / 2 - textWidth / 2);
        nameDelta.y = viewPosition.height * 0.85f;

        textWidth = GraphicsYio.getTextWidth(parent.descFont, description);
        descriptionDelta.x = (float) (viewPosition.width / 2 - textWidth / 2);
        descriptionDelta.y = viewPosition.height * 0.5f;
    }


    public void centerName() {
        float h = GraphicsYio.getTextHeight(parent.nameFont, name);
        // Puts the name half its text height above the row's middle.
        nameDelta.y = (viewPosition.height) / 2 + h / 2;
    }


    // ---------------------------------------------------------
    // GETTERS
    // ---------------------------------------------------------

    public FactorYio getAppearFactor() {
        return appearFactor;
    }

    public FactorYio getSelectFactor() {
        return selectFactor;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public RectangleYio getViewPosition() {
        return viewPosition;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getKey() {
        return key;
    }

    // ---------------------------------------------------------
    // SETTERS
    // ---------------------------------------------------------

    public void setKey(String key) {
        this.key = key;
    }


    public void set(String name, String description, String key) {
        this.name = name;
        this.description = description;
        this.key = key;
        updateDeltas();
    }


    public void set(SaveSlotInfo ssi) {
        this.name = ssi.name;
        this.description = ssi.getDescription();
        // A null key in the save slot keeps the key the row already has.
        if (ssi.key != null) this.key = ssi.key;
        updateDeltas();
    }
}
