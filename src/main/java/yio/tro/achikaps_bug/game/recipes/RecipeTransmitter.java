/*
 * Costs one each of type-15, type-13 and type-7 minerals, three total.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeTransmitter extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(15, 1);
        addMineral(13, 1);
        addMineral(7, 1);
    }
}
