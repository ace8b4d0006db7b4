/*
 * Costs one type-5 mineral and one type-1, two in all.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeFastLink extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(5);
        addMineral(1);
    }
}
