/*
 * Costs four type-1 and two type-0 minerals, six in all.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeFactoryPlanet extends Recipe {



    @Override
    protected void initRecipeComposition() {
        addMineral(1, 4);
        addMineral(0, 2);
    }
}
