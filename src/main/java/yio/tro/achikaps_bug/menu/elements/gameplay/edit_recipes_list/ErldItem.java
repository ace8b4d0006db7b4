/*
 * One recipe row: mineral points in a horizontal line, holding the composition slots, empty-slot
 * padding, a separator and, last, the result. The row sits at delta from the dialog's
 * viewPosition, and each point sits at its own delta from the row. onTouchDown marks a touched
 * editable slot as the dialog's selection and raises readyToPerform, which the dialog turns into
 * the mineral chooser.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.edit_recipes_list;

import java.util.ArrayList;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class ErldItem {


    EditRecipesListDialog dialog;
    public RectangleYio position;
    PointYio delta;
    public ArrayList<ErldMineralPoint> mineralPoints;
    private float offset;
    public FactorYio selectionFactor;


    public ErldItem(EditRecipesListDialog dialog) {
        this.dialog = dialog;
        position = new RectangleYio();
        delta = new PointYio();
        mineralPoints = new ArrayList<ErldMineralPoint>();
        offset = 0.1f * GraphicsYio.width;
        selectionFactor = new FactorYio();
    }


    int getResultType() {
        // Relies on setRecipe putting the result last; on an empty list, get(-1) throws
        // IndexOutOfBoundsException.
        return mineralPoints.get(mineralPoints.size() - 1).mineralType;
    }


    boolean contains(ErldMineralPoint mineralPoint) {
        for (ErldMineralPoint point : mineralPoints) {
            if (point == mineralPoint) return true;
        }
        return false;
    }


    void moveSelection() {
        selectionFactor.move();

        for (ErldMineralPoint mineralPoint : mineralPoints) {
            mineralPoint.move();
        }
    }


    boolean isTouched(PointYio touchPoint) {
        // A touch counts within a 0.02W margin around the row.
        return InterfaceElement.isTouchInsideRectangle(touchPoint.x, touchPoint.y, position, 0.02f * GraphicsYio.width, 0.02f * GraphicsYio.width);
    }


    void onTouchDown(PointYio touchPoint) {
        // The bound size - 2 skips the separator and the result, so only composition and padding
        // slots can be edited; every touched slot is selected, and the last one becomes the
        // dialog's selection.
        for (int i = 0; i < mineralPoints.size() - 2; i++) {
            ErldMineralPoint erldMineralPoint = mineralPoints.get(i);
            if (erldMineralPoint.isTouched(touchPoint)) {
                erldMineralPoint.select();
                dialog.readyToPerform = true;
                dialog.selectedMineralPoint = erldMineralPoint;
            }
        }
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }


    public void select() {
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 2);
    }


    /**
     * Compositions shorter than five are padded to five slots: two types give 2 + 3 padding +
     * separator + result = 7 points, while six types give 8 points with no padding.
     */
    void setRecipe(ArrayList<Integer> composition, int result) {
        mineralPoints.clear();

        for (int type : composition) {
            addMineralPoint(type);
        }

        // pad with empty slots (14), then the separator (11) and the result
        while (mineralPoints.size() < 5) {
            addMineralPoint(14);
        }

        addMineralPoint(11);

        addMineralPoint(result);
    }


    void updateDeltas() {
        int size = mineralPoints.size();
        // Centers the points horizontally: with 7 points the span is 6*offset = 0.6W, so the first
        // point sits (width-0.6W)/2 from the left edge, and all points sit at half height.
        float internalWidth = offset * (size - 1);
        float x = (position.width - internalWidth) / 2;
        float y = position.height / 2;
        for (ErldMineralPoint mineralPoint : mineralPoints) {
            mineralPoint.delta.x = x;
            mineralPoint.delta.y = y;
            x += offset;
        }
    }


    void addMineralPoint(int mineralType) {
        ErldMineralPoint erldMineralPoint = new ErldMineralPoint(this);
        erldMineralPoint.mineralType = mineralType;
        mineralPoints.add(erldMineralPoint);
    }


    void updatePosition() {
        position.x = dialog.viewPosition.x + delta.x;
        position.y = dialog.viewPosition.y + delta.y;

        // Points are repositioned after the row because their positions are derived from it.
        for (ErldMineralPoint mineralPoint : mineralPoints) {
            mineralPoint.updatePosition();
        }
    }


    void setSize(double width, double height) {
        position.width = (float) width;
        position.height = (float) height;
    }


    void setDelta(double x, double y) {
        delta.set(x, y);
    }

}
