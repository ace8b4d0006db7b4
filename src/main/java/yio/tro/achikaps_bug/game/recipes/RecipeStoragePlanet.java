/*
 * Costs two type-0 and five type-1 minerals, seven in all.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeStoragePlanet extends Recipe {



    @Override
    protected void initRecipeComposition() {
        addMineral(0, 2);
        addMineral(1, 5);
    }
}
