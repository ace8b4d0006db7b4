/*
 * Costs three type-13 and two type-1 minerals, five in all.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeScienceCenter extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(13, 3);
        addMineral(1, 2);
    }
}
