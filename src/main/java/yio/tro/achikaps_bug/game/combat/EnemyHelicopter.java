/*
 * A slower, tougher enemy with one rotor that uses its own brain and fires every 75 ticks, with
 * reach just beyond a laser planet's. Near its target it brakes. It stops steering once within
 * walking distance, which is the full reach for most targets but a third of it for turret planets.
 * The rotor point is recomputed after each move, editor step and position set.
 */
package yio.tro.achikaps_bug.game.combat;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.game_objects.planets.LaserPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.TurretPlanet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;

public class EnemyHelicopter extends EnemyFighter{

    double minUpdateSpeed;
    public double fanAngle;
    public double fanDelta;
    public PointYio fanPosition;


    public EnemyHelicopter(EnemiesManager enemiesManager) {
        super(enemiesManager);
        radius = 0.03f * GraphicsYio.width;
        // Top speed is a tenth of the radius, far below the drone's 0.7.
        maxSpeed = 0.1 * radius;
        minUpdateSpeed = maxSpeed / 100;
        fanAngle = Yio.getRandomAngle();
        fanDelta = 0.2f * radius;
        fanPosition = new PointYio();
        reachRadius = LaserPlanet.REACH_RADIUS + 0.05f * GraphicsYio.width;
    }


    @Override
    protected int getMaxHp() {
        return 25 * getHpMultiplier();
    }


    @Override
    protected EnBrain getEnemyBrain() {
        return new EnBrainHelicopter(this);
    }


    @Override
    protected int getFiringFrequency() {
        return 75;
    }


    @Override
    public void move() {
        super.move();
        updateFanAngle();
        updateFanPosition();
    }


    @Override
    public void moveInEditorMode() {
        super.moveInEditorMode();
        fanAngle -= 0.05;
        updateFanPosition();
    }


    private void updateFanPosition() {
        fanPosition.setBy(viewPosition);
        // The rotor sits fanDelta ahead of the view centre along the current heading.
        fanPosition.relocateRadial(fanDelta, viewAngle);
    }


    @Override
    protected void onSetPosition(PointYio position) {
        super.onSetPosition(position);
        updateFanPosition();
    }


    private void updateFanAngle() {
        fanAngle -= 0.15;
    }


    @Override
    protected void movePosition() {
        if (hasTarget() && distanceTo(target) < reachRadius * 0.99) {
            speed.x *= 0.85;
            speed.y *= 0.85;
        }
        position.x += speed.x;
        position.y += speed.y;
        limitPositionByLevelBounds();
    }


    @Override
    protected void updateViewAngle() {
        if (lastViewPosition.x == viewPosition.x && lastViewPosition.y == viewPosition.y) return;
        // Keeps the previous heading while the view position is unchanged.
        viewAngle = lastViewPosition.angleTo(viewPosition);
    }


    @Override
    protected boolean isHelicopter() {
        return true;
    }


    @Override
    public int getType() {
        return EnemyType.HELICOPTER;
    }


    @Override
    protected void moveToTarget() {
        if (distanceTo(target) < getWalkDistanceToCurrentTarget()) {
            return;
        }

        angle = angleTo(target);

        speed.relocateRadial(gravityToTarget, angle);
        limitSpeed();
    }


    private double getWalkDistanceToCurrentTarget() {
        // With reach 300, the helicopter closes to 100 on a turret planet but stops at 300 on
        // other targets.
        if (target instanceof TurretPlanet) {
            return reachRadius / 3;
        } else {
            return reachRadius;
        }
    }

}
