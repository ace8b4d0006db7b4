/*
 * Represents one icon in the quick construction panel: a planet type, a fixed offset from the
 * panel's corner, a size and a selection factor. The panel calls movePosition to place the icon
 * relative to its own current rectangle, moveSelection to animate the highlight, and isTouchInside
 * for hit tests. The panel sets visible from build permissions.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.quick_construction;

import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class QcButton {

    public FactorYio selectFactor;
    public int planetType;
    public RectangleYio position;
    PointYio delta;
    float size;
    public boolean visible;
    QuickConstructionPanel quickConstructionPanel;


    public QcButton(QuickConstructionPanel quickConstructionPanel) {
        this.quickConstructionPanel = quickConstructionPanel;
        position = new RectangleYio();
        delta = new PointYio();
        selectFactor = new FactorYio();
        // Stays at -1 until setPlanetType is called, and size 0 gives an empty rectangle until
        // setSize.
        planetType = -1;
        size = 0;
        visible = false;
    }


    void movePosition() {
        // Adds the fixed delta to the panel's current corner, so the icon slides together with the
        // panel.
        position.x = quickConstructionPanel.position.x + delta.x;
        position.y = quickConstructionPanel.position.y + delta.y;
        position.width = size;
        position.height = size;
    }


    void moveSelection() {
        selectFactor.move();
    }


    boolean isTouchInside(PointYio touchPoint) {
        return position.isPointInside(touchPoint);
    }


    public boolean isSelected() {
        return selectFactor.get() > 0;
    }


    void select() {
        // Starts the highlight at full value; isSelected stays true while the factor remains above
        // zero.
        selectFactor.setValues(1, 0);
        selectFactor.destroy(1, 2);
    }


    public void setDelta(float x, float y) {
        delta.set(x, y);
    }


    public void setPlanetType(int planetType) {
        this.planetType = planetType;
    }


    public void setSize(float size) {
        this.size = size;
    }
}
