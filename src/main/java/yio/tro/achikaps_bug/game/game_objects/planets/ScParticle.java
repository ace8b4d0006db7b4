/*
 * Drives one small dot that orbits a ScienceCenter along an ellipse with semi-axes r1 and r2,
 * scaled by the planet's view factor. On each move a FactorYio advances from 0, and when it stops
 * it is restarted from 0. The factor's value sets the dot's angle on the ellipse. The ellipse is
 * then rotated by baseAngle plus the planet's angle and shifted onto the planet's view position.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.stuff.CircleYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class ScParticle {

    public CircleYio position;
    public FactorYio movementFactor;
    ScienceCenter scienceCenter;
    double baseAngle;
    double currentAngle;
    float r1;
    float r2;


    public ScParticle(ScienceCenter scienceCenter) {
        this.scienceCenter = scienceCenter;
        position = new CircleYio();
        movementFactor = new FactorYio();

        launchFactor();
    }


    void move() {
        moveFactor();
        updatePosition();
    }


    private void moveFactor() {
        // When move reports that the factor has stopped, it is relaunched from 0, so the orbit
        // loops.
        if (!movementFactor.move()) {
            launchFactor();
        }
    }


    private void updatePosition() {
        position.center.set(0, 0);
        // A factor from 0 to 1 spans one full turn. For example, 0.25 gives π/2, the top of the
        // ellipse before rotation.
        currentAngle = movementFactor.get() * 2 * Math.PI;
        PointYio center = position.center;
        center.x = (float) (center.x + r1 * scienceCenter.getViewFactor().get() * Math.cos(currentAngle));
        center.y = (float) (center.y + r2 * scienceCenter.getViewFactor().get() * Math.sin(currentAngle));
        position.center.rotate(baseAngle + scienceCenter.angle);
        position.center.x += scienceCenter.viewPosition.x;
        position.center.y += scienceCenter.viewPosition.y;
    }


    private void launchFactor() {
        movementFactor.setValues(0, 0);
        movementFactor.appear(0, 0.1);
    }
}
