/*
 * Tracks one slot of a build recipe: the mineral type it waits for, whether a unit or reservation
 * fills it, which unit and mineral are involved, and whether delivery succeeded. Quests reset a
 * slot when its unit or mineral is lost.
 */
package yio.tro.achikaps_bug.game.quests;

import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;

public class HireCheck {
    boolean hired;
    boolean success;
    Unit unit;
    Mineral mineral;
    int mineralType; // type of mineral this check is waiting for, -1 if not set


    public HireCheck() {
        resetHireStatus();
        mineralType = -1;
    }


    public void resetHireStatus() {
        setHire(false, null, null);
        setSuccess(false);
    }


    public void setHire(boolean hired, Unit unit, Mineral mineral) {
        this.hired = hired;
        this.unit = unit;
        this.mineral = mineral;
    }


    public void setSuccess(boolean success) {
        this.success = success;
    }


    @Override
    public String toString() {
        String s = super.toString();
        String stringHired = "+";
        if (!hired) stringHired = "-";

        String stringSuccess = "+";
        if (!success) stringSuccess = "-";

        // Keeps only the "@hash" part of the default string, then shows hired and success as + or
        // -, for example "[Hire check @1f: +- mineral - unit]".
        return "[Hire check " + s.substring(s.indexOf("@")) + ": "
                + stringHired
                + stringSuccess
                + " " + mineral + " - " + unit + "]";
    }
}
