/*
 * A friendly planet variant with type code 33 that starts at a random angle and keeps turning
 * while its particles move. Its radius and maximum build distance are both 0.03 of the screen
 * width.
 */
package yio.tro.achikaps_bug.game.friendly;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class FriendlyWorkshop extends AbstractFriendlyPlanet{


    public FriendlyWorkshop(GameController gameController) {
        super(gameController);

        angle = (float) Yio.getRandomAngle();
    }


    @Override
    protected void initType() {
        type = 33;
    }


    @Override
    protected void moveParticles() {
        super.moveParticles();

        // Scaling by game speed keeps the rotation rate in step with the rest of the simulation
        // when speed changes.
        angle -= 0.005 * getGameSpeed();
    }


    @Override
    public String getNameKey() {
        return "friend_workshop";
    }


    @Override
    public String getDescriptionKey() {
        return null;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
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
