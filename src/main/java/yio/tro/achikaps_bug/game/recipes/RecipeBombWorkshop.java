/*
 * Costs one type-9 mineral and six type-1, seven in all.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeBombWorkshop extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(9, 1);
        addMineral(1, 6);
    }
}
