/*
 * Integer work-priority constants for planet kinds; BOMB_WORKSHOP is derived as 8 − 1 = 7, and
 * TurretPlanet uses REQUESTER_PLANET − 2.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

public class WorkPriority {

    public static final int DEFAULT = 10;
    public static final int REQUESTER_PLANET = 8;
    public static final int FARM_PLANET = 9;
    public static final int LAB = 9;
    public static final int MEAT_GRINDER = 9;
    public static final int HOME_PLANET = 8;
    public static final int BOMB_WORKSHOP = REQUESTER_PLANET - 1;

}
