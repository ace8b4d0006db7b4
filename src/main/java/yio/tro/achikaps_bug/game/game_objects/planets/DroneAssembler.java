/*
 * Collects the minerals listed in the drone recipe. When a unit sends a work signal while the
 * planet is active, it consumes them and creates one type 12 mineral at itself. hasWorkToDo tells
 * units whether it still wants input or can already convert. The recipe plate, the requests and
 * the quantity checks all come from RequesterPlanet.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeDroneAssembler;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class DroneAssembler extends RequesterPlanet {

    public DroneAssembler(GameController gameController, int requestNumber) {
        super(gameController, requestNumber);

        setRecipePlate(GameRules.droneRecipe, 12);
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(GameRules.droneRecipe);
    }


    @Override
    public int getCarryPriority() {
        return 4;
    }


    @Override
    public boolean hasWorkToDo() {
        // Reports work while it can hold more minerals or already holds enough for a conversion.
        // An inactive planet never reports work.
        return active && (canFitMoreMinerals() || hasEnoughForNewMineral());
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        if (!active) return;

        tryToProcessMinerals();
    }


    private void tryToProcessMinerals() {
        // Nothing is removed until every requested quantity is met, so a partial stock is kept
        // between signals.
        if (!hasEnoughForNewMineral()) return;

        removeRequestedMinerals();
        makeDrone();

        startSlowEffect();
    }


    private void makeDrone() {
        MineralFactory.createMineral(gameController, 12, this);
    }


    @Override
    public boolean canBeDeactivated() {
        return true;
    }


    protected boolean hasEnoughForNewMineral() {
        return compareQuantitiesToRequests();
    }


    @Override
    protected void moveParticles() {
        // Only turns the planet. Unlike Eatery, it does not call the base particle update.
        angle -= 0.001 * getGameSpeed();
    }


    @Override
    protected void initType() {
        type = 28;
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
        return "drone_assembler";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_drone_assembler";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeDroneAssembler();
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.13f * GraphicsYio.width;
    }


    @Override
    public float getDefaultRadius() {
        return 0.03f * GraphicsYio.width;
    }
}
