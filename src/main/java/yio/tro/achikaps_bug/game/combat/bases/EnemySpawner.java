/*
 * Enemy planet that starts at a random angle and spins slowly. When destroyed, it runs the shared
 * enemy death handling and then notifies the scenario with event 10.
 */
package yio.tro.achikaps_bug.game.combat.bases;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class EnemySpawner extends AbstractEnemyPlanet {


    public EnemySpawner(GameController gameController) {
        super(gameController);
        angle = (float) Yio.getRandomAngle();
    }


    @Override
    protected void initType() {
        type = 18;
    }


    @Override
    protected int getMaxHp() {
        return 10;
    }


    @Override
    protected void moveParticles() {
        super.moveParticles();
        // The spin runs with particle movement and scales with game speed.
        angle -= 0.005 * getGameSpeed();
    }


    @Override
    public void onDeath() {
        super.onDeath();
        // The scenario is notified after super.onDeath, so the spawner has already been
        // unregistered from the enemies manager.
        gameController.scenario.notifyAboutEvent(10);
    }


    @Override
    public String getNameKey() {
        return "enemy_spawner";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_enemy_spawner";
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
        return 0.03f * GraphicsYio.width;
    }

}
