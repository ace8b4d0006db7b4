/*
 * Costs two each of type-13, type-1 and type-16 minerals, six total.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeSoftener extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(13, 2);
        addMineral(1, 2);
        addMineral(16, 2);
    }
}
