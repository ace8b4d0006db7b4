/*
 * Base class for the five unit workgroups, each held as a static shared instance with an index
 * 0–4. These indexes are the same slots that the auto-balance distribution array uses. Subclasses
 * set their index in initIndex and override the no-op hooks for task requests, group assignment
 * and planet completion.
 */
package yio.tro.achikaps_bug.game.workgroups;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

public abstract class Workgroup {

    public static final WorkgroupIdle workgroupIdle = new WorkgroupIdle();
    public static final WorkgroupBuild workgroupBuild = new WorkgroupBuild();
    public static final WorkgroupCarry workgroupCarry = new WorkgroupCarry();
    public static final WorkgroupCultivate workgroupCultivate = new WorkgroupCultivate();
    public static final WorkgroupDefend workgroupDefend = new WorkgroupDefend();
    public static final int INDEX_IDLE = 0;
    public static final int INDEX_BUILD = 1;
    public static final int INDEX_CARRY = 2;
    public static final int INDEX_CULTIVATE = 3;
    public static final int INDEX_DEFENSE = 4;
    protected int index;

    public Workgroup() {
        initIndex();
    }


    /**
     * Any index outside 0–4 falls through the default label to the idle group.
     */
    public static Workgroup getWorkgroupByIndex(int index) {
        switch (index) {
            default:
            case INDEX_IDLE:
                return workgroupIdle;
            case INDEX_BUILD:
                return workgroupBuild;
            case INDEX_CARRY:
                return workgroupCarry;
            case INDEX_CULTIVATE:
                return workgroupCultivate;
            case INDEX_DEFENSE:
                return workgroupDefend;
        }
    }


    /**
     * Runs from the base constructor before subclass field initializers, so an implementation must
     * not rely on its own instance fields.
     */
    protected abstract void initIndex();


    /**
     * Returns the first living unit in the filter group, in list order, or null if there is none.
     */
    public Unit findMostSuitableUnit(ArrayList<Unit> units, Workgroup filter) {
        for (Unit unit : units) {
            if (!unit.isAlive()) continue;
            if (unit.getWorkgroup() != filter) continue;
            return unit;
        }

        return null;
    }


    public boolean planetSuits(Planet planet) {
        return false;
    }


    public void unitAsksForTask(Unit unit) {

    }


    public void onSet(Unit unit) {

    }


    /**
     * Unlike findMostSuitableUnit, this does not skip units that are not alive.
     */
    public boolean isWorkgroupEmpty(ArrayList<Unit> units, Workgroup workgroup) {
        for (Unit unit : units) {
            if (unit.getWorkgroup() == workgroup) return false;
        }

        return true;
    }


    public void notifyAboutPlanetCompletion(Planet planet) {

    }


    public int getIndex() {
        return index;
    }

}
