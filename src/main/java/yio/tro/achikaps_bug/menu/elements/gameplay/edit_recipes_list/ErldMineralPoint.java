/*
 * A single slot in a recipe row: it holds a mineral type (-1 until assigned), a position taken
 * from its row's position plus delta, and a selection factor that flashes when the slot is
 * touched.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.edit_recipes_list;

import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class ErldMineralPoint {


    ErldItem erldItem;
    public PointYio position;
    PointYio delta;
    public int mineralType;
    public FactorYio selectFactor;


    public ErldMineralPoint(ErldItem erldItem) {
        this.erldItem = erldItem;
        position = new PointYio();
        delta = new PointYio();
        mineralType = -1;
        selectFactor = new FactorYio();
    }


    void move() {
        selectFactor.move();
    }


    public boolean isSelected() {
        return selectFactor.get() > 0;
    }


    public void select() {
        selectFactor.setValues(1, 0);
        selectFactor.destroy(1, 2);
    }

    public boolean isTouched(PointYio touchPoint) {
        // Circular hit test with a radius of 0.05W around the point's center.
        return touchPoint.distanceTo(position) < 0.05f * GraphicsYio.width;
    }


    void updatePosition() {
        position.x = erldItem.position.x + delta.x;
        position.y = erldItem.position.y + delta.y;
    }


    @Override
    public String toString() {
        return "[Mp: " + Mineral.getNameKey(mineralType) + "]";
    }
}
