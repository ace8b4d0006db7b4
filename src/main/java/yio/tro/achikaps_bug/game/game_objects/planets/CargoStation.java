/*
 * A requester planet that stores any mineral type and launches up to three cargo drones, each paid
 * for by burning one mineral of type 12. Storing a type-12 mineral, or a call to onPalaceBuilt,
 * triggers a launch attempt. The count of launched drones is saved and loaded, and the station's
 * drones are killed when it dies. It does no unit work: work signals are ignored and isWorkable
 * returns false.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeCargoStation;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class CargoStation extends RequesterPlanet {

    /**
     * Per-station cap on launched drones; launches are also gated by the drones manager's
     * canBuildMoreDrones.
     */
    public static final int DRONES_LIMIT = 3;
    /**
     * Drones launched by this station so far; persisted under launched_drones so the cap still
     * holds after loading.
     */
    int launchedDrones;


    public CargoStation(GameController gameController, int requestNumber) {
        super(gameController, requestNumber);

        // init
        setRecipePlate(GameRules.tsRequestRecipe, -1);
        launchedDrones = 0;
        initRepeats();
    }


    private void initRepeats() {

    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {

    }


    @Override
    public boolean acceptsMineral(int mineralType) {
        // Accepts every mineral type regardless of requests.
        return true;
    }


    /**
     * Launches at most one drone per call. It checks both limits, asks getReservedMineral for a
     * type-12 mineral and stops if none is returned, then burns that mineral, counts the launch
     * and asks the drones manager for a drone.
     */
    private void checkToLaunchDrone() {
        if (!canLaunchMoreDrones()) return;

        Mineral mineral = getReservedMineral(12, this);
        if (mineral == null) return;

        burnMineral(mineral);
        launchedDrones++;
        gameController.cargoDronesManager.makeDrone(this);
        startSlowEffect();
    }


    @Override
    public void onDeath() {
        super.onDeath();

        // Removes this station's drones along with it.
        gameController.cargoDronesManager.killDrones(this);
    }


    boolean canLaunchMoreDrones() {
        return (launchedDrones < DRONES_LIMIT && gameController.cargoDronesManager.canBuildMoreDrones());
    }


    /**
     * Makes up to DRONES_LIMIT launch attempts in a row; each attempt returns early on its own
     * once a limit is reached or no type-12 mineral is available.
     */
    public void onPalaceBuilt() {
        for (int i = 0; i < DRONES_LIMIT; i++) {
            checkToLaunchDrone();
        }
    }


    @Override
    protected void initType() {
        type = 27;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public boolean canBeDeleted() {
        return true;
    }


    @Override
    public void onBuilt() {

    }


    @Override
    protected void moveParticles() {
        angle -= 0.005 * getGameSpeed();
    }


    @Override
    public boolean addStoredMineral(Mineral nMineral) {
        boolean result = super.addStoredMineral(nMineral);
        // Only a successful store triggers the launch check, so a rejected mineral never launches
        // a drone.
        if (result) {
            onMineralAdded(nMineral);
        }
        return result;
    }


    private void onMineralAdded(Mineral mineral) {
        if (mineral.type == 12) {
            checkToLaunchDrone();
        }
    }


    @Override
    public void move() {
        super.move();


    }


    private float getDefaultAngle() {
        if (adjoinedLinks.size() == 0) {
            return 0;
        }

        Planet parentPlanet = adjoinedLinks.get(0).getOpposite(this);
        return (float) parentPlanet.angleTo(this);
    }


    @Override
    public String getNameKey() {
        return "cargo_station";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_cargo_station2";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeCargoStation();
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.13f * GraphicsYio.width;
    }


    @Override
    public float getDefaultRadius() {
        return 0.03f * GraphicsYio.width;
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);

        node.addChild("launched_drones", launchedDrones);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);

        launchedDrones = node.getChild("launched_drones").getIntValue();
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(GameRules.tsRequestRecipe);
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    @Override
    public int getCarryPriority() {
        return CarryPriority.CARGO_STATION;
    }
}
