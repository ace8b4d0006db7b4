/*
 * Worm is a pooled game object that grows into view each time it is reused. reset restarts its
 * appear factor, and each move advances that factor while it still has to move, scales the view
 * radius by it, and then copies the logical position to the view position. Loading reads only the
 * "position" child node.
 */
package yio.tro.achikaps_bug.game.combat.worms;

import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;
import yio.tro.achikaps_bug.stuff.object_pool.ReusableYio;

public class Worm extends GameObject implements ReusableYio, RestorableYio{

    WormsManager wormsManager;
    public FactorYio appearFactor;


    public Worm(WormsManager wormsManager) {
        this.wormsManager = wormsManager;
        // The radius is fixed at 3% of the screen width; for example, a width of 1000 gives a
        // radius of 30, and the view radius grows toward it as the appear factor rises.
        radius = 0.03f * GraphicsYio.width;
        appearFactor = new FactorYio();
    }


    @Override
    public void reset() {
        // The factor is zeroed first so that a worm taken back from the pool starts its appear
        // animation from nothing, not from where its last use left it.
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1);
    }


    @Override
    public void move() {
        // The view radius is only recomputed while the factor is still changing, but the view
        // position is copied on every move.
        if (appearFactor.hasToMove()) {
            appearFactor.move();
            updateViewRadius();
        }
        updateViewPosition();
    }


    private void updateViewRadius() {
        viewRadius = radius * appearFactor.get();
    }


    private void updateViewPosition() {
        viewPosition.setBy(position);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        position.loadFrom(node.getChild("position"));
    }


    @Override
    public void updateReferences() {

    }

}
