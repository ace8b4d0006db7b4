/*
 * Sometimes rewrites the global food and chewing gum recipes with components drawn from fixed
 * lists, with repeats allowed.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels;

import java.util.ArrayList;
import java.util.Random;

import yio.tro.achikaps_bug.game.GameRules;

public class ProductionChainRandomizer {

    Random random;
    int[] foodRecipeComponents;
    int[] chewingGumRecipeComponents;

    public ProductionChainRandomizer(Random random) {
        this.random = random;

        foodRecipeComponents = new int[] {0, 1, 3};
        chewingGumRecipeComponents = new int[] {1, 4, 3, 0};
    }


    int getRandomComponent(int[] components) {
        return components[random.nextInt(components.length)];
    }


    void execute() {
        // Three times in four, both recipes are left as they are.
        if (random.nextDouble() > 0.25) return;

        // Edits the GameRules lists in place.
        ArrayList<Integer> list = GameRules.foodRecipe;
        list.clear();
        for (int i = 0; i < 3; i++) {
            list.add(getRandomComponent(foodRecipeComponents));
        }

        list = GameRules.chewingGumRecipe;
        list.clear();

        int n = 3;
        // Chewing gum gets two components 30% of the time, and three otherwise.
        if (random.nextDouble() < 0.3) n = 2;
        for (int i = 0; i < n; i++) {
            list.add(getRandomComponent(chewingGumRecipeComponents));
        }
    }
}
