/*
 * Costs six type-5 and two type-1 minerals, eight in all.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipePalacePlanet extends Recipe {



    @Override
    protected void initRecipeComposition() {
        addMineral(5, 6);
        addMineral(1, 2);
    }
}
