/*
 * Runs a power-dependent requester planet that gathers the snack recipe's minerals. On a unit's
 * work signal while active, it consumes them and creates a type 17 mineral at itself. It registers
 * with the planets manager's snack supply map when built and unregisters on death, so the two
 * calls must stay paired. Clicking it shows the eatery buff areas, and its reach spans half the
 * screen width.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.buff_areas.BuffViewType;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.game.game_renders.planet_renders.AbstractPlanetRender;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeEatery;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class Eatery extends RequesterPlanet {


    /**
     * Computed once when the class loads, from whatever GraphicsYio.width holds at that moment.
     */
    public static final float REACH_RADIUS = 0.5f * GraphicsYio.width;


    public Eatery(GameController gameController) {
        super(gameController, -1);

        setRecipePlate(GameRules.snackRecipe, 17);
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(GameRules.snackRecipe);
    }


    @Override
    public int getCarryPriority() {
        return 7;
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        if (!active) return;

        tryToProcessMinerals();
    }


    private void tryToProcessMinerals() {
        // Nothing is removed until every requested quantity is met, so a partial stock stays
        // stored.
        if (!hasEnoughForNewMineral()) return;

        removeRequestedMinerals();
        MineralFactory.createMineral(gameController, 17, this);

        startSlowEffect();
    }


    private boolean hasEnoughForNewMineral() {
        return compareQuantitiesToRequests();
    }


    @Override
    protected void moveParticles() {
        // Runs the base particle update before adding its own rotation of 0.005 per unit of game
        // speed.
        super.moveParticles();

        angle -= 0.005 * getGameSpeed();
    }


    @Override
    public boolean hasWorkToDo() {
        // Inactive planets report no work. Otherwise there is work while it can store more or can
        // already convert.
        return active && (canFitMoreMinerals() || hasEnoughForNewMineral());
    }


    @Override
    protected void initType() {
        type = 42;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    public boolean canBeMotivated() {
        return true;
    }


    @Override
    protected int getMotivationalWorkMode() {
        return 0;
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
    public String getNameKey() {
        return "eatery";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    protected void onClicked() {
        super.onClicked();

        gameController.planetsManager.showBuffAreas(BuffViewType.eatery);
    }


    @Override
    public void onBuilt() {
        super.onBuilt();

        // The supply map learns of the eatery only once it is built, and onDeath removes it again.
        gameController.planetsManager.snackSupplyMap.onEateryAdded(this);
    }


    @Override
    public void onDeath() {
        super.onDeath();

        gameController.planetsManager.snackSupplyMap.onEateryRemoved(this);
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeEatery();
    }


    @Override
    public float getReachRadius() {
        return REACH_RADIUS;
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
    public AbstractPlanetRender getRender() {
        return GameRender.renderEatery;
    }
}
