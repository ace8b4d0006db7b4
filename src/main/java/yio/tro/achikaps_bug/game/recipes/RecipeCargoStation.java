/*
 * Costs five type-1 and three type-4 minerals, eight in all.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeCargoStation extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(1, 5);
        addMineral(4, 3);
    }
}
