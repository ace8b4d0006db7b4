/*
 * Keeps one prototype Planet for each code in its types array, built through PlanetFactory, and
 * looks up a prototype by type by scanning that list. createSamples must run before getSample,
 * getAllSamples or hasDescription return anything useful, because the constructor only builds an
 * empty list. Recipe lookups go to a RecipesManager that this manager creates and owns. While
 * GameRules.cheatSmallPrice is set, getRecipe instead hands back one shared cheat-price recipe. A
 * static helper turns a numeric planet type into a constant-style name string.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;
import java.util.Iterator;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeCheatPrice;

public class SampleManager {
    GameController gameController;
    /**
     * Filled only by createSamples, in the order of types. getSample scans it from the start, so
     * the first planet with a matching type wins.
     */
    ArrayList<Planet> samples;
    public RecipesManager recipesManager;
    /**
     * Type codes to build samples for, in build order. createTypes sets it once, and getTypes
     * returns this same array rather than a copy.
     */
    private int[] types;
    /**
     * Built once in the constructor and returned by every getRecipe call while the cheat flag is
     * on.
     */
    private final RecipeCheatPrice cheatPrice;


    public SampleManager(GameController gameController) {
        this.gameController = gameController;
        samples = new ArrayList<>();
        recipesManager = new RecipesManager(this);

        cheatPrice = new RecipeCheatPrice();

        // Runs in the constructor so that getTypes and createSamples never see a null array.
        createTypes();
    }


    private void createTypes() {
        // Holds 43 codes between 0 and 43. Code 4 sits after 12 instead of in numeric order, and
        // 15 is not listed, so createSamples never builds a sample for 15.
        types = new int[] {
                0, 1, 2, 3, 5, 6, 7, 8, 9, 10, 11, 12, 4, 13, 14, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26,
                27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43
        };
    }


    public void createSamples() {
        // Clearing first lets this be called again without duplicating samples. Each call replaces
        // the earlier planets with freshly built ones.
        samples.clear();

        for (int i = 0; i < types.length; i++) {
            Planet planet = PlanetFactory.createPlanet(gameController, types[i]);
            samples.add(planet);
        }
    }


    /**
     * Returns the first sample whose type matches, or null when none does. That happens for 15,
     * which is not in types, and for every type before createSamples has run.
     */
    public Planet getSample(int type) {
        Iterator<Planet> iterator = samples.iterator();
        while (iterator.hasNext()) {
            Planet instance = iterator.next();
            if (instance.type == type) return instance;
        }

        return null;
    }


    public ArrayList<Planet> getAllSamples() {
        return samples;
    }


    /**
     * Assumes a sample of this type exists. For a type without one, getSample returns null and the
     * next line throws NullPointerException.
     */
    public boolean hasDescription(int planetType) {
        Planet sample = getSample(planetType);
        return sample.getDescriptionKey() != null;
    }


    /**
     * The flag is read on every call, so toggling GameRules.cheatSmallPrice takes effect at once.
     * While it is on, every type gets the same cheat recipe.
     */
    public Recipe getRecipe(int type) {
        if (GameRules.cheatSmallPrice) {
            return cheatPrice;
        }

        return recipesManager.getRecipe(type);
    }


    /**
     * Resets only the recipes manager and leaves the samples list as it is.
     */
    public void defaultValues() {
        recipesManager.defaultValues();
    }


    public Recipe getLinkRecipe(int linkType) {
        return recipesManager.getLinkRecipe(linkType);
    }


    public int[] getTypes() {
        return types;
    }


    /**
     * Returns "Error" for any code without a case, such as a negative one. Unlike the types array,
     * this switch does cover 15.
     */
    public static String getPlanetTypeName(int type) {
        String result = "Error";
        switch (type) {
            case 0:
                result = "PlanetType.PLATFORM";
                break;
            case 1:
                result = "PlanetType.FACTORY";
                break;
            case 2:
                result = "PlanetType.DEPOSIT";
                break;
            case 3:
                result = "PlanetType.MINE";
                break;
            case 4:
                result = "PlanetType.INVISIBLE";
                break;
            case 5:
                result = "PlanetType.FARM";
                break;
            case 6:
                result = "PlanetType.MEATGRINDER";
                break;
            case 7:
                result = "PlanetType.HOME";
                break;
            case 8:
                result = "PlanetType.STORAGE";
                break;
            case 9:
                result = "PlanetType.LAB";
                break;
            case 10:
                result = "PlanetType.TURRET";
                break;
            case 11:
                result = "PlanetType.ALTAR";
                break;
            case 12:
                result = "PlanetType.MONUMENT";
                break;
            case 13:
                result = "PlanetType.PALACE";
                break;
            case 14:
                result = "PlanetType.OBSTACLE";
                break;
            case 15:
                result = "PlanetType.LINK";
                break;
            case 16:
                result = "PlanetType.LASER";
                break;
            case 17:
                result = "PlanetType.POWER_STATION";
                break;
            case 18:
                result = "PlanetType.ENEMY_SPAWNER";
                break;
            case 19:
                result = "PlanetType.WINDMILL";
                break;
            case 20:
                result = "PlanetType.AMMUNITION";
                break;
            case 21:
                result = "PlanetType.BIOREACTOR";
                break;
            case 22:
                result = "PlanetType.ENEMY_MACHINE_GUN";
                break;
            case 23:
                result = "PlanetType.ENEMY_PLATFORM";
                break;
            case 24:
                result = "PlanetType.AIRPORT";
                break;
            case 25:
                result = "PlanetType.BOMB_WORKSHOP";
                break;
            case 26:
                result = "PlanetType.LIMITER";
                break;
            case 27:
                result = "PlanetType.CARGO_STATION";
                break;
            case 28:
                result = "PlanetType.DRONE_ASSEMBLER";
                break;
            case 29:
                result = "PlanetType.SMELTERY";
                break;
            case 30:
                result = "PlanetType.GARBAGE_FACTORY";
                break;
            case 31:
                result = "PlanetType.FRIEND_PLATFORM";
                break;
            case 32:
                result = "PlanetType.FRIEND_FACTORY";
                break;
            case 33:
                result = "PlanetType.FRIEND_WORKSHOP";
                break;
            case 34:
                result = "PlanetType.FRIEND_TURRET";
                break;
            case 35:
                result = "PlanetType.BIOBAIT";
                break;
            case 36:
                result = "PlanetType.MOTIVATOR";
                break;
            case 37:
                result = "PlanetType.SCIENCE_CENTER";
                break;
            case 38:
                result = "PlanetType.PACIFIER";
                break;
            case 39:
                result = "PlanetType.ENEMY_LASER";
                break;
            case 40:
                result = "PlanetType.TRANSMITTER";
                break;
            case 41:
                result = "PlanetType.SOFTENER";
                break;
            case 42:
                result = "PlanetType.EATERY";
                break;
            case 43:
                result = "PlanetType.COTTAGE";
                break;
        }
        return result;
    }
}
