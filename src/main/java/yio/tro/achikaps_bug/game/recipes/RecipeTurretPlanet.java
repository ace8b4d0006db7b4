/*
 * Costs one type-0 mineral and three type-1, four in all.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeTurretPlanet extends Recipe {



    @Override
    protected void initRecipeComposition() {
        addMineral(0);
        addMineral(1, 3);
    }
}
