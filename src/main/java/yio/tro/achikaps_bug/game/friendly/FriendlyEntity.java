/*
 * Models one friendly entity's standing with the player: a relation score, a mate status, an
 * euphoria level with a crazy mode, a map of mineral requests and a list of present types. move()
 * drives three RepeatYio timers that prune spent requests, grow euphoria while mated and retry the
 * initial present. scanTradingPosts() passes requested minerals found in player trading posts to
 * the FriendlyBaseManager. onMineralConsumed() then raises the relation, lowers the request and
 * may add a new one. saveTo() and loadFrom() keep the state in a NodeYio tree, with requests and
 * present types packed into strings.
 */
package yio.tro.achikaps_bug.game.friendly;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.RandomizeYio;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.SavableYio;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog.BuildPermissions;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_requests.RequestsHolderYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.NameGenerator;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class FriendlyEntity implements SavableYio, RestorableYio, RequestsHolderYio{

    /**
     * Fixed list of ten mineral types that is handed out through the RequestsHolderYio interface;
     * it is never changed after construction.
     */
    int[] acceptedMineralTypes;
    public String name;
    public double relation; // from 0 to 1
    /**
     * False at start, becomes true only when relation reaches exactly 1, and is dropped again once
     * relation falls below 0.5.
     */
    public boolean mateStatus;
    public int id;
    public HashMap<Integer, Integer> requests;
    FriendlyBaseManager friendlyBaseManager;
    public boolean readyToBecomeEnemy; // set when relation drops to 0
    public double euphoriaValue; // [0; 1]
    public double eGrowthRate; // euphoria growth per one check
    /**
     * Set when euphoria reaches 1 and cleared once euphoria is 0.95 or lower; it is not saved, so
     * loadFrom rebuilds it only when the stored euphoria is exactly 1.
     */
    public boolean crazyMode;
    RepeatYio<FriendlyEntity> repeatSendInitial;
    RepeatYio<FriendlyEntity> repeatRemoveRequests;
    RepeatYio<FriendlyEntity> repeatGrowEuphoria;
    /**
     * Set when the entity becomes a mate and cleared only by a successful tryToSendInitialPresent,
     * so failed attempts are retried.
     */
    boolean hasToSendInitialPresent;
    /**
     * Holds no duplicates, because addPresentType skips types already in the list.
     */
    public ArrayList<Integer> presentTypes;


    /**
     * The requests map and the accepted types must exist before generateRequests runs, because
     * request generation reads and fills the map.
     */
    public FriendlyEntity(FriendlyBaseManager friendlyBaseManager) {
        this.friendlyBaseManager = friendlyBaseManager;
        id = friendlyBaseManager.getIdForNewEntity();
        generateName();
        resetRelation();
        requests = new HashMap<>();
        readyToBecomeEnemy = false;
        hasToSendInitialPresent = false;
        euphoriaValue = 0;
        eGrowthRate = 0.02;
        crazyMode = false;
        presentTypes = new ArrayList<>();

        initAcceptedMineralTypes();
        // Uses the shared predictable random, so creating an entity advances that sequence for
        // every later user of it.
        generateRequests(RandomizeYio.predictableRandom);
        initRepeats();
    }


    private void initRepeats() {
        // This timer is advanced only while hasToSendInitialPresent is set; see move().
        repeatSendInitial = new RepeatYio<FriendlyEntity>(this, 60) {
            @Override
            public void performAction() {
                parent.tryToSendInitialPresent();
            }
        };

        repeatRemoveRequests = new RepeatYio<FriendlyEntity>(this, 300) {
            @Override
            public void performAction() {
                parent.checkToRemoveZeroRequests();
            }
        };

        repeatGrowEuphoria = new RepeatYio<FriendlyEntity>(this, 300) {
            @Override
            public void performAction() {
                parent.checkToGrowEuphoria();
            }
        };
    }


    /**
     * Growth happens only while mated: at the default rate of 0.02 per check, euphoria climbs from
     * 0 to the cap of 1 in about 50 checks.
     */
    private void checkToGrowEuphoria() {
        if (mateStatus){
            increaseEuphoria(eGrowthRate);
        }
    }


    @Override
    public int getRequestByType(int mineralType) {
        // Absent types read as 0 here, while getRequest reports them as -1.
        if (!requests.containsKey(mineralType)) return 0;
        return requests.get(mineralType);
    }


    @Override
    public void clearRequests() {
        requests.clear();
    }


    @Override
    public void setRequestByType(int mineralType, int amount) {
        // A zero amount is ignored, so it leaves any existing entry for that type unchanged
        // instead of clearing it.
        if (amount == 0) return;
        requests.put(mineralType, amount);
    }


    @Override
    public int[] getAcceptedMineralTypes() {
        return acceptedMineralTypes;
    }


    @Override
    public int getMineralLimit() {
        return 20;
    }


    /**
     * Needs a friendly planet, a free drone near it and a trading post with room; if any of them
     * is missing the method returns and leaves the flag set, so the repeat tries again later.
     */
    public void tryToSendInitialPresent() {
        AbstractFriendlyPlanet randomPlanet = friendlyBaseManager.getRandomFriendlyPlanet();
        if (randomPlanet == null) return;
        FriendlyDrone drone = friendlyBaseManager.friendlyDroneManager.getFreeDrone(randomPlanet.position, false);

        if (drone == null) return;

        StoragePlanet tradingPost = findTradingPostWithFreeSpace();

        if (tradingPost == null) return;

        drone.assignGiveInitialPresent(tradingPost);
        hasToSendInitialPresent = false;
        // A successful initial present also restarts the countdown for regular presents.
        friendlyBaseManager.friendlyDroneManager.repeatRegularPresents.resetCountDown();
    }


    /**
     * Makes 3 to 5 attempts; an attempt adds nothing when no valid type is found, so the map can
     * end up with fewer entries.
     */
    public void generateRequests(Random predictableRandom) {
        int requestsNumber = predictableRandom.nextInt(3) + 3; // [3; 5]

        for (int i = 0; i < requestsNumber; i++) {
            generateRandomRequest(predictableRandom);
        }
    }


    /**
     * A type already present in the map is never chosen, so this only adds new keys and never
     * overwrites an amount.
     */
    private void generateRandomRequest(Random predictableRandom) {
        int mineralType = getValidRequestType(predictableRandom);
        if (mineralType == -1) return;

        int amount = predictableRandom.nextInt(10) + 6; // [6; 15]

        requests.put(mineralType, amount);
    }


    /**
     * Returns the first trading post, in playerPlanets order, that can take more minerals, or null
     * when there is none.
     */
    StoragePlanet findTradingPostWithFreeSpace() {
        for (Planet planet : friendlyBaseManager.gameController.planetsManager.playerPlanets) {
            // Only planets of type 8 are cast to StoragePlanet, so the cast below depends on this
            // filter.
            if (planet.isNot(8)) continue;
            StoragePlanet storagePlanet = (StoragePlanet) planet;
            if (!storagePlanet.isTradingPost()) continue;

            if (storagePlanet.canFitMoreMinerals()) return storagePlanet;
        }

        return null;
    }


    /**
     * Removes twice the growth rate: with the default 0.02, euphoria at 1 drops to 0.96 and crazy
     * mode stays on; a second call brings it to 0.92 and turns crazy mode off.
     */
    void pacify() {
        decreaseEuphoria(eGrowthRate * 2);
    }


    void scanTradingPosts() {
        StoragePlanet storagePlanet;
        for (Planet planet : friendlyBaseManager.gameController.planetsManager.playerPlanets) {
            if (planet.isNot(8)) continue;

            storagePlanet = (StoragePlanet) planet;
            if (!storagePlanet.isTradingPost()) continue;

            scanSingleTradingPost(storagePlanet);
        }
    }


    /**
     * Unowned minerals and minerals owned by this post pass; minerals that already have an
     * applicant, or that belong to some other owner, are skipped.
     */
    private void scanSingleTradingPost(StoragePlanet storagePlanet) {
        for (Mineral mineral : storagePlanet.getStoredMinerals()) {
            if (mineral.hasApplicant()) continue;

            if (mineral.isOwned()) {
                if (mineral.getOwner() != storagePlanet) continue;
            }

            if (!isMineralTypeRequested(mineral.getType())) continue;

            // Every matching mineral is reported, even when more are stored than the requested
            // amount; the manager decides what to do with them.
            onFoundRequestedMineral(mineral);
        }
    }


    private void onFoundRequestedMineral(Mineral mineral) {
        friendlyBaseManager.onEntityWantsMineral(this, mineral);
    }


    /**
     * Consumed minerals whose type is not requested, or whose request is already at zero, have no
     * effect at all.
     */
    public void onMineralConsumed(Mineral mineral) {
        if (!isMineralTypeRequested(mineral.type)) return;

        // Each requested mineral adds 0.05, so starting from 0.5 it takes about ten minerals to
        // reach the mate threshold of 1.
        increaseRelation(0.05);

        decreaseRequest(mineral.type);
        // This has to run after decreaseRequest: when the last request hits zero, relation gets
        // +1, which clamps to 1 and makes the entity a mate.
        checkForNoMoreRequestsSituation();
        checkToAddMoreRequests();
        // A delivery lowers euphoria by 0.6 of the growth rate, which is 0.012 at the default
        // rate.
        decreaseEuphoria(eGrowthRate * 0.6);
    }


    /**
     * Removes at most one zero-amount entry per run; until it is removed, that type cannot be
     * requested again.
     */
    private void checkToRemoveZeroRequests() {
        int mineralType = getZeroRequestMineralType();
        if (mineralType == -1) return;

        requests.remove(mineralType);
    }


    private int getZeroRequestMineralType() {
        for (Map.Entry<Integer, Integer> entry : requests.entrySet()) {
            int mineralType = entry.getKey();
            int amount = entry.getValue();

            if (amount <= 0) return mineralType;
        }

        return -1;
    }


    /**
     * Entries with amount zero are not counted: with 4 active requests a fifth is added, while 5
     * or more add nothing.
     */
    private void checkToAddMoreRequests() {
        int count = countActiveRequestsNumber();
        if (count <= 4) {
            generateRandomRequest(RandomizeYio.predictableRandom);
            Scenes.friendlyEntityDialog.updateRequestItems();
        }
    }


    public void increaseEuphoria(double value) {
        // The exact-1 check stops the max-value handler from firing again once euphoria is capped.
        if (euphoriaValue == 1) return;

        euphoriaValue += value;

        if (euphoriaValue >= 1) {
            euphoriaValue = 1;
            onEuphoriaReachedMaxValue();
        }
    }


    public void decreaseEuphoria(double value) {
        // When euphoria is already 0 the method returns early and skips the crazy-mode check.
        if (euphoriaValue == 0) return;

        euphoriaValue -= value;

        if (euphoriaValue <= 0) {
            euphoriaValue = 0;
        }

        checkToDisableCrazyMode();
    }


    private void checkToDisableCrazyMode() {
        if (!crazyMode) return; // already disabled
        // Crazy mode ends only when euphoria is at or below 0.95, which means one small decrease
        // from 1 is not enough to end it.
        if (euphoriaValue > 0.95) return;

        crazyMode = false;
    }


    private void onEuphoriaReachedMaxValue() {
        applyCrazyMode();
    }


    /**
     * Type 15 is the fallback both for an empty list and for a list in which no type is currently
     * available.
     */
    public int getRandomPresentType() {
        int type;

        if (presentTypes.size() == 0
                || !isAtLeastOnePresentAvailable())
        {
            return 15;
        }

        // This loop ends because the check above proved that at least one listed type is
        // available; it uses the general game random, not the predictable one.
        while (true) {
            int index = YioGdxGame.random.nextInt(presentTypes.size());
            type = presentTypes.get(index);
            if (isPresentTypeAvailable(type)) return type;
        }
    }


    private boolean isAtLeastOnePresentAvailable() {
        for (int type : presentTypes) {
            if (isPresentTypeAvailable(type)) return true;
        }
        return false;
    }


    public void addPresentType(int type) {
        if (isPresentType(type)) return;
        presentTypes.add(type);
    }


    public boolean isPresentTypeAvailable(int type) {
        if (type == 15) return true;

        GameController gameController = friendlyBaseManager.gameController;
        PlanetsManager planetsManager = gameController.planetsManager;
        return planetsManager.isMineralAvailableOnPlayerBase(type);
    }


    public void removePresentType(int type) {
        // Removes the last match, which is the only one since the list has no duplicates.
        for (int i = presentTypes.size() - 1; i >= 0; i--) {
            int pType = presentTypes.get(i);
            if (pType == type) {
                presentTypes.remove(i);
                return;
            }
        }
    }


    public void switchPresentType(int type) {
        if (isPresentType(type)) {
            removePresentType(type);
        } else {
            addPresentType(type);
        }
    }


    public boolean isPresentType(int type) {
        for (int pType : presentTypes) {
            if (pType == type) return true;
        }
        return false;
    }


    private void applyCrazyMode() {
        crazyMode = true;
    }


    private int countActiveRequestsNumber() {
        int count = 0;
        int amount;

        for (Map.Entry<Integer, Integer> entry : requests.entrySet()) {
            amount = entry.getValue();

            if (amount == 0) continue;

            count++;
        }

        return count;
    }


    /**
     * Checked after every decrement; fulfilling all requests sets relation straight to 1.
     */
    private void checkForNoMoreRequestsSituation() {
        if (areThereAnyRequests()) return;

        increaseRelation(1);
    }


    public boolean areThereAnyRequests() {
        for (int amount : requests.values()) {
            if (amount == 0) continue;

            return true;
        }

        return false;
    }


    /**
     * The type must already be a key in requests, because the stored value is unboxed directly;
     * the amount stops at 0 and the key is kept.
     */
    public void decreaseRequest(int type) {
        int amount = requests.get(type);

        amount--;

        if (amount < 0) amount = 0;

        requests.put(type, amount);
    }


    /**
     * Returns -1 for a type that was never requested, so callers can tell that case apart from a
     * request that has been used up to 0.
     */
    public int getRequest(int type) {
        if (!requests.containsKey(type)) return -1;
        return requests.get(type);
    }


    boolean isMineralTypeRequested(int type) {
        if (!requests.containsKey(type)) return false;
        if (requests.get(type) <= 0) return false;
        return true;
    }


    /**
     * Clamped at 0; reaching 0 marks the entity readyToBecomeEnemy through onRelationChanged.
     */
    public void decreaseRelation(double diff) {
        relation -= diff;

        if (relation < 0) relation = 0;

        onRelationChanged();
    }


    /**
     * Clamped at 1, so several increases can land exactly on 1, which is the mate threshold.
     */
    public void increaseRelation(double diff) {
        relation += diff;

        if (relation > 1) relation = 1;

        onRelationChanged();
    }


    public void resetRelation() {
        relation = 0.5;
        mateStatus = false;
    }


    /**
     * The status is dropped first and the mate check comes after it, so at relation 1 a non-mate
     * becomes a mate and triggers the initial present.
     */
    private void onRelationChanged() {
        if (mateStatus && relation < 0.5) mateStatus = false;
        if (!mateStatus && relation == 1) {
            mateStatus = true;
            onBecameFriends();
        }

        // The flag is only set here and is never cleared by this class.
        if (relation == 0) {
            readyToBecomeEnemy = true;
        }
    }


    /**
     * Called each game tick; the initial-present repeat advances only while a present is still
     * owed.
     */
    public void move() {
        repeatRemoveRequests.move();
        repeatGrowEuphoria.move();

        if (!hasToSendInitialPresent) return;
        repeatSendInitial.move();
    }


    private void onBecameFriends() {
        hasToSendInitialPresent = true;
    }


    /**
     * Draws up to 50 random types and returns -1 when none of them is valid.
     */
    private int getValidRequestType(Random predictableRandom) {
        for (int i = 50; i > 0; i--) {
            int mineralType = getRandomRequestType(predictableRandom);
            if (isRequestTypeIsValid(mineralType)) return mineralType;
        }
        return -1;
    }


    private boolean isRequestTypeIsValid(int mineralType) {
        // Every existing key is rejected, including keys whose amount has reached zero.
        for (int type : requests.keySet()) {
            if (type == mineralType) return false;
        }

        // some minerals can be requested only when the matching building is allowed
        if (mineralType == 13 && !BuildPermissions.isAllowed(29)) return false;
        if (mineralType == 10 && !BuildPermissions.isAllowed(25)) return false;
        if (mineralType == 8 && !BuildPermissions.isAllowed(20)) return false;
        if (mineralType == 12 && !BuildPermissions.isAllowed(28)) return false;
        if (mineralType == 9 && !BuildPermissions.isAllowed(21)) return false;

        return true;
    }


    /**
     * Maps a draw from 0 to 6 onto seven mineral types, each with equal chance.
     */
    private int getRandomRequestType(Random predictableRandom) {
        int id = predictableRandom.nextInt(7);

        int mineralType = 0;
        switch (id) {
            case 0:
                mineralType = 0;
                break;
            case 1:
                mineralType = 3;
                break;
            case 2:
                mineralType = 4;
                break;
            case 3:
                mineralType = 5;
                break;
            case 4:
                mineralType = 10;
                break;
            case 5:
                mineralType = 9;
                break;
            case 6:
                mineralType = 1;
                break;
        }

        return mineralType;
    }


    private void initAcceptedMineralTypes() {
        acceptedMineralTypes = new int[]{
                0,
                3,
                4,
                5,
                10,
                1,
                13,
                8,
                12,
                9
        };
    }


    private void randomizeValues() {
        relation = YioGdxGame.random.nextDouble();
        mateStatus = YioGdxGame.random.nextBoolean();
    }


    /**
     * The masks use the letters a and k, which are keyed to the localized vowel and consonant
     * strings given to NameGenerator.
     */
    private void generateName() {
        ArrayList<String> masks = new ArrayList<>();
        HashMap<String, String> groups = new HashMap<>();

        prepareMasks(masks);
        prepareGroups(groups);

        NameGenerator nameGenerator = new NameGenerator();
        nameGenerator.setMasks(masks);
        nameGenerator.setGroups(groups);
        nameGenerator.setCapitalize(true);

        name = nameGenerator.generate();
    }


    private void prepareGroups(HashMap<String, String> groups) {
        groups.put("a", LanguagesManager.getInstance().getString("entity_name_vowels"));
        groups.put("k", LanguagesManager.getInstance().getString("entity_name_consonants"));
    }


    private void prepareMasks(ArrayList<String> masks) {
        masks.add("kakaka");
        masks.add("akaka");
        masks.add("akka");
        masks.add("kakka");
        masks.add("kaaka");
    }


    /**
     * Writes each type followed by a space, so types 3 and 5 become "3 5 ", and an empty list
     * becomes "-".
     */
    public String encodePresentTypes() {
        StringBuilder builder = new StringBuilder();

        for (int pType : presentTypes) {
            builder.append(pType).append(" ");
        }

        if (builder.length() == 0) {
            builder.append("-");
        }

        return builder.toString();
    }


    /**
     * Overwrites the id, the name and the requests that the constructor generated; eGrowthRate and
     * acceptedMineralTypes keep their constructor values.
     */
    @Override
    public void loadFrom(NodeYio<String, String> dataNode) {
        id = dataNode.getChild("id").getIntValue();
        name = dataNode.getChild("name").getValue();
        relation = dataNode.getChild("relation").getDoubleValue();
        mateStatus = dataNode.getChild("mate_status").getBooleanValue();
        decodeRequestsFromString(dataNode.getChild("requests").getValue());
        hasToSendInitialPresent = dataNode.getChild("initial_present").getBooleanValue();
        euphoriaValue = dataNode.getChild("euphoria").getDoubleValue();
        decodePresentTypes(dataNode.getChild("presents").getValue());

        if (euphoriaValue == 1) {
            applyCrazyMode();
        }
    }


    /**
     * Strings shorter than 2 characters, such as "-", give an empty list; a single type like "3 "
     * still passes, and empty pieces left by the trailing space are skipped.
     */
    void decodePresentTypes(String line) {
        presentTypes.clear();
        if (line == null) return;
        if (line.length() < 2) return;

        String[] splits = line.split(" ");
        int type;

        for (String src : splits) {
            if (src.length() == 0) continue;

            type = Integer.valueOf(src);
            addPresentType(type);
        }
    }


    @Override
    public void updateReferences() {

    }


    /**
     * The keys written here have to match the ones loadFrom reads.
     */
    @Override
    public void saveTo(NodeYio<String, String> dataNode) {
        dataNode.addChild("id", id);
        dataNode.addChild("name", name);
        dataNode.addChild("relation", relation);
        dataNode.addChild("mate_status", mateStatus);
        dataNode.addChild("requests", encodeRequestsIntoString());
        dataNode.addChild("initial_present", hasToSendInitialPresent);
        dataNode.addChild("euphoria", Yio.roundUp(euphoriaValue, 2));
        dataNode.addChild("presents", encodePresentTypes());
    }


    /**
     * Reverses encodeRequestsIntoString: "3 6#5 0#" restores 3→6 and 5→0, and zero amounts are
     * kept as they are.
     */
    private void decodeRequestsFromString(String string) {
        requests.clear();

        String[] splits = string.split("#");

        int amount;
        int mineralType;

        for (String entry : splits) {
            // Skips the empty piece that can come from splitting, as well as any piece too short
            // to hold a type and an amount.
            if (entry.length() < 2) continue;

            String[] pair = entry.split(" ");

            if (!Yio.isNumeric(pair[0])) continue;
            if (pair[0].length() == 0) continue;
            mineralType = Integer.valueOf(pair[0]);

            if (!Yio.isNumeric(pair[1])) continue;
            amount = Integer.valueOf(pair[1]);

            requests.put(mineralType, amount);
        }
    }


    /**
     * Each entry is written as "type amount#", in HashMap iteration order; an empty map gives an
     * empty string.
     */
    private String encodeRequestsIntoString() {
        StringBuilder builder = new StringBuilder();

        for (Map.Entry<Integer, Integer> entry : requests.entrySet()) {
            builder.append(entry.getKey()).append(" ");
            builder.append(entry.getValue()).append("#");
        }

        return builder.toString();
    }


    /**
     * Prints the name, mate status, relation and every request, including zero amounts, to
     * standard output.
     */
    public void showInConsole() {
        System.out.println();
        System.out.println("FriendlyEntity: " + name);
        System.out.println("mateStatus = " + mateStatus);
        System.out.println("relation = " + relation);

        System.out.println("Requests: ");
        int amount;
        for (Map.Entry<Integer, Integer> entry : requests.entrySet()) {
            amount = entry.getValue();
            int mineralType = entry.getKey();
            String name = Mineral.getName(mineralType);
            System.out.println("- " + amount + " " + name);
        }
    }
}
