/*
 * Costs one type-3 mineral and six type-1, seven in all.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeMeatGrinderPlanet extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(3);
        addMineral(1, 6);
    }
}
