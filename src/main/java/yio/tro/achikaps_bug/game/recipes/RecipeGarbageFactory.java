/*
 * Costs five type-13 and two type-9 minerals, seven in all.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeGarbageFactory extends Recipe{

    @Override
    protected void initRecipeComposition() {
        addMineral(13, 5);
        addMineral(9, 2);
    }
}
