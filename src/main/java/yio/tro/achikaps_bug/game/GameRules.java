/*
 * Holds one set of game rules in static fields: feature flags, wave and palace timing, and integer
 * recipe lists. It moves these rules in and out of save trees and short text codes. initialize
 * must run first, because it creates the recipe lists that defaultValues then refills in place,
 * and those same list objects stay in use afterwards. Every instance method acts on the shared
 * static state, so any GameRules object saves, loads, encodes or decodes the same values. saveTo
 * and loadFrom pair up through matching child keys in a NodeYio tree. encode and decode pair up
 * through a comma-separated "key value" string that covers only the timing fields and a few flags.
 */
package yio.tro.achikaps_bug.game;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.SavableYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

/**
 * An instance has no fields of its own, so every instance reads and writes the same static rules
 * through the three interfaces.
 */
public class GameRules implements SavableYio, RestorableYio, EncodeableYio{

    public static int difficulty;
    /**
     * defaultValues never resets startingResources; among the methods here only loadFrom assigns
     * it, from the "resources" key.
     */
    public static int startingResources;
    /**
     * The cheat flags start false when the class loads, and no method here assigns them, so
     * defaultValues leaves them as they are.
     */
    public static boolean cheatsEnabled = false;
    public static boolean cheatSmallPrice = false;
    public static boolean cheatUnlockLevels = false;
    public static boolean cheatAutoBalance = false;
    public static boolean enemiesEnabled;
    public static boolean repeatAutoBalance;
    public static boolean electricityEnabled;
    /**
     * defaultValues sets the delay fields in units of 60 per second.
     */
    public static int minWaveDelay;
    public static int maxWaveDelay;
    public static int palaceMinDelay;
    public static int palaceMaxDelay;
    public static int palaceDelta;
    public static int palaceFirstCount;
    public static int waveDelta;
    public static boolean completionTag;
    /**
     * Defaults to -1 in defaultValues.
     */
    public static int lastWaveNumber;
    public static boolean plansDestroyable;
    public static boolean ammunitionEnabled;
    public static int firstWaveNumber;
    public static boolean palaceUnbuildable;
    public static boolean bonesDisabled;
    public static boolean enemyBaseEnabled;
    public static boolean bombingEnabled;
    public static boolean sandboxTasks;
    public static float scaleWidth;
    public static boolean dronesEnabled;
    public static boolean motivatorEnabled;
    public static boolean pacifierEnabled;
    public static boolean mosquitoesEnabled;
    /**
     * Each recipe is a list of integer entries, with a value repeated once for each copy needed.
     * Only initialize assigns new list objects; everything else clears and refills them in place.
     */
    public static ArrayList<Integer> foodRecipe;
    public static ArrayList<Integer> chewingGumRecipe;
    public static ArrayList<Integer> unitRecipe;
    public static ArrayList<Integer> turretAmmoRecipe;
    public static ArrayList<Integer> laserAmmoRecipe;
    public static ArrayList<Integer> airportAmmoRecipe;
    public static ArrayList<Integer> explosiveBombRecipe;
    public static ArrayList<Integer> droneRecipe;
    public static ArrayList<Integer> tsRequestRecipe;
    /**
     * Defaults to "-" and is saved and loaded as a raw string.
     */
    public static String loadedSlotKey;
    public static boolean richDeposits;
    public static boolean gridEnabled;
    public static ArrayList<Integer> gearRecipe;
    public static ArrayList<Integer> recycleJunkRecipe;
    public static ArrayList<Integer> motiveProductionRecipe;
    public static ArrayList<Integer> motiveCarryRecipe;
    public static ArrayList<Integer> motiveDefenseRecipe;
    public static ArrayList<Integer> pacifyRecipe;
    public static ArrayList<Integer> softenRecipe;
    public static ArrayList<Integer> snackRecipe;
    public static ArrayList<Integer> cottageRecipe;
    public static boolean blessingFountain;
    public static boolean blessingFreedom;
    public static boolean blessingArmor;
    public static boolean eateryEnabled;
    public static boolean cottageEnabled;
    public static boolean garbageFactoryEnabled;
    public static boolean transmitterEnabled;


