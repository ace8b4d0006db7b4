/*
 * Costs five type-0 minerals and one type-1, six in all.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeHomePlanet extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(0, 5);
        addMineral(1);
    }
}
