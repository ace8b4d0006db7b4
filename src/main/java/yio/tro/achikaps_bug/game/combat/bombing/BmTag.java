/*
 * A pooled marker object: reset returns it to an empty state for reuse, appear starts its grow-in,
 * and each move call scales the shown radius by the appear factor.
 */
package yio.tro.achikaps_bug.game.combat.bombing;

import yio.tro.achikaps_bug.game.game_objects.planets.Airport;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;
import yio.tro.achikaps_bug.stuff.object_pool.ReusableYio;

/**
 * A bombing target chosen by the player: the spot, the blast radius shown around it and the
 * airport whose plane will fly there.
 */
public class BmTag implements ReusableYio {

    public Airport airport;
    public PointYio position;
    public float radius;
    public float viewRadius;
    FactorYio appearFactor;


    public BmTag() {
        position = new PointYio();
        appearFactor = new FactorYio();
    }


    @Override
    public void reset() {
        airport = null;
        position.reset();
        radius = 0;
        viewRadius = 0;
        appearFactor.setValues(0, 0);
    }


    public void appear() {
        // Restarting from 0 makes a reused tag grow in again instead of keeping its old size.
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1.5);
    }


    public void move() {
        appearFactor.move();
        // viewRadius follows the factor from 0 up to radius; radius itself is never changed here.
        viewRadius = radius * appearFactor.get();
    }
}
