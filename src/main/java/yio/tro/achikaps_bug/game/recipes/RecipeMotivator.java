/*
 * Costs five type-1 minerals, one type-4 and one type-3, seven total.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeMotivator extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(1, 5);
        addMineral(4, 1);
        addMineral(3, 1);
    }
}
