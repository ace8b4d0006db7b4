/*
 * Costs three type-5 and four type-1 minerals, seven in all.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeLaserPlanet extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(5, 3);
        addMineral(1, 4);
    }
}
