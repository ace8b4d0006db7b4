/*
 * Costs three type-9 and three type-3 minerals, six in all.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeAltar extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(9, 3);
        addMineral(3, 3);
    }
}
