/*
 * Planet subclass with every player-facing trait turned off. It can't be touched, walked, seen,
 * deleted or used as a parent, and isPlayerPlanet returns false. It has no description key, no
 * recipe and a build distance of 0, and onBuilt does nothing. What remains is a type, a small
 * radius and a position.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

/**
 * A small point that is never drawn or walked on: links place a row of them along their length so
 * that position-map lookups see the link, plans use one as a probe, and enemies use one as a
 * magnet point.
 */
public class InvisibleLinkPlanet extends Planet {


    public InvisibleLinkPlanet(GameController gameController) {
        super(gameController);
        // With touchable false, onTouched returns false before any distance test.
        touchable = false;
    }


    @Override
    protected void initType() {
        type = 4;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public boolean canBeDeleted() {
        return false;
    }


    @Override
    public void onBuilt() {

    }


    @Override
    public boolean isPlayerPlanet() {
        return false;
    }


    @Override
    public boolean isWalkable() {
        return false;
    }


    @Override
    public boolean hasAngle() {
        return false;
    }


    @Override
    public boolean isVisible() {
        return false;
    }


    @Override
    public String getNameKey() {
        return "link";
    }


    @Override
    public String getDescriptionKey() {
        // Both the description key and the recipe are null, so callers have to handle null for
        // this type.
        return null;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 1;
    }


    @Override
    public Recipe getRecipe() {
        return null;
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0;
    }


    @Override
    public float getDefaultRadius() {
        // 0.012 of the screen width, much smaller than the 0.03 used by ordinary modules.
        return 0.012f * GraphicsYio.width;
    }
}
