/*
 * Costs two type-9, three type-1 and three type-5 minerals.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeAirport extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(9, 2);
        addMineral(1, 3);
        addMineral(5, 3);
    }
}
