/*
 * Defines a non-rotating friendly planet with type code 31. Its radius is 0.02 of the screen
 * width, smaller than its build distance of 0.03.
 */
package yio.tro.achikaps_bug.game.friendly;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class FriendlyPlatform extends AbstractFriendlyPlanet{

    public FriendlyPlatform(GameController gameController) {
        super(gameController);
    }


    @Override
    protected void initType() {
        type = 31;
    }


    @Override
    public String getNameKey() {
        return "friend_platform";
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


    /**
     * The radius is smaller than the 0.03-of-width build distance set above.
     */
    @Override
    public float getDefaultRadius() {
        return 0.02f * GraphicsYio.width;
    }


}
