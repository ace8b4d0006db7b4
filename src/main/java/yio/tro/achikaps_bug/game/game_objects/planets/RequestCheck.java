/*
 * Tracks one pending mineral request from a requester planet: the mineral type wanted, the mineral
 * found for it, and the planets it must pass through, with target being the most recently added
 * one. A null mineral means the request is still open. reset and onCancel release the mineral's
 * applicant claim, whereas softReset only forgets the mineral. checkRelevance drops the mineral if
 * any planet on the way has died, unless the mineral already sits at the target.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.game_objects.Mineral;

public class RequestCheck {

    int mineralType; // indicates request type
    Mineral mineral; // indicates that request is successful
    Planet target; // last added way point
    ArrayList<Planet> way;
    int priorityModifier;


    public RequestCheck() {
        // -1 means no type has been set yet.
        mineralType = -1;
        mineral = null;
        target = null;
        way = new ArrayList<>();
        priorityModifier = 0;
    }


    public boolean hasMineral() {
        return mineral != null;
    }


    void softReset() {
        mineral = null;
    }


    public void reset() {
        if (mineral != null) mineral.resetApplicant();

        softReset();
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
    }


    public void setMineral(Mineral mineral) {
        this.mineral = mineral;
    }


    public Mineral getMineral() {
        return mineral;
    }


    public void clearWay() {
        way.clear();
    }


    public void addWayPoint(Planet planet) {
        // Calling add on a fresh list iterator inserts at index 0, so way holds the newest point
        // first while target holds the latest one.
        way.listIterator().add(planet);
        target = planet;
    }


    public void onCancel() {
        if (hasMineral()) mineral.resetApplicant();
    }


    public void checkRelevance() {
        if (mineral == null) return;

        // A mineral whose base is already the target needs no check of the way.
        if (mineral.getBase() == target) return;

        for (Planet planet : way) {
            if (planet.isAlive()) continue;

            // One dead planet on the way is enough to release the mineral; the loop stops there.
            reset();
            break;
        }
    }


    public int getPriorityModifier() {
        return priorityModifier;
    }


    public void setPriorityModifier(int priorityModifier) {
        this.priorityModifier = priorityModifier;
    }


    @Override
    public String toString() {
        return "[" + Mineral.getName(mineralType) + "(" + priorityModifier + "), " + mineral + ", way = " + way.size() + "]";
    }
}
