/*
 * A single particle that flies from a start point to an end point while shrinking away.
 * placeIntoExplosion scatters it randomly around a center, and placeSingleParticle keeps it in
 * place. Each move interpolates viewPosition by moveFactor and scales viewRadius by sizeFactor.
 * The particle hides once its size reaches 0. The base radius comes only from setRealRadius, so
 * that must be set for the particle to have a size.
 */
package yio.tro.achikaps_bug.game.game_objects;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.RandomizeYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class ExplosionParticle extends GameObject {

    FactorYio moveFactor, sizeFactor;
    PointYio startPosition, endPosition;
    GameController gameController;
    boolean visible;
    int type;


    public ExplosionParticle(GameController gameController) {
        this.gameController = gameController;
        moveFactor = new FactorYio();
        sizeFactor = new FactorYio();
        startPosition = new PointYio();
        endPosition = new PointYio();

        visible = false;
    }


    public void placeIntoExplosion(float centerX, float centerY, float radius, float randomAbility) {
        double angle = Yio.getRandomAngle();
        // The start distance is uniform in [0, radius), in a random direction.
        float explosionRadius = RandomizeYio.random.nextFloat() * radius;
        startPosition.set(
                centerX + explosionRadius * Math.cos(angle),
                centerY + explosionRadius * Math.sin(angle)
        );

        double randomFactor = 2 * RandomizeYio.random.nextDouble() - 1;
        // randomFactor lies in [-1, 1), so the flight direction turns by up to 0.3 pi (54 degrees)
        // either way.
        double randomAngle = randomFactor * (3.0 / 10) * Math.PI;
        angle += randomAngle;
        // The end distance lies between radius and radius * randomAbility; with a radius of 10 and
        // randomAbility 2, that is 10 to 20.
        explosionRadius = radius + RandomizeYio.random.nextFloat() * radius * (randomAbility - 1);
        endPosition.set(
                centerX + explosionRadius * Math.cos(angle),
                centerY + explosionRadius * Math.sin(angle)
        );

        moveFactor.setValues(0, 0);
        // Each particle gets its own factor parameter in [0.2, 0.9), so a burst does not move in
        // lockstep.
        moveFactor.appear(3, 0.2 + 0.7 * RandomizeYio.random.nextDouble());

        sizeFactor.setValues(1, 0);
        sizeFactor.destroy(2, 0.2 + 0.3 * RandomizeYio.random.nextDouble());

        visible = true;
        // Places the view at the start point at once, before the first move.
        updateViewPosition();
    }


    public void placeSingleParticle(float centerX, float centerY) {
        startPosition.set(centerX, centerY);
        // With the end equal to the start, moveFactor has no visible effect and only the shrinking
        // shows.
        endPosition.setBy(startPosition);

        moveFactor.setValues(0, 0);
        moveFactor.appear(3, 0.2 + 0.7 * RandomizeYio.random.nextDouble());

        sizeFactor.setValues(1, 0);
        sizeFactor.destroy(2, 0.2 + 0.3 * RandomizeYio.random.nextDouble());

        visible = true;
        updateViewPosition();
    }


    public void setType(int type) {
        this.type = type;
    }


    public int getType() {
        return type;
    }


    @Override
    public void move() {
        if (!visible) return;

        moveFactors();
        updateViewPosition();
        updateViewRadius();
    }


    private void updateViewRadius() {
        viewRadius = sizeFactor.get() * radius;

        // Reaching zero size ends the particle, which stops its updates until it is placed again.
        if (sizeFactor.get() == 0) visible = false;
    }


    private void updateViewPosition() {
        viewPosition.x = startPosition.x + moveFactor.get() * (endPosition.x - startPosition.x);
        viewPosition.y = startPosition.y + moveFactor.get() * (endPosition.y - startPosition.y);
    }


    private void moveFactors() {
        moveFactor.move();
        sizeFactor.move();
    }


    @Override
    public boolean isVisible() {
        // Off-screen particles are reported as not visible even while alive.
        if (!gameController.isPosInViewFrame(viewPosition, viewRadius)) return false;
        return visible;
    }


    public void setRealRadius(float radius) {
        this.radius = radius;
    }
}
