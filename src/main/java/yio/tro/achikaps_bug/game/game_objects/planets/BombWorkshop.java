/*
 * A requester planet that collects the ingredients of GameRules.explosiveBombRecipe. When a unit
 * signals work while the building is active, it converts one full set into a single mineral of
 * type 10 stored here. Requests are built from that recipe, and work is offered while there is
 * room or a full set. The building can be deactivated and depends on electricity.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeBombWorkshop;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class BombWorkshop extends RequesterPlanet {

    public static final int BOMB_WORKSHOP_MINERALS_LIMIT = 7;


    public BombWorkshop(GameController gameController, int requestNumber) {
        super(gameController, requestNumber);

        // init
        setRecipePlate(GameRules.explosiveBombRecipe, 10);
        // Set after the superclass constructor has run, so this value replaces any limit set
        // there.
        mineralsLimit = BOMB_WORKSHOP_MINERALS_LIMIT;
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(GameRules.explosiveBombRecipe);
    }


    @Override
    public int getCarryPriority() {
        return CarryPriority.BOMB_WORKSHOP;
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        // Inactive workshops ignore work signals, so nothing is consumed while deactivated.
        if (!active) return;

        tryToProcessMinerals();
    }


    @Override
    public boolean hasWorkToDo() {
        // Offers work while active and either still able to take minerals or already holding a
        // full ingredient set.
        return active && (canFitMoreMinerals() || hasEnoughForNewMineral());
    }


    /**
     * Requires the stored quantities to satisfy the requests, otherwise the signal does nothing.
     * Ingredients are removed before the product is created, and each call makes at most one
     * product.
     */
    private void tryToProcessMinerals() {
        if (hasEnoughForNewMineral()) {
            removeRequestedMinerals();
            MineralFactory.createMineral(gameController, 10, this);
            startSlowEffect();
        }
    }


    protected boolean hasEnoughForNewMineral() {
        return compareQuantitiesToRequests();
    }


    @Override
    protected void moveParticles() {

    }


    @Override
    public void onBuilt() {
        super.onBuilt();

        angle = (float) Yio.getRandomAngle();
    }


    @Override
    protected void initType() {
        type = 25;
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
        return "bomb_workshop";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_bomb_workshop";
    }


    @Override
    public int getAssignWorkPriority() {
        return 7;
    }


    @Override
    public boolean canBeDeactivated() {
        return true;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeBombWorkshop();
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