    /**
     * Must run before defaultValues or loadFrom, because both call clear or add on the recipe
     * lists and would throw NullPointerException while the lists are still null. Calling it again
     * swaps in fresh list objects, so lists obtained earlier from getRecipeByResultType stop being
     * the ones that get updated.
     */
    static void initialize() {
        foodRecipe = new ArrayList<Integer>();
        chewingGumRecipe = new ArrayList<Integer>();
        unitRecipe = new ArrayList<Integer>();
        turretAmmoRecipe = new ArrayList<Integer>();
        laserAmmoRecipe = new ArrayList<Integer>();
        airportAmmoRecipe = new ArrayList<Integer>();
        explosiveBombRecipe = new ArrayList<Integer>();
        droneRecipe = new ArrayList<Integer>();
        tsRequestRecipe = new ArrayList<Integer>();
        gearRecipe = new ArrayList<Integer>();
        recycleJunkRecipe = new ArrayList<Integer>();
        motiveProductionRecipe = new ArrayList<Integer>();
        motiveCarryRecipe = new ArrayList<Integer>();
        motiveDefenseRecipe = new ArrayList<Integer>();
        pacifyRecipe = new ArrayList<Integer>();
        softenRecipe = new ArrayList<Integer>();
        snackRecipe = new ArrayList<Integer>();
        cottageRecipe = new ArrayList<Integer>();
        defaultValues();
    }


    /**
     * Resets flags, timing and all eighteen recipe lists to their starting values without
     * replacing the list objects. Fields it does not assign, such as startingResources and the
     * cheat flags, keep their values.
     */
    static void defaultValues(){
        firstWaveNumber = 0;
        enemiesEnabled = true;
        repeatAutoBalance = false;
        richDeposits = false;
        plansDestroyable = true;
        electricityEnabled = false;
        ammunitionEnabled = true;
        palaceUnbuildable = false;
        bonesDisabled = false;
        enemyBaseEnabled = false;
        bombingEnabled = true;
        sandboxTasks = false;
        dronesEnabled = true;
        mosquitoesEnabled = true;
        completionTag = false;
        motivatorEnabled = false;
        pacifierEnabled = false;
        difficulty = 0;
        lastWaveNumber = -1;
        loadedSlotKey = "-";
        // Takes the screen width from GraphicsYio at the moment this runs, so the value depends on
        // when defaults are applied.
        scaleWidth = GraphicsYio.width;
        garbageFactoryEnabled = false;
        transmitterEnabled = false;
        gridEnabled = false;
        blessingArmor = false;
        blessingFountain = false;
        blessingFreedom = false;
        eateryEnabled = true;
        cottageEnabled = true;

        // sec is 60 units and min is 3600. So maxWaveDelay becomes 18000, minWaveDelay 7200,
        // waveDelta 1200, palaceMaxDelay 3600, palaceMinDelay 1800, palaceDelta 300 and
        // palaceFirstCount 10800.
        int sec = 60;
        int min = 60 * sec;

        maxWaveDelay = 300*sec;
        minWaveDelay = 120*sec;
        waveDelta = 20*sec;
        palaceMaxDelay = min;
        palaceMinDelay = 30*sec;
        palaceDelta = 5*sec;
        palaceFirstCount = 180*sec;
        // Each create method clears its list before adding, so calling defaultValues again never
        // stacks new entries on top of earlier ones.
        createFoodRecipe();
        createChewingGumRecipe();
        createUnitRecipe();
        createTurretAmmoRecipe();
        createLaserAmmoRecipe();
        createAirportAmmoRecipe();
        createExplosiveBombRecipe();
        createDroneRecipe();
        createCsRequestRecipe();
        createGearRecipe();
        createRecycleJunkRecipe();
        createMotiveProductionRecipe();
        createMotiveCarryRecipe();
        createMotiveDefenseRecipe();
        createPacifyRecipe();
        createSoftenRecipe();
        createSnackRecipe();
        createCottageRecipe();
    }


    /**
     * Entries are added once per copy needed, so this list ends as [17, 17, 17, 13, 13], five
     * entries in that order.
     */
    private static void createCottageRecipe() {
        cottageRecipe.clear();
        cottageRecipe.add(17);
        cottageRecipe.add(17);
        cottageRecipe.add(17);
        cottageRecipe.add(13);
        cottageRecipe.add(13);
    }


