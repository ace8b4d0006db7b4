/*
 * A pooled record of a pending explosion: where it will go off, and the ticks left before it does.
 * A value of −1 means unset.
 */
package yio.tro.achikaps_bug.game.combat.bombing;

import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.object_pool.ReusableYio;

public class ExplosionDelayItem implements ReusableYio{

    PointYio position;
    int countDown;


    public ExplosionDelayItem() {
        position = new PointYio();
        countDown = -1;
    }


    @Override
    public void reset() {
        countDown = -1;
        position.set(0, 0);
    }
}
