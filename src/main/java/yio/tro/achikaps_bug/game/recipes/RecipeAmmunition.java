/*
 * Costs four type-1 and four type-0 minerals, eight in all.
 */
package yio.tro.achikaps_bug.game.recipes;

public class RecipeAmmunition extends Recipe{

    @Override
    protected void initRecipeComposition() {
        addMineral(1, 4);
        addMineral(0, 4);
    }
}