    private static void createSnackRecipe() {
        snackRecipe.clear();
        snackRecipe.add(4);
        snackRecipe.add(4);
        snackRecipe.add(1);
    }


    private static void createSoftenRecipe() {
        softenRecipe.clear();
        softenRecipe.add(16);
    }


    private static void createPacifyRecipe() {
        pacifyRecipe.clear();
        pacifyRecipe.add(15);
    }


    private static void createMotiveDefenseRecipe() {
        motiveDefenseRecipe.clear();
        motiveDefenseRecipe.add(13);
    }


    private static void createMotiveCarryRecipe() {
        motiveCarryRecipe.clear();
        motiveCarryRecipe.add(9);
    }


    private static void createMotiveProductionRecipe() {
        motiveProductionRecipe.clear();
        motiveProductionRecipe.add(5);
    }


    private static void createRecycleJunkRecipe() {
        recycleJunkRecipe.clear();
        // Repeated values are separate entries, so this recipe holds 2 once and 0 twice: [2, 0,
        // 0].
        recycleJunkRecipe.add(2);
        recycleJunkRecipe.add(0);
        recycleJunkRecipe.add(0);
    }


    private static void createGearRecipe() {
        gearRecipe.clear();
        gearRecipe.add(1);
        gearRecipe.add(1);
        gearRecipe.add(1);
        gearRecipe.add(5);
    }


    /**
     * Fills tsRequestRecipe with the single entry 12.
     */
    private static void createCsRequestRecipe() {
        tsRequestRecipe.clear();
        tsRequestRecipe.add(12);
    }


    private static void createDroneRecipe() {
        droneRecipe.clear();
        droneRecipe.add(1);
        droneRecipe.add(7);
        droneRecipe.add(13);
        droneRecipe.add(13);
    }


    private static void createExplosiveBombRecipe() {
        explosiveBombRecipe.clear();
        explosiveBombRecipe.add(8);
        explosiveBombRecipe.add(7);
        explosiveBombRecipe.add(5);
    }


    private static void createAirportAmmoRecipe() {
        airportAmmoRecipe.clear();
        // The loop adds the same value three times, giving [10, 10, 10]; the laser and turret
        // loops below work the same way with 2 and 3 copies.
        for (int i = 0; i < 3; i++) {
            airportAmmoRecipe.add(10);
        }
    }


    private static void createLaserAmmoRecipe() {
        laserAmmoRecipe.clear();
        for (int i = 0; i < 2; i++) {
            laserAmmoRecipe.add(7);
        }
    }


    private static void createTurretAmmoRecipe() {
        turretAmmoRecipe.clear();
        for (int i = 0; i < 3; i++) {
            turretAmmoRecipe.add(8);
        }
    }


    private static void createUnitRecipe() {
        unitRecipe.clear();
        unitRecipe.add(0);
        unitRecipe.add(0);
        unitRecipe.add(0);
        unitRecipe.add(0);
        unitRecipe.add(4);
    }


    private static void createChewingGumRecipe() {
        chewingGumRecipe.clear();
        chewingGumRecipe.add(0);
        chewingGumRecipe.add(4);
        chewingGumRecipe.add(3);
    }


    private static void createFoodRecipe() {
        foodRecipe.clear();
        foodRecipe.add(3);
        foodRecipe.add(3);
        foodRecipe.add(1);
    }


    /**
     * Replaces the contents of ref in place with the values of scr, in array order, so anything
     * holding ref sees the new recipe. An empty array leaves ref empty, and a null argument throws
     * NullPointerException.
     */
    public static void setRecipeWithArray(ArrayList<Integer> ref, int[] scr) {
        ref.clear();
        for (int i = 0; i < scr.length; i++) {
            ref.add(scr[i]);
        }
    }


