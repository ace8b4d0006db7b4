/*
 * A fixed pool of explosion particles, sized once from the graphics quality setting. makeExplosion
 * takes particles in round-robin order and places each one into the blast, overwriting the oldest
 * ones even if they are still flying. move advances every particle each frame.
 */
package yio.tro.achikaps_bug.game.game_objects;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.game.GameController;

public class ExplosionManager {

    ExplosionParticle[] explosionParticles;
    int currentIndex;
    GameController gameController;
    public static final int EXPLOSION_TYPE_FIRE = 1;
    public static final int EXPLOSION_TYPE_SUCCESS = 2;
    public static final int EXPLOSION_TYPE_BLOOD = 3;
    public static final int PARTICLES_LOW = 100;
    public static final int PARTICLES_NORMAL = 150;
    public static final int PARTICLES_HIGH = 250;


    public ExplosionManager(GameController gameController) {
        this.gameController = gameController;
        explosionParticles = new ExplosionParticle[detectHowManyParticles()];
        for (int i = 0; i < explosionParticles.length; i++) {
            explosionParticles[i] = new ExplosionParticle(gameController);
        }
        currentIndex = 0;
    }


    private int detectHowManyParticles() {
        // Quality 1 gives 150 particles, 2 gives 250, and any other value falls to the default of
        // 100.
        switch (SettingsManager.getInstance().graphicsQuality) {
            default:
                return PARTICLES_LOW;
            case 1:
                return PARTICLES_NORMAL;
            case 2:
                return PARTICLES_HIGH;
        }
    }


    public void makeExplosion(float centerX, float centerY, float radius, float randomAbility, int quantity, int type) {
        // If quantity exceeds the pool size, one call reuses particles it has already placed; for
        // example, 120 with a pool of 100 places the first 20 particles twice.
        for (int i = 0; i < quantity; i++) {
            ExplosionParticle explosionParticle = getCurrentParticle();
            explosionParticle.placeIntoExplosion(centerX, centerY, radius, randomAbility);
            explosionParticle.setType(type);
            // Each particle's full drawn radius is a fifth of the explosion radius.
            explosionParticle.setRealRadius(0.2f * radius);
        }
    }


    public ExplosionParticle getCurrentParticle() {
        ExplosionParticle explosionParticle = explosionParticles[currentIndex];
        currentIndex ++;
        // Wraps the cursor so the array works as a ring buffer.
        if (currentIndex >= explosionParticles.length) currentIndex = 0;
        return explosionParticle;
    }


    public void move() {
        for (ExplosionParticle explosionParticle : explosionParticles) {
            // Every particle is moved; hidden ones return at once.
            explosionParticle.move();
        }
    }


    public ExplosionParticle[] getExplosionParticles() {
        return explosionParticles;
    }
}
