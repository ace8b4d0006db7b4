/*
 * Costs five type-1, two type-5 and one type-9 mineral.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeSmeltery extends Recipe{

    @Override
    protected void initRecipeComposition() {
        addMineral(1, 5);
        addMineral(5, 2);
        addMineral(9);
    }
}
