/*
 * Costs one type-4 mineral and five type-1, six in all.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeLabPlanet extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(4);
        addMineral(1, 5);
    }
}
