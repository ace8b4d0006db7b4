/*
 * Searches the player's planet graph breadth-first from the requesting planet for loose minerals
 * to claim for its open request checks. It starts only when the parent still has a free request
 * check: init clears every planet's wayPointer, tags the parent and (for a storage parent) other
 * storages, and builds the list of open checks. The cycle then dequeues planets, follows
 * non-collapsing links to untagged neighbours, tags each with the planet it was reached from, and
 * offers its stored minerals to the open checks. A claimed mineral gets the parent as applicant,
 * and its route back along the wayPointer chain is stored in the check.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.Mineral;

public class RequestCheckUpdater{

    /**
     * The planet whose request checks are being filled; it is also the search root.
     */
    RequesterPlanet parent;
    /**
     * Set once the parent has no free request checks left, which stops the cycle early.
     */
    private boolean complete;
    GameController gameController;
    /**
     * FIFO queue, so planets are visited in order of link distance from the parent.
     */
    ArrayList<Planet> propagationList;
    /**
     * Open checks still waiting for a mineral in this run; each is dropped once it claims one.
     */
    ArrayList<RequestCheck> currentRequestChecks;


    public RequestCheckUpdater(RequesterPlanet parent) {
        this.parent = parent;
        this.gameController = parent.gameController;
        propagationList = new ArrayList<>();
        currentRequestChecks = new ArrayList<>();
    }


    public void execute(){
        if (!parent.hasFreeRequestChecks()) return;
        init();
        propagationCycle();
    }


    private void propagationCycle() {
        // Ends when every reachable planet has been expanded or when no free checks remain.
        while (!complete && propagationList.size() > 0){
            Planet objectActual = propagationList.get(0);
            propagationList.remove(0);
            propagatePlanet(objectActual);
        }
    }


    private void propagatePlanet(Planet objectActual) {
        for (Link adjoinedLink : objectActual.adjoinedLinks) {
            if (adjoinedLink.isCollapsing()) continue;
            Planet opposite = adjoinedLink.getOpposite(objectActual);
            applyLinkedPlanet(objectActual, opposite);
        }
    }


    private void applyLinkedPlanet(Planet objectActual, Planet opposite) {
        // The tag doubles as the visited mark, so each planet is expanded and its minerals offered
        // at most once per run.
        if (isTagged(opposite)) return;
        tagPlanet(opposite, objectActual);
        propagationList.add(opposite);
        for (Mineral mineral : opposite.getStoredMinerals()) {
            applyMineral(mineral);
        }
    }


    private boolean isTagged(Planet opposite) {
        return opposite.wayPointer != null;
    }


    private boolean applyMineral(Mineral mineral) {
        // Owned minerals are already reserved by a planet and are never taken over.
        if (mineral.isOwned()) return false;
        if (parent == mineral.getApplicant()) return false;
        Planet basePlanet = (Planet) mineral.getBase();
        if (parent instanceof StoragePlanet && ((StoragePlanet) parent).isRequestIgnored(basePlanet.getType(), mineral.getType())) return false;
        // At most one open check claims a given mineral; the first matching check in list order
        // wins.
        for (RequestCheck requestCheck : currentRequestChecks) {
            if (requestCheck.mineralType != mineral.getType()) continue;
            if (!compareMineralApplicantToParent(mineral, requestCheck)) continue;
            changeMineralApplicant(requestCheck, mineral);
            checkToFinishCycle();
            return true;
        }
        return false;
    }


    private boolean compareMineralApplicantToParent(Mineral mineral, RequestCheck requestCheck) {
        // Because && binds tighter than ||, a mineral is taken if its applicant's priority is
        // lower than parent priority plus the check's modifier, or if it is equal and the current
        // applicant is farther away. Example: carry priority 8 with modifier -5 gives 3; an
        // applicant at 2 loses it, and an applicant at 3 loses it only if it is farther away than
        // the parent.
        return mineral.hasApplicant()
                && mineral.getApplicantPriority() == parent.getCarryPriority() + requestCheck.getPriorityModifier()
                && mineral.fastDistanceTo(mineral.getApplicant()) > mineral.fastDistanceTo(parent)
                || mineral.getApplicantPriority() < parent.getCarryPriority() + requestCheck.getPriorityModifier();
    }


    private void checkToFinishCycle() {
        if (!parent.hasFreeRequestChecks()){
            complete = true;
        }
    }


    private void changeMineralApplicant(RequestCheck requestCheck, Mineral mineral) {
        requestCheck.setMineral(mineral);
        // Removed from the open list so the same check cannot claim a second mineral in this run.
        Yio.removeByIterator(currentRequestChecks, requestCheck);
        collectWay(requestCheck, (Planet) mineral.getBase());
        mineral.setApplicant(parent);
    }


    /**
     * Builds the way from the mineral's planet back to the parent, ending at the parent. This
     * relies on the parent being tagged with itself and on each visited planet pointing one step
     * nearer the parent.
     */
    private void collectWay(RequestCheck requestCheck, Planet end) {
        requestCheck.clearWay();
        Planet current = end;
        while (true){
            requestCheck.addWayPoint(current);
            if (current == parent) break;
            current = current.wayPointer;
        }
    }


    private void init() {
        complete = false;
        // Pointers left by an earlier run must be cleared first, or those planets would look
        // visited and be skipped.
        clearWayPointers();
        initPropagationList();
        tagExcessPlanets();
        updateCurrentRequestChecks();
    }


    /**
     * Starts from the parent's checks that have no mineral. Then, for each stored mineral not
     * bound to a check, one open check of that type is dropped, because minerals already stored
     * count against the need.
     */
    private void updateCurrentRequestChecks() {
        currentRequestChecks.clear();
        for (RequestCheck requestCheck : parent.requestChecks) {
            if (requestCheck.hasMineral()) continue;
            Yio.addToEndByIterator(currentRequestChecks, requestCheck);
        }
        for (Mineral mineral : parent.getStoredMinerals()) {
            if (parentHasRequestCheckWithThisMineral(mineral)) continue;
            RequestCheck currentRequestCheck = getCurrentRequestCheckByMineralType(mineral.getType());
            Yio.removeByIterator(currentRequestChecks, currentRequestCheck);
        }
    }


    private boolean parentHasRequestCheckWithThisMineral(Mineral mineral) {
        for (RequestCheck requestCheck : parent.requestChecks) {
            if (requestCheck.getMineral() == mineral) return true;
        }
        return false;
    }


    private RequestCheck getCurrentRequestCheckByMineralType(int mineralType) {
        for (RequestCheck currentRequestCheck : currentRequestChecks) {
            if (currentRequestCheck.mineralType == mineralType) return currentRequestCheck;
        }
        return null;
    }


    private void tagExcessPlanets() {
        // Tagging the parent with itself marks it visited and gives collectWay its stop condition.
        tagPlanet(parent, parent);
        tagStoragePlanets();
    }

    // type 8 is the storage planet: other storages are excluded from the search
    private void tagStoragePlanets() {
        if (parent.isNot(8)) return;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet == parent) continue;
            if (planet.isNot(8)) continue;
            // Tagged storages are never enqueued, so neither their stored minerals nor planets
            // reachable only through them are searched.
            tagPlanet(planet, parent);
        }
    }


    private void initPropagationList() {
        propagationList.clear();
        propagationList.add(parent);
    }


    private void tagPlanet(Planet planet, Planet value) {
        planet.wayPointer = value;
    }


    private void clearWayPointers() {
        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            playerPlanet.wayPointer = null;
        }
    }

}