    /**
     * Maps four result types to their recipe lists: 4 to food, 5 to chewing gum, 6 to unit and 10
     * to explosive bomb. Any other value returns null, so callers must check for it. The returned
     * list is the static field itself, so changing it changes the rule.
     */
    public static ArrayList<Integer> getRecipeByResultType(int resultType) {
        ArrayList<Integer> result = null;
        switch (resultType) {
            case 4:
                result = foodRecipe;
                break;
            case 5:
                result = chewingGumRecipe;
                break;
            case 6:
                result = unitRecipe;
                break;
            case 10:
                result = explosiveBombRecipe;
                break;
        }
        return result;
    }


    /**
     * Restores rules from a node written by saveTo, reading each field from the same child key it
     * was saved under. Most children are read without a null check, so a node missing one of those
     * keys fails with NullPointerException. Only rich_deposits may be absent, and then
     * richDeposits keeps its current value. Fields not read here, such as completionTag,
     * plansDestroyable and the other recipe lists, keep whatever values they already had.
     */
    @Override
    public void loadFrom(NodeYio<String, String> savingNode) {
        // The key wave_timer_is_moving carries enemiesEnabled, and each key here must match the
        // one saveTo writes for the same field.
        enemiesEnabled = savingNode.getChild("wave_timer_is_moving").getBooleanValue();
        repeatAutoBalance = savingNode.getChild("repeat_auto_balance").getBooleanValue();
        minWaveDelay = savingNode.getChild("min_wave_count").getIntValue();
        maxWaveDelay = savingNode.getChild("max_wave_count").getIntValue();
        waveDelta = savingNode.getChild("wave_delta").getIntValue();
        palaceMinDelay = savingNode.getChild("palace_min").getIntValue();
        palaceMaxDelay = savingNode.getChild("palace_max").getIntValue();
        palaceDelta = savingNode.getChild("palace_delta").getIntValue();
        palaceFirstCount = savingNode.getChild("palace_first_count").getIntValue();
        lastWaveNumber = savingNode.getChild("last_wave_number").getIntValue();
        firstWaveNumber = savingNode.getChild("first_wave_number").getIntValue();
        electricityEnabled = savingNode.getChild("electricity").getBooleanValue();
        ammunitionEnabled = savingNode.getChild("ammunition").getBooleanValue();
        palaceUnbuildable = savingNode.getChild("palace_unbuildable").getBooleanValue();
        bonesDisabled = savingNode.getChild("bones").getBooleanValue();
        enemyBaseEnabled = savingNode.getChild("enemy_base").getBooleanValue();
        bombingEnabled = savingNode.getChild("bombing_enabled").getBooleanValue();
        sandboxTasks = savingNode.getChild("sandbox_tasks").getBooleanValue();
        dronesEnabled = savingNode.getChild("drones_enabled").getBooleanValue();
        mosquitoesEnabled = savingNode.getChild("mosquitoes").getBooleanValue();
        blessingFountain = savingNode.getChild("blessing_fountain").getBooleanValue();
        blessingFreedom = savingNode.getChild("blessing_freedom").getBooleanValue();
        blessingArmor = savingNode.getChild("blessing_armor").getBooleanValue();
        eateryEnabled = savingNode.getChild("eatery_enabled").getBooleanValue();
        cottageEnabled = savingNode.getChild("cottage_enabled").getBooleanValue();
        scaleWidth = savingNode.getChild("scale_width").getFloatValue();
        if (scaleWidth == 0) scaleWidth = GraphicsYio.width; // fall back to screen width when not stored
        NodeYio<String, String> node = savingNode.getChild("rich_deposits");
        if (node != null) richDeposits = node.getBooleanValue();
        difficulty = savingNode.getChild("difficulty").getIntValue();
        startingResources = savingNode.getChild("resources").getIntValue();
        // The food, chewing gum and unit recipes are cleared and rebuilt from the stored children
        // in order. An empty stored list therefore leaves an empty recipe, unlike the bomb recipe
        // below.
        foodRecipe.clear();
        NodeYio<String, String> foodNode = savingNode.getChild("food_recipe");
        for (NodeYio<String, String> child : foodNode.getListOfChildren()) {
            foodRecipe.add(child.getIntValue());
        }
        chewingGumRecipe.clear();
        NodeYio<String, String> chewingGumNode = savingNode.getChild("chewing_gum_recipe");
        for (NodeYio<String, String> child : chewingGumNode.getListOfChildren()) {
            chewingGumRecipe.add(child.getIntValue());
        }
        unitRecipe.clear();
        NodeYio<String, String> unitRecipeNode = savingNode.getChild("unit_recipe");
        for (NodeYio<String, String> child : unitRecipeNode.getListOfChildren()) {
            unitRecipe.add(child.getIntValue());
        }
        NodeYio<String, String> bombRecipeNode = savingNode.getChild("explosive_bomb_recipe");
        if (bombRecipeNode.getListOfChildren().size() > 0) { // keep the default recipe when none is stored
            explosiveBombRecipe.clear();
            for (NodeYio<String, String> child : bombRecipeNode.getListOfChildren()) {
                explosiveBombRecipe.add(child.getIntValue());
            }
        }
        loadedSlotKey = savingNode.getChild("loaded_slot_key").getValue();
    }

