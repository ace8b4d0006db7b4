/*
 * Costs five minerals, all of type 1, five in all.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeMinePlanet extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(1, 5);
    }
}
