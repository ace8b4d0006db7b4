/*
 * Ties a blessing type to its GameRules flag, its MatchStatistics counter and its text key, using
 * a switch on the type for each. The manager reads isRequirementMet and calls activate, and
 * getRequirementsString builds a progress line from the same counter.
 */
package yio.tro.achikaps_bug.game.blessings;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.MatchStatistics;
import yio.tro.achikaps_bug.menu.LanguagesManager;

/**
 * One blessing. Its type is also its text key ("desc_" + type for the description). It is granted
 * once its match counter reaches the required value while a transmitter stands.
 */
public class BlessingItem {

    public static final String FOUNTAIN = "fountain";
    public static final String FREEDOM = "freedom";
    public static final String ARMOR = "armor";
    BlessingsManager blessingsManager;
    String type;
    /**
     * The target for the counter, fixed at construction.
     */
    int requiredValue;


    public BlessingItem(BlessingsManager blessingsManager, String type, int requiredValue) {
        this.blessingsManager = blessingsManager;
        this.type = type;
        this.requiredValue = requiredValue;
    }


    public String getType() {
        return type;
    }


    /**
     * Reads a shared static flag, so the granted state lives in GameRules rather than in this
     * object. An unknown type is never activated.
     */
    public boolean isActivated() {
        switch (type) {
            default:
                return false;
            case FOUNTAIN:
                return GameRules.blessingFountain;
            case FREEDOM:
                return GameRules.blessingFreedom;
            case ARMOR:
                return GameRules.blessingArmor;
        }
    }


    /**
     * Only ever sets a flag to true; nothing in this class clears one. An unknown type is a no-op.
     */
    void activate() {
        switch (type) {
            default:
                break;
            case FOUNTAIN:
                GameRules.blessingFountain = true;
                break;
            case FREEDOM:
                GameRules.blessingFreedom = true;
                break;
            case ARMOR:
                GameRules.blessingArmor = true;
                break;
        }
    }


    /**
     * Fountain counts built modules, freedom survived waves and armor killed enemies.
     */
    int getCurrentValue() {
        switch (type) {
            default:
                return 0;
            case FOUNTAIN:
                return MatchStatistics.modulesBuilt;
            case FREEDOM:
                return MatchStatistics.wavesSurvived;
            case ARMOR:
                return MatchStatistics.enemiesKilled;
        }
    }


    private String getRequirementKey() {
        // An unknown type falls from default into FOUNTAIN and gets the module key.
        switch (type) {
            default:
            case FOUNTAIN:
                return "player_modules";
            case FREEDOM:
                return "waves_survived";
            case ARMOR:
                return "enemies_killed";
        }
    }


    boolean isRequirementMet() {
        // The check is inclusive: a counter equal to the required value is enough, e.g. 10 waves
        // of 10.
        return getCurrentValue() >= requiredValue;
    }


    /**
     * Example: "waves_survived" text, then 4/10.
     */
    public String getRequirementsString() {
        // Clamped so the line never shows more than the target, e.g. 63 modules of 50 shows 50/50.
        int value = Math.min(getCurrentValue(), requiredValue);
        return LanguagesManager.getInstance().getString(getRequirementKey()) + ": " + value + "/" + requiredValue;
    }
}
