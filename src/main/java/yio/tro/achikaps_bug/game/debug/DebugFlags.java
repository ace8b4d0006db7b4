/*
 * DebugFlags holds global switches for debug features, all false by default, which any code can
 * read or set because they are static and mutable.
 */
package yio.tro.achikaps_bug.game.debug;

public class DebugFlags {

    public static boolean showFpsInfo = false;
    public static boolean levelsUnlocked = false;
    public static boolean showPosMap = false;
    public static boolean showConditionArea = false;
    public static boolean glProfilerEnabled = false;
    public static boolean showTouchAreas = false;
    public static boolean showUniqueCampaignLevels = false;
    public static boolean showPlanetInfoOnTap = false;
    public static boolean showMotivatedPlanets = false;
    public static boolean logEnabled = false;

}
