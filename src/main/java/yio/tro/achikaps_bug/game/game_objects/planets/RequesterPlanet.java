/*
 * Base for planets that keep per-mineral-type requests and fill them through RequestCheck slots.
 * Parallel arrays hold, per request index, the mineral type, the wanted amount and the stored
 * amount, and requestChecks holds one slot per wanted mineral, plus lower-priority duplicates made
 * from a recipe or a save. A repeating timer driven by move runs RequestCheckUpdater, which binds
 * loose minerals to free slots. Adding and removing stored minerals keep the quantities, the
 * reservation counter and the slots in step. Subclasses supply the request types and the carry
 * priority.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;
import java.util.HashMap;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.planets.info_plates.RecipePlate;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public abstract class RequesterPlanet extends WorkablePlanet{



    public static final int MIN_UPDATER_LIMIT = 30;
    /**
     * Slots kept free of request checks so room remains in storage.
     */
    public static final int FREE_SPACE_FOR_PRODUCTION_RESULTS = 3;


    /**
     * Wanted count per request index; requestTypes gives the mineral type at the same index.
     */
    int[] requests;
    int[] requestTypes;
    /**
     * Starts as the sum of all requests and drops by one for each stored mineral reserved by this
     * planet.
     */
    private int numberOfInactiveRequests;

    /**
     * Stored minerals counted per request index; types that are not requested are not counted.
     */
    int[] quantities;
    ArrayList<RequestCheck> requestChecks;
    RequestCheckUpdater requestCheckUpdater = new RequestCheckUpdater(this);
    RepeatYio<RequesterPlanet> repeatUpdateRequestChecks;


    public RequesterPlanet(GameController gameController, int requestNumber) {
        super(gameController);
        createRequestArrays(requestNumber);
        initRequestsAndTypes();
        resetNumberOfInactiveRequests();
        // Each planet gets a period from 240 to 359, which keeps different planets from all
        // running the search on the same tick.
        int updateFrequency = 240 + YioGdxGame.random.nextInt(120);
        repeatUpdateRequestChecks = new RepeatYio<RequesterPlanet>(this, updateFrequency, 1) {
            @Override
            public void performAction() {
                RequesterPlanet.this.performUpdateOfRequestChecks();
            }
        };
    }


    protected void performUpdateOfRequestChecks() {
        if (!canRequestMinerals()) return;
        if (!needsMoreMinerals()) return;
        requestCheckUpdater.execute();
    }


    protected boolean canRequestMinerals() {
        return isActive();
    }


    protected abstract void initRequestsAndTypes();


    public void resetNumberOfInactiveRequests() {
        numberOfInactiveRequests = 0;
        for (int i = 0; i < requests.length; i++) {
            numberOfInactiveRequests += requests[i];
        }
    }


    private void createRequestArrays(int requestNumber) {
        // With zero request types the arrays stay null; initRequestsByRecipe may call this again
        // later and replace them.
        if (requestNumber > 0) {
            requests = new int[requestNumber];
            requestTypes = new int[requestNumber];
            quantities = new int[requestNumber];
            requestChecks = new ArrayList<>();
            clearQuantities();
        }
    }


    protected void initRequestsByRecipe(ArrayList<Integer> recipe) {
        // Counts each mineral type in the recipe. Example: recipe [2, 2, 5] gives {2: 2, 5: 1}, so
        // two request indices get requests 2 and 1, and setRequest adds three checks. The index
        // order follows the HashMap's key iteration.
        HashMap<Integer, Integer> map = new HashMap<>();

        for (Integer m : recipe) {
            if (map.containsKey(m)) {
                Integer value = map.get(m);
                map.put(m, value + 1);
            } else {
                map.put(m, 1);
            }
        }

        int i = 0;
        createRequestArrays(map.keySet().size());
        for (Integer m : map.keySet()) {
            requestTypes[i] = m;
            setRequest(i, map.get(m));
            i++;
        }

        makeRcDuplicates();
    }


    private void makeRcDuplicates() {
        // The size is read before the loop, so the checks added here are not themselves
        // duplicated. With -5, a duplicate takes over a mineral only from applicants below carry
        // priority minus 5, or equal to it and farther away.
        int size = requestChecks.size();
        for (int i = 0; i < size; i++) {
            RequestCheck src = requestChecks.get(i);
            addRequestCheck(src.mineralType, -5);
        }
    }


    protected boolean needsMoreMinerals() {
        return true;
    }


    public boolean isThisTypeRequested(int mineralType) {
        for (int i = 0; i < requestTypes.length; i++) {
            if (requestTypes[i] == mineralType) return true;
        }
        return false;
    }


    protected void removeRequestedMinerals() {
        for (int i = 0; i < requests.length; i++) {
            // Burns requests[i] reserved minerals of each type. A missing reserved mineral is
            // logged along with any free or stored mineral of that type, and then reported through
            // notifyAboutBug.
            for (int j = 0; j < requests[i]; j++) {
                Mineral mineral = getReservedMineral(requestTypes[i], this);
                if (mineral == null) {
                    System.out.println("Detected bug in RequesterPlanet.removeRequestedMinerals(): " + this);
                    Mineral freeMineral = getFreeMineral(requestTypes[i]);
                    System.out.println(" > free mineral = " + freeMineral);
                    if (freeMineral == null) {
                        if (getMineral(requestTypes[i]) != null) {
                            System.out.println(" > at the same time planet contains: " + getMineral(requestTypes[i]));
                        }
                    }
                    gameController.notifyAboutBug();
                }
                burnMineral(mineral);
            }
        }
        // The requests become inactive again once their minerals are consumed.
        resetNumberOfInactiveRequests();
    }


    public int getReqIndexByMineralType(int mineralType) {
        for (int i = 0; i < requestTypes.length; i++) {
            if (mineralType == requestTypes[i]) return i;
        }
        return -1;
    }


    @Override
    public void showPlanetInConsole() {
        super.showPlanetInConsole();
        System.out.println("* Request checks(" + requestChecks.size() + "): ");
        for (RequestCheck requestCheck : requestChecks) {
            System.out.println("    - " + requestCheck);
        }
    }


    private void clearQuantities() {
        for (int i = 0; i < quantities.length; i++) {
            quantities[i] = 0;
        }
    }


    private void increaseQuantity(Mineral mineral) {
        int reqIndex = getReqIndexByMineralType(mineral.getType());
        if (reqIndex == -1) return;
        quantities[reqIndex]++;
    }


    private void decreaseQuantity(Mineral mineral) {
        int reqIndex = getReqIndexByMineralType(mineral.getType());
        if (reqIndex == -1) return;
        quantities[reqIndex]--;
    }


    protected boolean compareQuantitiesToRequests() {
        for (int i = 0; i < quantities.length; i++) {
            // True only when every requested type has at least its wanted amount stored.
            if (quantities[i] < requests[i]) return false;
        }
        return true;
    }


    public boolean isQuantityBiggerThanRequest(int reqIndex) {
        return quantities[reqIndex] > requests[reqIndex];
    }


    @Override
    public int getAssignWorkPriority() {
        return 8;
    }


    public void setRequest(int index, int value) {
        // A request is capped at the planet's mineral limit.
        if (value > mineralsLimit) {
            System.out.println("Warning! Something wrong in RequesterPlanet.setRequest()");
            value = mineralsLimit;
        }

        requests[index] = value;
        updateRequestChecks(index);
    }


    public void clearRequests() {
        for (int i = 0; i < requests.length; i++) {
            setRequest(i, 0);
        }
    }


    public void setRequestByType(int mineralType, int request) {
        int index = getReqIndexByMineralType(mineralType);
        if (index == -1) return;
        setRequest(index, request);
    }


    protected void clearRequestChecks() {
        requestChecks.clear();
    }


    public void checkRequestsRelevance() {
        for (RequestCheck requestCheck : requestChecks) {
            requestCheck.checkRelevance();
        }
    }


    void updateRequestChecks(int reqIndex) {
        // Counts checks of this type, the duplicates made by makeRcDuplicates included. Example:
        // request raised to 3 with 1 check present adds 2 checks.
        int c = 0;
        for (RequestCheck requestCheck : requestChecks) {
            if (requestCheck.mineralType == requestTypes[reqIndex]) c++;
        }
        if (requests[reqIndex] > c) {
            addSomeRequestChecks(reqIndex, requests[reqIndex] - c);
        } else {
            removeSomeRequestChecks(reqIndex, c - requests[reqIndex]);
        }
    }


    private void addSomeRequestChecks(int reqIndex, int quantity) {
        for (int i = 0; i < quantity; i++) {
            addRequestCheck(requestTypes[reqIndex], 0);
        }
    }


    private void addRequestCheck(int mineralType, int priorityModifier) {
        // Checks beyond the limit are silently not created. Example: mineralsLimit 10 allows at
        // most 7 checks, since 7 + 3 reaches 10.
        if (isRequestCheckLimitReached()) return;

        RequestCheck requestCheck = new RequestCheck();
        requestCheck.setMineralType(mineralType);
        requestCheck.setPriorityModifier(priorityModifier);
        requestChecks.add(requestCheck);
    }


    protected boolean isRequestCheckLimitReached() {
        return requestChecks.size() + FREE_SPACE_FOR_PRODUCTION_RESULTS >= mineralsLimit;
    }


    private void removeSomeRequestChecks(int reqIndex, int quantity) {
        // By default requests are not mutable, so lowering a request leaves its checks in place.
        if (!areRequestsMutable()) return;
        for (int i = 0; i < quantity; i++) {
            // Scans from the end, so the most recently added check of the type is cancelled first.
            for (int j = requestChecks.size() - 1; j >= 0; j--) {
                RequestCheck requestCheck = requestChecks.get(j);
                if (requestCheck.mineralType == requestTypes[reqIndex]) {
                    requestCheck.onCancel();
                    requestChecks.remove(j);
                    break;
                }
            }
        }
    }


    public void onMineralApplicantLost(Mineral mineral) {
        for (RequestCheck requestCheck : requestChecks) {
            if (requestCheck.mineral != mineral) continue;
            // Only the first check holding the mineral is reset.
            requestCheck.softReset();
            break;
        }
    }


    protected boolean areRequestsMutable(){
        return false;
    }


    public int[] getRequests() {
        return requests;
    }


    public int[] getRequestTypes() {
        return requestTypes;
    }


    @Override
    public boolean hasWorkToDo() {
        return active && canFitMoreMinerals();
    }


    @Override
    public void move() {
        super.move();

        repeatUpdateRequestChecks.move();
    }


    @Override
    public boolean acceptsMineral(int mineralType) {
        int index = getReqIndexByMineralType(mineralType);
        if (index == -1) return false;
        // Once a type's request is met, more of it fits only if free space exceeds the pending
        // inactive requests. Example: limit 10, 7 stored, 3 inactive gives free space 3, which is
        // not more than 3, so it is refused.
        if (quantities[index] >= requests[index]) {
            int freeSpace = mineralsLimit - storedMinerals.size();
            if (freeSpace <= numberOfInactiveRequests) return false;
        }
        return true;
    }


    @Override
    public boolean addStoredMineral(Mineral mineral) {
        boolean retVal = super.addStoredMineral(mineral);
        if (!retVal) return false;

        increaseQuantity(mineral);
        checkToReserveMineral(mineral);

        return true;
    }


    protected void checkToReserveMineral(Mineral mineral) {
        // Unrequested types are kept in storage but are never reserved.
        if (!isThisTypeRequested(mineral.getType())) return;
        if (!needToReserveJustAddedMineral(mineral)) return;
        numberOfInactiveRequests--;
        mineral.setOwner(this);
        onMineralReserved(mineral);
        updateInfoPlate();
    }


    protected boolean needToReserveJustAddedMineral(Mineral mineral) {
        // Sums the shortfall of every other requested type; the mineral's own type is skipped.
        int need = 0;
        for (int i = 0; i < requests.length; i++) {
            if (requestTypes[i] == mineral.getType()) continue;
            int delta = requests[i] - quantities[i];
            if (delta > 0) need += delta;
        }

        int freeSpace = mineralsLimit - countMinerals(this);

        // Reserves only if, after this mineral, the shortfall of the other types still fits.
        // Example: limit 10, countMinerals(this) 6, need 3 gives free space 4, and 4 - 1 >= 3, so
        // it reserves.
        return freeSpace - 1 >= need;
    }


    private void onMineralReserved(Mineral mineral) {
        // A check that already holds this mineral (for instance, one that brought it here) keeps
        // it, and no second check is bound.
        for (RequestCheck requestCheck : requestChecks) {
            if (requestCheck.mineral != mineral) continue;
            return;
        }
        for (RequestCheck requestCheck : requestChecks) {
            if (requestCheck.hasMineral()) continue;
            if (requestCheck.mineralType != mineral.getType()) continue;
            requestCheck.setMineral(mineral);
            return;
        }
    }


    @Override
    public boolean removeStoredMineral(Mineral mineral) {
        boolean retVal = super.removeStoredMineral(mineral);
        if (!retVal) return false;

        decreaseQuantity(mineral);

        // Brings the next request search forward so the freed slot gets refilled soon.
        repeatUpdateRequestChecks.setCountDown(5);

        for (RequestCheck requestCheck : requestChecks) {
            if (requestCheck.mineral != mineral) continue;
            requestCheck.reset();
            break;
        }

        return true;
    }


    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        if (!active){
            onDeactivated();
        } else {
            onActivated();
        }
    }


    protected void onActivated() {
        tryToReserveStoredMinerals();
    }


    private void tryToReserveStoredMinerals() {
        // Reactivation re-runs the reservation test for each stored mineral that no one owns.
        for (Mineral storedMineral : storedMinerals) {
            if (storedMineral.isOwned()) continue;
            checkToReserveMineral(storedMineral);
        }
    }


    protected void onDeactivated() {
        // Releases the applicant claim on each mineral held by a check, so other planets can take
        // it while this one is inactive.
        for (RequestCheck requestCheck : requestChecks) {
            if (!requestCheck.hasMineral()) continue;
            requestCheck.mineral.resetApplicant();
        }
    }


    @Override
    public void updateInfoPlate() {
        if (infoPlate == null) return;
        infoPlate.updateByResourcePlanet();
    }


    public boolean hasFreeRequestChecks() {
        // The updater relies on this both to start a search and to end it once every check holds a
        // mineral.
        for (RequestCheck requestCheck : requestChecks) {
            if (!requestCheck.hasMineral()) return true;
        }
        return false;
    }


    public abstract int getCarryPriority();


    public ArrayList<RequestCheck> getRequestChecks() {
        return requestChecks;
    }


    public void setRecipePlate(ArrayList<Integer> recipe, int mineralType) {
        infoPlate = new RecipePlate(this);
        infoPlate.setProductionRecipe(recipe, mineralType);
        infoPlate.setOwnerFilter(this);
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);

        // Each value is stored under its array index as a string key; loadFrom reads the same keys
        // back.
        NodeYio<String, String> requestsNode = node.addChild("requests");
        for (int i = 0; i < requests.length; i++) {
            requestsNode.addChild("" + i, "" + requests[i]);
        }

        NodeYio<String, String> requestTypesNode = node.addChild("request_types");
        for (int i = 0; i < requestTypes.length; i++) {
            requestTypesNode.addChild("" + i, "" + requestTypes[i]);
        }
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);

        // Checks are rebuilt from the saved requests rather than loaded.
        clearRequestChecks();

        // Types are loaded before requests because setRequest matches checks by
        // requestTypes[index]. Indices past the array length are ignored.
        NodeYio<String, String> requestTypesNode = node.getChild("request_types");
        for (NodeYio<String, String> reqTypeNode : requestTypesNode.getListOfChildren()) {
            int index = Integer.parseInt(reqTypeNode.getKey());
            int value = reqTypeNode.getIntValue();
            if (index < requestTypes.length) {
                requestTypes[index] = value;
            }
        }

        NodeYio<String, String> requestsNode = node.getChild("requests");
        for (NodeYio<String, String> childNode : requestsNode.getListOfChildren()) {
            int index = Integer.parseInt(childNode.getKey());
            int value = childNode.getIntValue();
            if (index < requests.length) {
                setRequest(index, value);
            }
        }

        onLoadedRequestsFromSave();
    }


    public boolean areQuantitiesValid() {
        for (int i = 0; i < quantities.length; i++) {
            // Compares each tracked quantity with a fresh count of that type, which detects a
            // counter that has drifted.
            if (countMinerals(requestTypes[i]) != quantities[i]) return false;
        }
        return true;
    }


    protected void onLoadedRequestsFromSave() {
        // Loading rebuilds only the base checks through setRequest, so the priority-shifted
        // duplicates are added again here.
        makeRcDuplicates();
    }
}