    /**
     * Has nothing to relink, since every rule is a plain static value.
     */
    @Override
    public void updateReferences() {

    }

    /**
     * Writes each field that loadFrom reads, under the same key. The order of the children does
     * not have to match loadFrom, because loadFrom fetches each child by name.
     */
    @Override
    public void saveTo(NodeYio<String, String> savingNode) {
        savingNode.addChild("wave_timer_is_moving", enemiesEnabled);
        savingNode.addChild("repeat_auto_balance", repeatAutoBalance);
        savingNode.addChild("min_wave_count", minWaveDelay);
        savingNode.addChild("max_wave_count", maxWaveDelay);
        savingNode.addChild("wave_delta", waveDelta);
        savingNode.addChild("palace_min", palaceMinDelay);
        savingNode.addChild("palace_max", palaceMaxDelay);
        savingNode.addChild("palace_delta", palaceDelta);
        savingNode.addChild("palace_first_count", palaceFirstCount);
        savingNode.addChild("last_wave_number", lastWaveNumber);
        savingNode.addChild("rich_deposits", richDeposits);
        savingNode.addChild("difficulty", difficulty);
        savingNode.addChild("resources", startingResources);
        savingNode.addChild("loaded_slot_key", loadedSlotKey);
        savingNode.addChild("first_wave_number", firstWaveNumber);
        savingNode.addChild("electricity", electricityEnabled);
        savingNode.addChild("scale_width", scaleWidth);
        savingNode.addChild("ammunition", ammunitionEnabled);
        savingNode.addChild("palace_unbuildable", palaceUnbuildable);
        savingNode.addChild("bones", bonesDisabled);
        savingNode.addChild("enemy_base", enemyBaseEnabled);
        savingNode.addChild("bombing_enabled", bombingEnabled);
        savingNode.addChild("sandbox_tasks", sandboxTasks);
        savingNode.addChild("drones_enabled", dronesEnabled);
        savingNode.addChild("mosquitoes", mosquitoesEnabled);
        savingNode.addChild("blessing_fountain", blessingFountain);
        savingNode.addChild("blessing_freedom", blessingFreedom);
        savingNode.addChild("blessing_armor", blessingArmor);
        savingNode.addChild("eatery_enabled", eateryEnabled);
        savingNode.addChild("cottage_enabled", cottageEnabled);
        // Each recipe entry becomes a child named x that holds the value, added in list order,
        // which is the order in which loadFrom appends them back. Only these four recipes are
        // saved.
        NodeYio<String, String> foodNode = savingNode.addChild("food_recipe");
        for (Integer integer : foodRecipe) {
            foodNode.addChild("x", integer);
        }
        NodeYio<String, String> chewingGumNode = savingNode.addChild("chewing_gum_recipe");
        for (Integer integer : chewingGumRecipe) {
            chewingGumNode.addChild("x", integer);
        }
        NodeYio<String, String> unitNode = savingNode.addChild("unit_recipe");
        for (Integer integer : unitRecipe) {
            unitNode.addChild("x", integer);
        }
        // The bomb recipe node is written even when the list is empty; loadFrom then sees no
        // children and keeps its current bomb recipe.
        NodeYio<String, String> bombNode = savingNode.addChild("explosive_bomb_recipe");
        for (Integer integer : explosiveBombRecipe) {
            bombNode.addChild("x", integer);
        }
    }


