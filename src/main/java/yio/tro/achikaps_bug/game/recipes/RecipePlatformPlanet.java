/*
 * Costs two type-1 and two type-0 minerals, four in all.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipePlatformPlanet extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(1, 2);
        addMineral(0, 2);
    }
}
