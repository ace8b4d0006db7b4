/*
 * Costs nine minerals, all of type 5, nine in all.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeBioreactor extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(5, 9);
    }
}
