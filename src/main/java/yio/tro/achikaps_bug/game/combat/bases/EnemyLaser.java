/*
 * Enemy tower that shoots down bomber planes. Each move advances a repeat timer, and that timer
 * looks up the closest alive plane. If the plane is close enough, the tower kills it outright,
 * shows a laser bullet and an explosion, and counts a frag. Clicking the tower shows the enemy
 * buff areas.
 */
package yio.tro.achikaps_bug.game.combat.bases;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.combat.bombing.BomberPlane;
import yio.tro.achikaps_bug.game.game_objects.planets.buff_areas.BuffViewType;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class EnemyLaser extends AbstractEnemyPlanet{

    RepeatYio<EnemyLaser> repeatFire;
    public static final float REACH_RADIUS = 0.7f * GraphicsYio.width;
    public int frags = 0;


    public EnemyLaser(GameController gameController) {
        super(gameController);
        initRepeats();
    }


    private void initRepeats() {
        // checkToFire runs only through this repeat, which move advances and which is built with
        // the value 15.
        repeatFire = new RepeatYio<EnemyLaser>(this, 15) {
            @Override
            public void performAction() {
                parent.checkToFire();
            }
        };
    }


    private void checkToFire() {
        BomberPlane closestPlane = gameController.bombingManager.findClosestAlivePlane(position);

        if (closestPlane == null) return;

        // Firing uses only 70% of REACH_RADIUS, though getReachRadius reports the full value: with
        // a width of 1000, REACH_RADIUS is 700 and planes farther than 490 are left alone.
        if (closestPlane.viewPosition.distanceTo(position) > REACH_RADIUS * 0.7) return;

        applyFire(closestPlane);
    }


    private void applyFire(BomberPlane plane) {
        gameController.bulletsManager.fireLaserBullet(this, plane, 25);
        // The kill does not depend on the bullet arriving; every shot in range destroys the plane
        // and adds one to frags.
        plane.kill();

        frags++;
        gameController.explosionManager.makeExplosion(
                plane.position.x,
                plane.position.y,
                plane.getRadius(),
                2,
                25,
                3
        );
    }


    @Override
    public void move() {
        super.move();
        repeatFire.move();
    }


    @Override
    protected void initType() {
        type = 39;
    }


    @Override
    public String getNameKey() {
        return "enemy_laser";
    }


    @Override
    public float getReachRadius() {
        return REACH_RADIUS;
    }


    @Override
    protected void onClicked() {
        super.onClicked();
        gameController.planetsManager.showBuffAreas(BuffViewType.enemy);
    }


    @Override
    public String getDescriptionKey() {
        return null;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2f;
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.03f * GraphicsYio.width;
    }


    @Override
    public float getDefaultRadius() {
        return 0.02f * GraphicsYio.width;
    }

}
