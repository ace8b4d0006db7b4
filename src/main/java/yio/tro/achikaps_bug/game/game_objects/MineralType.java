/*
 * Integer codes 0 to 17 for mineral kinds, with NUMBER_OF_MINERAL_TYPES as their count, plus a
 * list of the ordinary kinds.
 */
package yio.tro.achikaps_bug.game.game_objects;

public class MineralType {

    public static final int PEARL = 0;
    public static final int METAL = 1;
    public static final int JUNK = 2;
    public static final int MEAT = 3;
    public static final int FOOD = 4;
    public static final int CHEWING_GUM = 5;
    public static final int FAKE_UNIT = 6;
    public static final int BATTERY = 7;
    public static final int AMMO = 8;
    public static final int BONE = 9;
    public static final int EXPLOSIVE_BOMB = 10;
    public static final int FAKE_ARROW = 11;
    public static final int CARGO_DRONE = 12;
    public static final int GEAR = 13;
    public static final int FAKE_NOTHING = 14;
    public static final int PILL = 15;
    public static final int CANDY = 16;
    public static final int SNACK = 17;
    /**
     * Equals the highest code plus one, so it works as an array size or a loop bound over all
     * codes.
     */
    public static final int NUMBER_OF_MINERAL_TYPES = 18;

    /**
     * Fifteen codes in their own order; the three FAKE_ codes (UNIT, ARROW, NOTHING) are left out.
     */
    public static final int[] normalMineralTypes = {
            JUNK,
            METAL,
            EXPLOSIVE_BOMB,
            PEARL,
            MEAT,
            FOOD,
            CHEWING_GUM,
            BATTERY,
            AMMO,
            BONE,
            CARGO_DRONE,
            GEAR,
            PILL,
            CANDY,
            SNACK
    };
}
