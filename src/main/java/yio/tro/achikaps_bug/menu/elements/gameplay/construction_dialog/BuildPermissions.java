/*
 * Decides whether a building type, given as its integer code, may be built under the current
 * GameRules flags; codes without a case are always allowed.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog;

import yio.tro.achikaps_bug.game.GameRules;

public class BuildPermissions {

    /**
     * Starts from true, so any code missing from the switch is permitted, including unknown or
     * negative ones; each case replaces the result with exactly one rule.
     */
    public static boolean isAllowed(int buildingType) {
        boolean result = true;
        switch (buildingType) {
            default:
                break;
            case 17: // power station
                result = GameRules.electricityEnabled;
                break;
            case 20: // ammunition
                // Ammunition stays available when either flag is on, so ammunition off with
                // bombing on still gives true.
                result = GameRules.ammunitionEnabled || GameRules.bombingEnabled;
                break;
            case 24: // airport
                result = GameRules.bombingEnabled;
                break;
            case 25: // bomb workshop
                result = GameRules.bombingEnabled;
                break;
            case 11: // altar
                // Inverted flag: altar and bioreactor are both blocked when bonesDisabled is set.
                result = !GameRules.bonesDisabled;
                break;
            case 21: // bioreactor
                result = !GameRules.bonesDisabled;
                break;
            case 13: // palace
                // Palace also uses an inverted flag, so it is allowed unless palaceUnbuildable is
                // true.
                result = !GameRules.palaceUnbuildable;
                break;
            case 30: // garbage factory
                result = GameRules.garbageFactoryEnabled;
                break;
            case 27: // cargo station
                result = GameRules.dronesEnabled;
                break;
            case 28: // drone assembler
                result = GameRules.dronesEnabled;
                break;
            case 36: // motivator
                result = GameRules.motivatorEnabled;
                break;
            case 38: // pacifier
                result = GameRules.pacifierEnabled;
                break;
            case 40: // transmitter
                result = GameRules.transmitterEnabled;
                break;
            case 35: // biobait
                result = GameRules.mosquitoesEnabled;
                break;
            case 42: // eatery
                result = GameRules.eateryEnabled;
                break;
            case 43: // cottage
                result = GameRules.cottageEnabled;
                break;
        }
        return result;
    }

}
