/*
 * A requester planet that takes in the ingredients named by the soften recipe and, when a unit
 * signals work while the planet is active, turns one full set of them into a batch of new
 * minerals. Five orbiting flyers are created once in the constructor and are advanced together
 * with the planet's own rotation in moveParticles. hasWorkToDo reports work whenever there is room
 * for more input or enough input for another batch.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.game.game_renders.planet_renders.AbstractPlanetRender;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeSoftener;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class Softener extends RequesterPlanet{
    public ArrayList<SftFlyer> flyers;

    public Softener(GameController gameController) {
        super(gameController, -1);
        setRecipePlate(GameRules.softenRecipe, -1);
        createFlyers();
    }


    private void createFlyers() {
        flyers = new ArrayList<>();
        int quantity = 5;
        // The flyers are spread evenly around a full circle: with 5 of them, da is about 1.257
        // rad, so they start at roughly 0, 1.257, 2.513, 3.770 and 5.027 rad.
        double da = 2*Math.PI/quantity;
        for (int i = 0; i < quantity; i++) {
            SftFlyer sftFlyer = new SftFlyer(this);
            sftFlyer.setViewIndex(i);
            sftFlyer.flyAngle = da * i;
            flyers.add(sftFlyer);
        }
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(GameRules.softenRecipe);
    }


    @Override
    public int getCarryPriority() {
        return 3;
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        // A deactivated softener ignores work signals, so nothing is consumed or produced.
        if (!active) return;
        tryToProcessMinerals();
    }


    private boolean hasEnoughForNewMineral() {
        return compareQuantitiesToRequests();
    }


    private void tryToProcessMinerals() {
        // Returning early keeps a partial set of ingredients in storage instead of consuming it
        // for nothing.
        if (!hasEnoughForNewMineral()) return;

        // The ingredients are removed before output is created, so each batch uses exactly one
        // set. Each batch yields two minerals of type 5, one or two of type 2, and one of type 4.
        removeRequestedMinerals();
        MineralFactory.createMineral(gameController, 5, this);
        MineralFactory.createMineral(gameController, 5, this);
        MineralFactory.createMineral(gameController, 2, this);
        // A coin flip adds the second type-2 mineral, so a batch gives 4 or 5 minerals, 4.5 on
        // average.
        if (YioGdxGame.random.nextBoolean()) {
            MineralFactory.createMineral(gameController, 2, this);
        }
        MineralFactory.createMineral(gameController,4, this);
        startSlowEffect();
    }


    @Override
    protected void moveParticles() {
        super.moveParticles();
        // The rotation step is scaled by game speed, so the visual spin keeps pace with the
        // simulation.
        angle += 0.0025 * getGameSpeed();

        for (SftFlyer flyer : flyers) {
            flyer.move();
        }
    }


    @Override
    public boolean hasWorkToDo() {
        // An inactive softener never reports work, even when it holds a full set of ingredients.
        return active && (canFitMoreMinerals() || hasEnoughForNewMineral());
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
    protected void initType() {
        type = 41;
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
        return "softener";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeSoftener();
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
    public boolean canBeDeactivated() {
        return true;
    }


    @Override
    public AbstractPlanetRender getRender() {
        return GameRender.renderSoftener;
    }


}
