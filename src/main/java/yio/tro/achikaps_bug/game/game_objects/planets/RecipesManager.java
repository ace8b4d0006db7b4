/*
 * Holds build costs: one Recipe per planet type, cached the first time it is asked for and taken
 * from that type's sample planet, plus two fixed link recipes. As the requests holder for the
 * recipe editor, it forwards get, set and clear to the currently selected recipe and does nothing
 * while none is selected. All recipes serialize to one comma-separated string of prefix, type and
 * recipe code, which is saved under the "recipes" key and decoded back on load.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.HashMap;
import java.util.Map;

import yio.tro.achikaps_bug.game.EncodeableYio;
import yio.tro.achikaps_bug.game.game_objects.MineralType;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.SavableYio;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeCheatPrice;
import yio.tro.achikaps_bug.game.recipes.RecipeFastLink;
import yio.tro.achikaps_bug.game.recipes.RecipeLink;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_requests.RequestsHolderYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class RecipesManager implements SavableYio, RestorableYio, RequestsHolderYio, EncodeableYio{

    private final SampleManager sampleManager;

    HashMap<Integer, Recipe> recipesPlanets; // type => recipe
    Recipe recipeLinkNormal;
    Recipe recipeLinkFast;
    Recipe currentSelectedRecipe; // initially equal to null


    public RecipesManager(SampleManager sampleManager) {
        this.sampleManager = sampleManager;

        recipesPlanets = new HashMap<>();
        recipeLinkNormal = new RecipeLink();
        recipeLinkFast = new RecipeFastLink();

        currentSelectedRecipe = null;
    }


    /**
     * On a cache miss, the recipe is built from the sample planet and stored. A first call for
     * type 0 creates a RecipePlatformPlanet, and every later call returns that same object, so
     * edits and decoded values persist.
     */
    public Recipe getRecipe(int planetType) {
        Recipe recipe;

        if (recipesPlanets.containsKey(planetType)) {
            recipe = recipesPlanets.get(planetType);
        } else {
            Planet sample = sampleManager.getSample(planetType);
            recipe = sample.getRecipe();
            recipesPlanets.put(planetType, recipe);
        }

        return recipe;
    }


    /**
     * Replaces only the types already cached, all with one shared RecipeCheatPrice instance; types
     * first requested later still get their normal recipe.
     */
    public void activateSmallPriceCheat() {
        Recipe smallRecipe = new RecipeCheatPrice();

        for (Map.Entry<Integer, Recipe> integerRecipeEntry : recipesPlanets.entrySet()) {
            recipesPlanets.put(integerRecipeEntry.getKey(), smallRecipe);
        }
    }


    /**
     * Resets values in place on the cached recipes and the link recipes; the cache itself is kept.
     */
    public void defaultValues() {
        for (Recipe recipe : recipesPlanets.values()) {
            recipe.defaultValues();
        }
        recipeLinkNormal.defaultValues();
        recipeLinkFast.defaultValues();
    }


    @Override
    public int getRequestByType(int mineralType) {
        return currentSelectedRecipe == null ? 0 : currentSelectedRecipe.getRequest(mineralType);
    }


    @Override
    public void setRequestByType(int mineralType, int value) {
        if (currentSelectedRecipe == null) return;
        currentSelectedRecipe.setRequest(mineralType, value);
    }


    @Override
    public int[] getAcceptedMineralTypes() {
        return MineralType.normalMineralTypes;
    }


    /**
     * A fixed limit of 8 for the editor, whichever recipe is selected.
     */
    @Override
    public int getMineralLimit() {
        return 8;
    }


    @Override
    public void clearRequests() {
        if (currentSelectedRecipe == null) return;
        currentSelectedRecipe.clear();
    }


    public void setCurrentSelectedRecipe(Recipe currentSelectedRecipe) {
        this.currentSelectedRecipe = currentSelectedRecipe;
    }


    public Recipe getCurrentSelectedRecipe() {
        return currentSelectedRecipe;
    }


    public Recipe getLinkRecipe(int linkType) {
        // An unknown link type prints a message and falls through to case 0, returning the normal
        // link recipe.
        switch (linkType) {
            default:
                System.out.println("Problem in RecipesManager.getLinkRecipe()");
            case 0:
                return recipeLinkNormal;
            case 1:
                return recipeLinkFast;
        }
    }


    @Override
    public String encode() {
        // Produces text such as "l 0 A,l 1 B,p 17 C," with a trailing comma, where planet entries
        // follow HashMap order. Decoding works only if recipe codes contain no commas or spaces.
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(getRecipeCode("l", 0, recipeLinkNormal)).append(",");
        stringBuilder.append(getRecipeCode("l", 1, recipeLinkFast)).append(",");

        for (Map.Entry<Integer, Recipe> integerRecipeEntry : recipesPlanets.entrySet()) {
            stringBuilder.append(getRecipeCode("p", integerRecipeEntry.getKey(), integerRecipeEntry.getValue())).append(",");
        }

        return stringBuilder.toString();
    }


    private String getRecipeCode(String targetPrefix, int targetType, Recipe recipe) {
        return targetPrefix + " " + targetType + " " + recipe.encode();
    }


    @Override
    public void decode(String source) {
        // String.split drops the empty piece left by encode's final comma.
        String[] split1 = source.split(",");
        for (String s : split1) {
            String[] recipeData = s.split(" ");
            String targetPrefix = recipeData[0];
            // Each entry needs at least three space-separated fields; link entries with types
            // other than 0 and 1 are ignored.
            int targetType = Integer.valueOf(recipeData[1]);
            String recipeCode = recipeData[2];

            if (targetPrefix.equals("l")) {
                switch (targetType) {
                    case 0:
                        recipeLinkNormal.decode(recipeCode);
                        break;
                    case 1:
                        recipeLinkFast.decode(recipeCode);
                        break;
                }
            }

            if (targetPrefix.equals("p")) {
                // Planet entries go through getRecipe, so decoding also adds recipes to the cache
                // for types not used yet.
                Recipe recipe = getRecipe(targetType);
                recipe.decode(recipeCode);
            }
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        root.addChild("recipes", encode());
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        NodeYio<String, String> child = root.getChild("recipes");
        String recipesSource = child.getValue();
        // When the stored value is null or the text "null", decoding is skipped and the current
        // recipes stay as they are.
        if (recipesSource == null || recipesSource.equals("null")) return;
        decode(recipesSource);
    }


    @Override
    public void updateReferences() {

    }
}
