/*
 * Defines a plain node planet of type 0 that can be a parent, can be deleted and can be linked. It
 * has no angle and no description key, and it is built from a RecipePlatformPlanet. When it is
 * built, it asks each adjoined link to refresh its view length. While GameRules.blessingArmor is
 * set, bullet hits on it have no effect.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.combat.Bullet;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipePlatformPlanet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class PlatformPlanet extends Planet{

    public PlatformPlanet(GameController gameController) {
        super(gameController);
    }


    @Override
    protected void initType() {
        type = 0;
    }


    @Override
    public boolean canBeParent() {
        return true;
    }


    @Override
    public boolean canBeDeleted() {
        return true;
    }


    @Override
    public void onBuilt() {
        for (Link adjoinedLink : adjoinedLinks) {
            adjoinedLink.updateViewLength();
        }
    }


    @Override
    public boolean canBeConnectedWithLink() {
        return true;
    }


    @Override
    public String getNameKey() {
        return "platform";
    }


    @Override
    public String getDescriptionKey() {
        return null;
    }


    @Override
    public void onBulletHit(Bullet bullet) {
        if (GameRules.blessingArmor) return;
        super.onBulletHit(bullet);
    }


    @Override
    public boolean hasAngle() {
        return false;
    }


    /**
     * A multiplier of 4.0; the power station in this package returns 0.5 here.
     */
    @Override
    public float getIntimateDistanceMultiplier() {
        return 4.0f;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipePlatformPlanet();
    }


    /**
     * Both sizes scale with screen width: at width 1000 the build distance is 350 and the default
     * radius is 30.
     */
    @Override
    protected float getMaxBuildDistance() {
        return 0.35f * GraphicsYio.width;
    }


    @Override
    public float getDefaultRadius() {
        return 0.03f * GraphicsYio.width;
    }
}
