/*
 * Costs five type-1 and two type-15 minerals, seven in all.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipePacifier extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(1, 5);
        addMineral(15, 2);
    }
}