    /**
     * Builds a compact text of key, space, value and comma, repeated for each entry. With default
     * rules it gives "elec false,enem true,fwn 0,wd 1200,min_wd 7200,max_wd 18000,pfc 10800,pd
     * 300,min_pd 1800,max_pd 3600,compl false," including the trailing comma.
     */
    @Override
    public String encode() {
        StringBuilder builder = new StringBuilder();
        addPairCode(builder,"elec", electricityEnabled);
        addPairCode(builder, "enem", enemiesEnabled);
        addPairCode(builder, "fwn", firstWaveNumber);
        addPairCode(builder, "wd", waveDelta);
        addPairCode(builder, "min_wd", minWaveDelay);
        addPairCode(builder, "max_wd", maxWaveDelay);
        addPairCode(builder, "pfc", palaceFirstCount);
        addPairCode(builder, "pd", palaceDelta);
        addPairCode(builder, "min_pd", palaceMinDelay);
        addPairCode(builder, "max_pd", palaceMaxDelay);
        addPairCode(builder, "compl", completionTag);
        return builder.toString();
    }


    /**
     * value is boxed and appended through its string form, so booleans become true or false and
     * ints become their decimal digits. A key must not contain a space or a comma, because decode
     * splits on both.
     */
    private void addPairCode(StringBuilder builder, String key, Object value) {
        builder.append(key).append(" ").append(value).append(",");
    }


    /**
     * Reads back text produced by encode, and every int key must be present. A missing key yields
     * an empty pair: Integer.valueOf on the empty text throws NumberFormatException, while a
     * missing boolean key becomes false. Rules not listed here are left untouched.
     */
    @Override
    public void decode(String code) {
        // String.split drops the trailing empty piece left by the final comma, so every element is
        // one key value pair.
        String[] pairs = code.split(",");
        electricityEnabled = getBooleanFromCode(getPairCode(pairs, "elec"));
        enemiesEnabled = getBooleanFromCode(getPairCode(pairs, "enem"));
        firstWaveNumber = getIntFromCode(getPairCode(pairs, "fwn"));
        waveDelta = getIntFromCode(getPairCode(pairs, "wd"));
        minWaveDelay = getIntFromCode(getPairCode(pairs, "min_wd"));
        maxWaveDelay = getIntFromCode(getPairCode(pairs, "max_wd"));
        palaceFirstCount = getIntFromCode(getPairCode(pairs, "pfc"));
        palaceDelta = getIntFromCode(getPairCode(pairs, "pd"));
        palaceMinDelay = getIntFromCode(getPairCode(pairs, "min_pd"));
        palaceMaxDelay = getIntFromCode(getPairCode(pairs, "max_pd"));
        completionTag = getBooleanFromCode(getPairCode(pairs, "compl"));
    }


    /**
     * Takes everything after the first space. Boolean.valueOf returns true only for "true" in any
     * letter case, so any other text, including empty text, gives false.
     */
    private boolean getBooleanFromCode(String pairCode) {
        int sepIndex = pairCode.indexOf(" ");
        String b = pairCode.substring(sepIndex + 1);
        return Boolean.valueOf(b);
    }


    /**
     * Uses the same extraction as getBooleanFromCode. With no space, indexOf gives -1 and
     * substring(0) keeps the whole string, so the empty result of getPairCode reaches
     * Integer.valueOf unchanged.
     */
    private int getIntFromCode(String pairCode) {
        int sepIndex = pairCode.indexOf(" ");
        String s = pairCode.substring(sepIndex + 1);
        return Integer.valueOf(s);
    }


    /**
     * Returns the first pair whose text before the first space equals idKey exactly, so "wd" does
     * not match "min_wd". A pair without a space makes substring(0, -1) throw
     * StringIndexOutOfBoundsException.
     */
    private String getPairCode(String[] pairs, String idKey) {
        for (String pair : pairs) {
            int sepIndex = pair.indexOf(" ");
            String key = pair.substring(0, sepIndex);
            if (key.equals(idKey)) return pair;
        }

        // The empty string tells the parsers above that the key was not found.
        return "";
    }
}
