/*
 * Turns delivered food-recipe minerals into mineral type 4 as a requester planet. The requests
 * come from the food recipe. When a unit sends a work signal while the planet is active,
 * `tryToProcessMinerals` checks the stored quantities against those requests. If they are met, it
 * consumes them and creates the output; if not, it may queue a one-time tip about the carry
 * workgroup. While active, a speed-scaled repeat launches decorative particles that drift outward
 * from the centre and shrink as they go.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.OneTimeInfo;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeMeatGrinderPlanet;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.SaShowMessage;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.RcImmediately;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class MeatGrinderPlanet extends RequesterPlanet {


    /**
     * Built in `initRepeats` with a period argument of 30; `moveParticles` feeds it the current
     * game speed, and each firing launches one decorative particle.
     */
    RepeatYio<MeatGrinderPlanet> repeatLaunchParticle;


    public MeatGrinderPlanet(GameController gameController, int requestNumber) {
        super(gameController, requestNumber);
        // Pairs the food recipe with mineral type 4, the same type that `tryToProcessMinerals`
        // creates and `getCarryPriority` counts.
        setRecipePlate(GameRules.foodRecipe, 4);
        initRepeats();
    }


    private void initRepeats() {
        repeatLaunchParticle = new RepeatYio<MeatGrinderPlanet>(this, 30) {
            @Override
            public void performAction() {
                parent.launchParticle();
            }
        };
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(GameRules.foodRecipe);
    }


    @Override
    public int getCarryPriority() {
        // Priority falls as finished output piles up. With 3 stored minerals of type 4 it is 4,
        // with 7 it is 0, and above 7 it goes negative.
        return 7 - countMinerals(4);
    }


    @Override
    protected void moveParticles() {
        // When this switch is on, everything is skipped, including new launches and the movement
        // of particles already in flight.
        if (OptimizationSwitchers.tooManyPlanetsStepOne) return;

        // Particles are launched only while the planet is active, but those already launched keep
        // moving below.
        if (active) repeatLaunchParticle.move(gameController.speedManager.getSpeed());

        angle -= 0.005 * getGameSpeed();

        // move particles
        for (DecorationParticle particle : particles) {
            // `factorYio` scales both distance and size in opposite directions. At factor 0.5 a
            // particle sits halfway to `maxDistance` and is drawn at half its radius; at factor 1
            // it reaches the edge with zero size.
            particle.polarPosition.x = particle.factorYio.get() * particle.maxDistance;
            particle.move();
            particle.viewRadius = (1 - particle.factorYio.get()) * particle.radius;
        }
    }


    private void launchParticle() {
        DecorationParticle particle = getNextParticle();
        particle.polarPosition.set(0, Yio.getRandomAngle());
        // The factor restarts from 0.4 rather than 0. With the 1.8-radius limit set below, a
        // particle first shows 0.72 radii out at 60% of its size.
        particle.factorYio.setValues(0.4, 0);
        particle.factorYio.appear(0, 0.05 * getGameSpeed());
        particle.maxDistance = radius * 1.8f;
    }


    /**
     * Reuses the first invisible particle and creates a new one only when every particle is
     * visible, so the pool grows only to the largest number alive at once.
     */
    private DecorationParticle getNextParticle() {
        for (DecorationParticle particle : particles) {
            if (!particle.isVisible()) return particle;
        }

        DecorationParticle particle = new DecorationParticle(this);
        particle.polarPosition.set(0, 0);
        particle.setRadius(0.015 * GraphicsYio.width);
        Yio.addByIterator(particles, particle);

        return particle;
    }


    /**
     * Requests must be fully met before anything is consumed. Each success removes one batch and
     * creates one type-4 mineral, or two with the food upgrade; a shortfall only runs the tip
     * check.
     */
    private void tryToProcessMinerals() {
        if (!hasEnoughForNewMineral()) {
            checkForOneTimeCarryTip();
            return;
        }

        removeRequestedMinerals();
        MineralFactory.createMineral(gameController, 4, this);

        if (gameController.upgradesManager.uFood) { // double product
            MineralFactory.createMineral(gameController, 4, this);
        }

        startSlowEffect();
    }


    protected boolean hasEnoughForNewMineral() {
        return compareQuantitiesToRequests();
    }


    @Override
    public boolean hasWorkToDo() {
        // Counts as having work when active and either there is room for more minerals or a full
        // batch is already waiting.
        return active && (canFitMoreMinerals() || hasEnoughForNewMineral());
    }


    /**
     * The tip goes out only if its saved flag is still set, auto-balance is off, at least three
     * workers are assigned here and no unit is in the carry workgroup.
     */
    private void checkForOneTimeCarryTip() {
        OneTimeInfo oneTimeInfo = OneTimeInfo.getInstance();
        if (!oneTimeInfo.aboutCarryWorkgroupInProduction) return;
        if (GameRules.repeatAutoBalance) return;
        if (assignedWorkers.size() < 3) return;
        if (gameController.unitsManager.countUnitsInWorkgroup(Workgroup.workgroupCarry) != 0) return;

        // The flag is cleared and saved before the script is queued, so the message is shown only
        // once even across later sessions.
        oneTimeInfo.aboutCarryWorkgroupInProduction = false; // so it won't call again
        oneTimeInfo.save();

        SaShowMessage action = new SaShowMessage("one_time_assign_carry");
        RcImmediately condition = new RcImmediately(gameController.scenario);
        ScriptYio scriptYio = new ScriptYio(action, condition);
        gameController.scenario.addScript(scriptYio);
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderMeatGrinderDecoration;
    }


    @Override
    protected void initType() {
        type = 6;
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
        super.onBuilt();
    }


    @Override
    public String getNameKey() {
        return "meatgrinder";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_meatgrinder";
    }


    @Override
    public int getAssignWorkPriority() {
        return 9;
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        // Work signals received while inactive are dropped, so inputs are not consumed.
        if (!active) return;

        tryToProcessMinerals();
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
    public boolean canBeMotivated() {
        return true;
    }


    @Override
    protected int getMotivationalWorkMode() {
        return 0;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    public Recipe getRecipe() {
        // Returns a new recipe object on each call.
        return new RecipeMeatGrinderPlanet();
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
