/*
 * Requester planet whose requests come from GameRules.unitRecipe. A work signal only sets
 * workSignalReceived. The next move then checks that the recipe quantities are met and that the
 * units manager has capacity, removes the requested minerals, asks UnitFactory for a unit, sets
 * this planet as its home and adds it to residents. onUnitDeath takes a unit back out of
 * residents. At the unit cap hasWorkToDo stops asking for work.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.UnitFactory;
import yio.tro.achikaps_bug.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeHomePlanet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

/**
 * Requester planet that turns the unit recipe into a new unit on a work signal, while the unit
 * limit allows it. The units born here remember it as their home.
 */
public class HomePlanet extends RequesterPlanet {

    /**
     * Units produced here; onUnitDeath removes them again.
     */
    ArrayList<Unit> residents;
    /**
     * Set by onReceivedWorkSignal and cleared in move, so any number of signals between two moves
     * yields at most one unit.
     */
    boolean workSignalReceived;


    public HomePlanet(GameController gameController, int requestNumber) {
        super(gameController, requestNumber);
        residents = new ArrayList<>();
        setRecipePlate(GameRules.unitRecipe, 6);
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(GameRules.unitRecipe);
    }


    @Override
    protected void initParticles() {
        super.initParticles();

        // Two or three pumps at a random phase, like the mine's pumps.
        int num = YioGdxGame.random.nextInt(2) + 2;
        for (int i = 0; i < num; i++) {
            DecorationParticle pump = new DecorationParticle(this);
            // A random phase, but unlike the farm's pumps every pump here starts rising.
            pump.factorYio.setValues(YioGdxGame.random.nextDouble(), 0);
            pump.factorYio.appear(0, 0.2);
            Yio.addToEndByIterator(particles, pump);
        }
    }


    @Override
    protected void initRadius() {
        super.initRadius();

        double angle = Yio.getRandomAngle();
        // particles holds only the 2 or 3 pumps, so with 3 pumps da is 2PI/3, 120 degrees apart.
        double da = 2 * Math.PI / particles.size();
        for (DecorationParticle pump : particles) {
            pump.setRadius(0.3 * radius);
            // Pumps are 0.3 of the planet's radius and centred at 1.15 radius, so they stick out
            // past the rim.
            pump.polarPosition.set(radius + 0.5 * pump.radius, angle);
            angle += da;
        }
    }


    @Override
    protected void moveParticles() {
        movePumps(particles);
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        if (!active) return;

        // Units give signals while the units list is walked, so the new unit is born in move().
        workSignalReceived = true;
    }


    @Override
    public void move() {
        super.move();

        if (!workSignalReceived) return;
        // The flag is cleared before trying, so a failed try waits for a new signal rather than
        // repeating every move.
        workSignalReceived = false;
        tryToProduceUnit();
    }


    private void tryToProduceUnit() {
        // Both checks come before removeRequestedMinerals, so a lack of minerals or capacity
        // spends nothing.
        if (!hasEnoughForNewUnit()) return;
        if (!gameController.unitsManager.hasCapacityForNewUnit()) return;

        removeRequestedMinerals();
        Unit newUnit = UnitFactory.createUnit(gameController, this);
        // With no unit returned, no home is set and nothing is added to residents.
        if (newUnit == null) return;

        newUnit.setHomePlanet(this);
        Yio.addToEndByIterator(residents, newUnit);
        startSlowEffect();
    }


    private boolean hasEnoughForNewUnit() {
        return compareQuantitiesToRequests();
    }


    public void onUnitDeath(Unit unit) {
        // Keeps residents limited to living units born here.
        Yio.removeByIterator(residents, unit);
    }


    @Override
    public boolean hasWorkToDo() {
        if (!active) return false;
        // At the unit cap the home asks for no work even if minerals are waiting.
        if (!gameController.unitsManager.hasCapacityForNewUnit()) return false;
        // Otherwise work is wanted while it can still take in minerals or already holds a full
        // recipe.
        return canFitMoreMinerals() || hasEnoughForNewUnit();
    }


    @Override
    public int getCarryPriority() {
        return CarryPriority.HOME;
    }


    @Override
    public int getAssignWorkPriority() {
        return 8;
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderHomeDecoration;
    }


    @Override
    protected void initType() {
        type = 7;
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
    public boolean canBeDeactivated() {
        return true;
    }


    @Override
    public boolean hasAngle() {
        return false;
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
    public String getNameKey() {
        return "home";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_home";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeHomePlanet();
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
