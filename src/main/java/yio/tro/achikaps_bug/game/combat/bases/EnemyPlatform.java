/*
 * Simplest enemy planet: it adds no behaviour to the base class and only supplies its type, name
 * key and sizes, with no description key.
 */
package yio.tro.achikaps_bug.game.combat.bases;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class EnemyPlatform extends AbstractEnemyPlanet {


    public EnemyPlatform(GameController gameController) {
        super(gameController);
    }


    @Override
    protected void initType() {
        type = 23;
    }


    @Override
    public String getNameKey() {
        return "enemy_platform";
    }


    @Override
    public String getDescriptionKey() {
        return null;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2f;
    }


    /**
     * The build distance is 0.03 of the screen width, larger than the 0.02 default radius.
     */
    @Override
    protected float getMaxBuildDistance() {
        return 0.03f * GraphicsYio.width;
    }


    @Override
    public float getDefaultRadius() {
        return 0.02f * GraphicsYio.width;
    }

}
