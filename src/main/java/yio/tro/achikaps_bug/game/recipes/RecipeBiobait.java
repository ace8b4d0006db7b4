/*
 * Costs three type-15 minerals, two type-1 and one type-13.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeBiobait extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(15, 3);
        addMineral(1, 2);
        addMineral(13);
    }
}
