/*
 * Costs three type-0 minerals, added singly, and one type-5, four in all.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeFastPlatformPlanet extends Recipe {



    @Override
    protected void initRecipeComposition() {
        addMineral(0);
        addMineral(0);
        addMineral(0);
        addMineral(5);
    }
}
