/*
 * Costs three type-13 and four type-1 minerals, seven in all.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeEatery extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(13, 3);
        addMineral(1, 4);
    }
}
