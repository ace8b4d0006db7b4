/*
 * Shared queue of minerals waiting to be carried, held as one lazily created instance. Minerals
 * enter when an applicant is set and leave when it is lost. Before queueing, addMineral tries to
 * hand the mineral straight to a free cargo drone or a nearby idle carry unit, and queues it only
 * if neither is available. The list is kept in descending applicant priority with first-in order
 * among equal priorities, which CarryMineralFinder relies on when it scans from the front.
 */
package yio.tro.achikaps_bug.game.workgroups;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.cargo_drones.CargoDrone;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.RequesterPlanet;
import yio.tro.achikaps_bug.game.tasks.UseTaskManager;

public class RequestQueue {

    public ArrayList<Mineral> minerals;
    private static RequestQueue instance;
    private GameController gameController;
    private ListIterator<Mineral> iterator;


    public RequestQueue() {
        minerals = new ArrayList<>();
    }


    public static RequestQueue getInstance() {
        if (instance == null) {
            instance = new RequestQueue();
        }

        return instance;
    }


    /**
     * A queued mineral is worth carrying only if it is unowned, sits on a planet, is not already
     * at its applicant, and the applicant has room.
     */
    public static boolean isValid(Mineral mineral) {
        return !mineral.isOwned()
                && mineral.getBase() instanceof Planet
                && mineral.getBase() != mineral.getApplicant()
                && mineral.getApplicant().canFitMoreMinerals();
    }


    /**
     * Must run before any mineral is added, since tryToGiveTaskImmediately reads gameController.
     */
    public void defaultValues(GameController gameController) {
        this.gameController = gameController;
        minerals.clear();
    }


    public void onApplicantSet(Mineral mineral) {
        addMineral(mineral);
    }


    public void onApplicantLost(Mineral mineral) {
        removeMineral(mineral);
    }


    /**
     * Removing and re-adding moves the mineral to the position matching its new priority.
     */
    public void onApplicantChanged(Mineral mineral) {
        removeMineral(mineral);
        addMineral(mineral);
    }


    private void addMineral(Mineral mineral) {
        // first order
        if (tryToGiveTaskImmediately(mineral)) return;

        // second order
        iterator = minerals.listIterator();

        while (iterator.hasNext()) {
            Mineral current = iterator.next();

            // Skips entries of equal or higher priority, so the new mineral goes after them.
            // Example: inserting priority 5 into [5, 5, 3] steps back before the 3, giving [5, 5,
            // 5, 3].
            if (mineral.getApplicantPriority() <= current.getApplicantPriority()) continue;

            if (mineral.getApplicantPriority() > current.getApplicantPriority()) {
                iterator.previous();
            }

            break;
        }

        // If the loop ran off the end (all existing priorities are higher or equal, or the list is
        // empty), the iterator is at the tail and the mineral is appended.
        iterator.add(mineral);
    }


    private boolean tryToGiveTaskImmediately(Mineral mineral) {
        // For gameMode 3 nothing is assigned immediately and every mineral is queued.
        if (gameController.gameMode == 3) return false;

        // Drones are tried before units; a mineral handed to either is not placed in the queue at
        // all.
        CargoDrone freeDrone = gameController.cargoDronesManager.getFreeDrone(mineral.position);
        if (freeDrone != null) {
            giveTaskToDrone(mineral, freeDrone);
            return true;
        }

        Unit suitableCarryUnit = gameController.unitsManager.carryUnitFinder.getSuitableCarryUnit(mineral);
        if (suitableCarryUnit != null) {
            suitableCarryUnit.setTask(UseTaskManager.getInstance().getTaskCarryMineral(mineral));
            return true;
        }

        return false;
    }


    private void giveTaskToDrone(Mineral mineral, CargoDrone freeDrone) {
        RequesterPlanet applicant = mineral.getApplicant();

        freeDrone.setTask(mineral, applicant);
    }


    private void doShowRequestQueue() {
        System.out.println("");
        System.out.println("Request queue:");
        for (Mineral mineral : minerals) {
            System.out.println(mineral.getApplicantPriority() + ". " + mineral);
        }
    }


    private void removeMineral(Mineral mineral) {
        Yio.removeByIterator(minerals, mineral);
    }
}
