/*
 * A building that, while active and charged, regularly calls the friendly base manager to pacify
 * entities and emits drifting particles. Charge starts full on build and drops by the game speed
 * in each particle step. When the charge runs out, or when a mineral is stored, checkToRecharge
 * burns one stored type 15 mineral to refill it. Two repeats share the same charged-and-active
 * check: repeatApply, advanced in move, pacifies, and repeatLaunchParticle, advanced in
 * moveParticles, reuses or creates particles that move outward and shrink. The charge is kept
 * across save and load.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipePacifier;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class Pacifier extends RequesterPlanet{

    /**
     * Charge given by one burned fuel mineral; decreaseCharge subtracts the game speed per
     * particle step, so at speed 1 it lasts 2700 steps and at speed 3 about 900.
     */
    public static final int FULL_CHARGE = 2700;
    /**
     * getFuelMineral picks only stored minerals of this type, so no other stored mineral is burned
     * here.
     */
    public static final int FUEL_MINERAL_TYPE = 15;
    /**
     * Remaining pacifying time; at zero or below, apply and launchParticle do nothing.
     */
    int charge;
    RepeatYio<Pacifier> repeatLaunchParticle;
    RepeatYio<Pacifier> repeatApply;


    public Pacifier(GameController gameController, int id) {
        super(gameController, id);

        setRecipePlate(GameRules.pacifyRecipe, -1);

        angle = (float) Yio.getRandomAngle();
        charge = 0;

        initRepeats();
    }


    private void initRepeats() {
        repeatLaunchParticle = new RepeatYio<Pacifier>(this, 15) {
            @Override
            public void performAction() {
                parent.launchParticle();
            }
        };

        repeatApply = new RepeatYio<Pacifier>(this, 300) {
            @Override
            public void performAction() {
                parent.apply();
            }
        };
    }


    private void apply() {
        if (!areProductionConditionsMet()) return;

        gameController.friendlyBaseManager.pacifyEntities();
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(GameRules.pacifyRecipe);
    }


    @Override
    public void onBuilt() {
        super.onBuilt();

        // A newly built pacifier starts fully charged without burning fuel.
        resetCharge();
    }


    @Override
    public boolean canBeDeactivated() {
        return true;
    }


    private void resetCharge() {
        charge = FULL_CHARGE;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    public void move() {
        super.move();
        // repeatApply advances here, so pacifying does not depend on the particle-skipping switch
        // in moveParticles.
        repeatApply.move();
    }


    @Override
    protected void moveParticles() {
        angle -= 0.003 * getGameSpeed();
        // Charge drains before the optimization check below, so skipping particle animation on
        // crowded maps does not stop the countdown.
        decreaseCharge();

        if (OptimizationSwitchers.tooManyPlanetsStepOne) return;

        if (active) {
            // Launch timing is scaled by the speed manager's speed; no new particles start while
            // inactive, but existing ones keep moving.
            repeatLaunchParticle.move(gameController.speedManager.getSpeed());
        }

        for (DecorationParticle particle : particles) {
            // Distance and drawn size move in opposite directions: with maxDistance 1.8 radius, a
            // factor of 0.5 puts the particle at 0.9 radius, drawn at half its radius, and at
            // factor 1 it vanishes at the edge.
            particle.polarPosition.x = particle.factorYio.get() * particle.maxDistance;
            particle.move();
            particle.viewRadius = (1 - particle.factorYio.get()) * particle.radius;
            particle.viewAngle += particle.da * getGameSpeed();
        }
    }


    private void decreaseCharge() {
        // The early return makes onChargeReachedZero fire once per drain: at speed 2 with charge
        // 1, charge falls to -1, triggers once, and later calls return here.
        if (charge <= 0) return;
        if (!isActive()) return;

        charge -= getGameSpeed();

        if (charge <= 0) {
            onChargeReachedZero();
        }
    }


    private void onChargeReachedZero() {
        checkToRecharge();
    }


    @Override
    public boolean addStoredMineral(Mineral mineral) {
        boolean result = super.addStoredMineral(mineral);
        if (!result) return false;

        checkToRecharge();

        return true;
    }


    private void checkToRecharge() {
        // Returns while charge remains and the planet is active, so stored fuel is not consumed
        // during a running charge.
        if (hasCharge() && active) return;
        if (storedMinerals.size() < 1) return;

        Mineral fuelMineral = getFuelMineral();
        if (fuelMineral == null) return;

        // One fuel mineral buys one full charge; with no type 15 mineral stored the pacifier stays
        // empty until addStoredMineral calls this again.
        burnMineral(fuelMineral);
        gameController.scenario.notifyAboutEvent(4, fuelMineral);
        startSlowEffect();

        charge = 0;
        resetCharge();
    }


    private Mineral getFuelMineral() {
        for (Mineral mineral : storedMinerals) {
            if (mineral.isNot(FUEL_MINERAL_TYPE)) continue;

            return mineral;
        }

        return null;
    }


    public boolean hasCharge() {
        return charge > 0;
    }


    private boolean areProductionConditionsMet() {
        if (!hasCharge()) return false;
        if (!isActive()) return false;

        return true;
    }


    private void launchParticle() {
        // Uses the same check as apply, so particles stop together with pacifying.
        if (!areProductionConditionsMet()) return;

        DecorationParticle particle = getNextParticle();
        particle.polarPosition.set(0, Yio.getRandomAngle());
        particle.factorYio.setValues(0.4, 0);
        particle.factorYio.appear(0, 0.05 * getGameSpeed());
        particle.maxDistance = radius * 1.8f;
        particle.viewAngle = Yio.getRandomAngle();
        particle.setUpdateViewAngleAllowed(false);
        // Random spin per step in [-0.03, 0.03), multiplied by game speed in moveParticles.
        particle.da = 0.03 * (2 * YioGdxGame.random.nextDouble() - 1);
    }


    private DecorationParticle getNextParticle() {
        // Reuses the first invisible particle, so the list grows only when every existing particle
        // is still visible.
        for (DecorationParticle particle : particles) {
            if (!particle.isVisible()) return particle;
        }

        DecorationParticle particle = new DecorationParticle(this);
        particle.polarPosition.set(0, 0);
        particle.setRadius(0.015 * GraphicsYio.width);
        Yio.addByIterator(particles, particle);

        return particle;
    }


    @Override
    public int getCarryPriority() {
        return 5;
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {

    }


    @Override
    protected void initType() {
        type = 38;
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
        return "pacifier";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_pacifier";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipePacifier();
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderPacifierDecoration;
    }


    @Override
    public void saveTo(NodeYio<String, String> parent) {
        super.saveTo(parent);

        // Key must match the one read in loadFrom.
        parent.addChild("charge", charge);
    }


    @Override
    public void loadFrom(NodeYio<String, String> parent) {
        super.loadFrom(parent);

        charge = parent.getChild("charge").getIntValue();
    }


    @Override
    protected float getMaxBuildDistance() {
        return GraphicsYio.width * 0.13f;
    }


    @Override
    public float getDefaultRadius() {
        return 0.03f * GraphicsYio.width;
    }

}
