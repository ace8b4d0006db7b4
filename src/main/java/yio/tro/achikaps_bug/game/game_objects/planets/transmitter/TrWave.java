/*
 * A pooled, expanding ring emitted by a transmitter antenna. launch sets the center and maximum
 * radius and starts appearFactor. Each move grows viewPosition.radius as maxRadius times the
 * factor, while getAlpha fades from 0.6 toward 0. When the factor reaches exactly 1 the wave stops
 * being alive, and Transmitter.removeDeadWaves hands it back to the pool. reset restores the state
 * before each reuse.
 */
package yio.tro.achikaps_bug.game.game_objects.planets.transmitter;

import yio.tro.achikaps_bug.stuff.CircleYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;
import yio.tro.achikaps_bug.stuff.object_pool.ReusableYio;

public class TrWave implements ReusableYio {


    Transmitter transmitter;
    public CircleYio viewPosition;
    boolean alive;
    public FactorYio appearFactor;
    float maxRadius;


    public TrWave(Transmitter transmitter) {
        this.transmitter = transmitter;
        viewPosition = new CircleYio();
        appearFactor = new FactorYio();
    }


    @Override
    public void reset() {
        viewPosition.reset();
        appearFactor.reset();
        // A reused wave starts alive, so move updates it right after launch.
        alive = true;
        maxRadius = 0;
    }


    public void launch(PointYio pointYio, double radius) {
        appearFactor.appear(1, 0.01);
        viewPosition.center.setBy(pointYio);
        maxRadius = (float) radius;
    }


    void move() {
        if (!alive) return;

        appearFactor.move();
        // The death check runs before the radius update, so the last live move still draws the
        // ring at full maxRadius.
        checkToDie();
        updateViewPosition();
    }


    private void updateViewPosition() {
        viewPosition.radius = maxRadius * appearFactor.get();
    }


    private void checkToDie() {
        // Exact equality: the wave dies only once the factor lands exactly on 1.
        if (appearFactor.get() == 1) { // dead
            alive = false;
        }
    }


    public boolean isAlive() {
        return alive;
    }


    public double getAlpha() {
        // Fades out as the ring grows. For example, factor 0.5 gives 0.6 * 0.5 = 0.3.
        return 0.6 * (1 - appearFactor.get());
    }
}
