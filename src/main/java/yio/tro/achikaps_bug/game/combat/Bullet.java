/*
 * A normal projectile or a laser shot between two game objects, driven by a FactorYio that climbs
 * from 0 to 1 after launch. Each move advances the factor. A normal bullet is drawn interpolated
 * from start to end plus an offset, while a laser keeps no position and instead thins from full
 * thickness to nothing and scatters particles along the beam. When the factor reaches 1 the end
 * object receives onBulletHit and the bullet marks itself dead so its manager can reuse it.
 * setStart and setEnd must come before launch, since launch and every update read both ends.
 */
package yio.tro.achikaps_bug.game.combat;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.game_objects.ExplosionParticle;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class Bullet extends GameObject{

    /**
     * The type selects behaviour in onBulletReachedEnd and updateViewPosition.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_LASER = 1;


    BulletsManager bulletsManager;
    GameObject start;
    GameObject end;
    FactorYio moveFactor;
    public int bulletType;
    double laserThickness;
    public double damageMultiplier;
    double viewAngle;
    /**
     * Offset added to the interpolated position of a normal bullet; resetDelta clears it each time
     * the bullet is fired.
     */
    PointYio delta;


    // ======================= LASER ============================= //
    double maxLaserThickness;
    RepeatYio<Bullet> repeatSpawnLaserBubbles;
    float laserParticleSize;
    // ===================== END LASER =========================== //


    // ======================= temp ============================== //
    private double tempAngle;
    private double tempDistance;
    private float tempX;
    private float tempY;
    // ===================== END temp ============================ //


    public Bullet(BulletsManager bulletsManager) {
        this.bulletsManager = bulletsManager;
        moveFactor = new FactorYio();
        // Sizes scale with screen width: on a screen 1000 wide the laser starts 10 thick and its
        // particles get about 3.3.
        viewRadius = 0.007f * GraphicsYio.width;
        maxLaserThickness = 0.01 * GraphicsYio.width;
        laserParticleSize = (float) (maxLaserThickness / 3);
        delta = new PointYio();

        defaultValues();
        initRepeats();
    }


    public void defaultValues() {
        // Runs in the constructor and again each time the manager reuses a dead bullet, restoring
        // type, life and damage multiplier.
        bulletType = TYPE_NORMAL;
        alive = true;
        setDamageMultiplier(1);
    }


    @Override
    public boolean isVisible() {
        return alive;
    }


    private void initRepeats() {
        repeatSpawnLaserBubbles = new RepeatYio<Bullet>(this,0) {
            @Override
            public void performAction() {
                parent.spawnLaserBubble();
            }
        };
    }


    private void moveLaserStuff() {
        repeatSpawnLaserBubbles.move();
    }


    private void spawnLaserBubble() {
        // The bubble lands at a random fraction 0.1 to 0.9 of the start-end distance along the
        // angle from start: for a distance of 200 it sits 20 to 180 from start, never at either
        // end.
        tempDistance = 0.1 + 0.8 * YioGdxGame.random.nextDouble();
        tempDistance *= start.distanceTo(end);
        tempAngle = start.angleTo(end);
        tempX = (float) (start.viewPosition.x + tempDistance * Math.cos(tempAngle));
        tempY = (float) (start.viewPosition.y + tempDistance * Math.sin(tempAngle));
        ExplosionParticle currentParticle = bulletsManager.gameController.explosionManager.getCurrentParticle();
        currentParticle.placeSingleParticle(tempX, tempY);
        currentParticle.setType(1);
        currentParticle.setRealRadius(laserParticleSize);
    }


    public void setStart(GameObject start) {
        this.start = start;
    }


    public void setEnd(GameObject end) {
        this.end = end;
    }


    void launch() {
        // The factor restarts at 0 and appears toward 1; move drives it from there.
        moveFactor.setValues(0,0);
        moveFactor.appear(0,1);

        // The angle is fixed at launch and not updated while the bullet flies.
        viewAngle = start.angleTo(end);

        updateViewPosition();
    }


    public boolean isLaser() {
        return bulletType == TYPE_LASER;
    }


    public GameObject getStart() {
        return start;
    }


    public GameObject getEnd() {
        return end;
    }


    @Override
    public void move() {
        // Dead bullets are skipped, so the hit below happens once per firing.
        if (!alive) return;

        moveFactor.move();

        if (bulletType == TYPE_LASER) moveLaserStuff();

        // The hit runs on the move in which the factor equals 1, before the final view update;
        // after alive turns false, later moves return at once.
        if (moveFactor.get() == 1) {
            onBulletReachedEnd();
            alive = false;
        }

        updateViewPosition();
    }


    private void onBulletReachedEnd() {
        switch (bulletType) {
            case TYPE_NORMAL:
                end.onBulletHit(this);
                break;
            case TYPE_LASER:
                end.onBulletHit(this);
                break;
            default:
                break;
        }
    }


    private void updateViewPosition() {
        switch (bulletType) {
            case TYPE_NORMAL:
                // Linear interpolation: factor 0.5 between x 100 and 300 with delta 0 gives 200.
                viewPosition.x = start.viewPosition.x + moveFactor.get() * (end.viewPosition.x - start.viewPosition.x) + delta.x;
                viewPosition.y = start.viewPosition.y + moveFactor.get() * (end.viewPosition.y - start.viewPosition.y) + delta.y;
                break;
            case TYPE_LASER:
                // Thickness falls linearly with progress: factor 0.25 leaves three quarters of
                // maxLaserThickness.
                laserThickness = (1 - moveFactor.get()) * maxLaserThickness;
                break;
            default:
                break;
        }
    }


    public double getLaserThickness() {
        return laserThickness;
    }


    @Override
    public void saveTo(NodeYio<String, String> parentNode) {
        super.saveTo(parentNode);

        // Ends are saved only by their ids, not as whole objects.
        parentNode.addChild("start_id", start.getId());
        parentNode.addChild("end_id", end.getId());
        moveFactor.saveTo(parentNode.addChild("factor"));
        parentNode.addChild("view_angle", viewAngle);
    }


    public void resetDelta() {
        delta.set(0,0);
    }


    public PointYio getDelta() {
        return delta;
    }


    public double getViewAngle() {
        return viewAngle;
    }


    public void setDamageMultiplier(double damageMultiplier) {
        this.damageMultiplier = damageMultiplier;
    }


    public void setAlive(boolean alive) {
        this.alive = alive;
    }
}
