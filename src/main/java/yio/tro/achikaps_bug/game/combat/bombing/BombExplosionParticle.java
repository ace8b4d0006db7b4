/*
 * A pooled explosion particle. launch sets its position, velocity, size and potential and marks it
 * alive. move advances it with friction each step and, on its last step, marks it dead and adds it
 * to the manager's bufferParticles.
 */
package yio.tro.achikaps_bug.game.combat.bombing;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.object_pool.ReusableYio;

/**
 * A ball of a bomb explosion. It drifts outwards, slowing down, and when its health runs out it is
 * handed back to the manager, which splits bigger balls into smaller children.
 */
public class BombExplosionParticle implements ReusableYio {

    BombingManager bombingManager;
    public boolean alive;
    public int potential;
    public float radius;
    public int renderQuality;
    public PointYio viewPosition;
    public PointYio speedDelta;
    int healthPoints;
    float friction;


    public BombExplosionParticle(BombingManager bombingManager) {
        this.bombingManager = bombingManager;
        viewPosition = new PointYio();
        speedDelta = new PointYio();
        reset();
    }


    @Override
    public void reset() {
        alive = false;
        potential = 0;
        radius = 0;
        renderQuality = 0;
        viewPosition.reset();
        speedDelta.reset();
        healthPoints = 0;
        // Friction is reset too, because enableSlowMode changes it and the object is reused.
        friction = 0.75f;
    }


    public void launch(PointYio position, PointYio speed, float radius, int potential) {
        viewPosition.setBy(position);
        speedDelta.setBy(speed);
        this.radius = radius;
        this.potential = potential;
        alive = true;
        friction = 0.75f;
        // Lives 10 to 17 steps unless set otherwise.
        healthPoints = 10 + YioGdxGame.random.nextInt(8);
        updateRenderQuality();
    }


    private void updateRenderQuality() {
        // Big balls are drawn with the detailed texture, small ones with the cheap one.
        if (radius > bombingManager.qualityRadiusTwo) {
            renderQuality = 2;
        } else if (radius > bombingManager.qualityRadiusOne) {
            renderQuality = 1;
        } else {
            renderQuality = 0;
        }
    }


    public void setHealthPoints(int healthPoints) {
        this.healthPoints = healthPoints;
    }


    /**
     * Slow particles hang in the air for longer and drift only a little.
     */
    public void enableSlowMode() {
        // Example: health 12 plus 20 to 39 gives 32 to 51 steps. A speed of 10 becomes 3 with
        // friction 0.9, so the total drift is at most 3 / (1 - 0.9) = 30.
        speedDelta.x *= 0.3f;
        speedDelta.y *= 0.3f;
        friction = 0.9f;
        healthPoints += 20 + YioGdxGame.random.nextInt(20);
    }


    public void move() {
        if (!alive) return;

        viewPosition.x += speedDelta.x;
        viewPosition.y += speedDelta.y;
        // Velocity shrinks geometrically: with friction 0.75, a start speed of 10 moves 10, 7.5,
        // 5.6 and so on, at most 40 in total.
        speedDelta.x *= friction;
        speedDelta.y *= friction;

        healthPoints--;
        if (healthPoints <= 0) {
            die();
        }
    }


    private void die() {
        // alive is cleared before the handover, so later move calls return early and the particle
        // is added to the buffer only once.
        alive = false;
        bombingManager.bufferParticles.add(this);
    }
}
