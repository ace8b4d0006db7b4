/*
 * Defines a friendly planet with type code 32 that starts at a random angle and turns slowly as
 * its particles move. Its radius and build distance are both 0.03 of the screen width.
 */
package yio.tro.achikaps_bug.game.friendly;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class FriendlyFactory extends AbstractFriendlyPlanet{


    public FriendlyFactory(GameController gameController) {
        super(gameController);

        angle = (float) Yio.getRandomAngle();
    }


    @Override
    protected void initType() {
        type = 32;
    }


    @Override
    protected void moveParticles() {
        super.moveParticles();

        // The turn speed scales with game speed: at speed 1, sixty updates add 0.3 to the angle.
        angle += 0.005 * getGameSpeed();
    }


    @Override
    public String getNameKey() {
        return "friend_factory";
    }


    @Override
    public String getDescriptionKey() {
        // Has no description key; callers receive null.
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
