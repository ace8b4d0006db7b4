/*
 * Costs six minerals, all of type 13, six in all.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeCottage extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(13, 6);
    }
}
