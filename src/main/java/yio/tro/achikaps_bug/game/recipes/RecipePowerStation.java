/*
 * Costs three type-1 and two type-0 minerals, five in all.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipePowerStation extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(1, 3);
        addMineral(0, 2);
    }
}
