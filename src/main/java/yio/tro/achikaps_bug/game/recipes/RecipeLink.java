/*
 * Costs a single type-1 mineral, one in all, nothing else.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeLink extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(1);
    }
}
