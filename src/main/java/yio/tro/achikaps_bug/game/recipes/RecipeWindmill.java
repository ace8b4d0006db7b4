/*
 * Costs six type-1 minerals and one type-0, seven in all.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeWindmill extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(1, 6);
        addMineral(0, 1);
    }
}
