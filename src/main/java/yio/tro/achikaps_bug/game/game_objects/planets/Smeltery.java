/*
 * A requester planet that takes the minerals of GameRules.gearRecipe and holds up to 8 of them. On
 * a work signal while active, it turns one full set into three new minerals, one of type 13 and
 * two of type 2. Its decoration is a pool of particles. While the smeltery is active, particles
 * launch from its centre in one of three directions tied to the current angle, fly out to twice
 * the radius and shrink as they go. Invisible particles are reused before new ones are created.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeSmeltery;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class Smeltery extends RequesterPlanet {

    public static final int SMELTERY_MINERALS_LIMIT = 8;
    RepeatYio<Smeltery> repeatLaunchParticle;


    public Smeltery(GameController gameController) {
        super(gameController, -1);
        setRecipePlate(GameRules.gearRecipe, 13);

        // Advanced only while active, and scaled by speed, so particle launches stop when the
        // smeltery is deactivated.
        repeatLaunchParticle = new RepeatYio<Smeltery>(this, 20) {
            @Override
            public void performAction() {
                parent.launchParticle();
            }
        };
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(GameRules.gearRecipe);
    }


    @Override
    public void initMineralsLimit() {
        mineralsLimit = SMELTERY_MINERALS_LIMIT;
    }


    @Override
    public int getCarryPriority() {
        return 3;
    }


    @Override
    protected void moveParticles() {
        if (active) repeatLaunchParticle.move(gameController.speedManager.getSpeed());

        angle -= 0.005 * getGameSpeed();

        for (DecorationParticle particle : particles) {
            // Distance and size both follow the particle's factor. At 0.4 a particle sits at 0.4
            // of maxDistance and shows 0.6 of its radius. At 1 it reaches maxDistance with a view
            // radius of zero.
            particle.polarPosition.x = particle.factorYio.get() * particle.maxDistance;
            particle.move();
            particle.viewRadius = (1 - particle.factorYio.get()) * particle.radius;
        }
    }


    private void launchParticle() {
        DecorationParticle particle = getNextParticle();
        particle.polarPosition.set(0, getRandomAngleToLaunchParticle());
        // Starting at 0.4 instead of 0 makes each particle appear already part of the way out.
        particle.factorYio.setValues(0.4, 0);
        // Game speed is fixed at launch, so a later speed change does not affect particles already
        // in flight.
        particle.factorYio.appear(0, 0.05 * getGameSpeed());
        particle.maxDistance = radius * 2;
    }


    private double getRandomAngleToLaunchParticle() {
        int r = YioGdxGame.random.nextInt(3);
        // r picks one of three directions a fixed step apart, offset from the planet's angle, so
        // the launches rotate with the planet.
        return angle - 0.5215043804959056 + 2.094185662882956 * r;
    }


    /**
     * Returns the first invisible particle. A new one is created and added only when all are
     * visible, so the pool grows to the largest number visible at once.
     */
    private DecorationParticle getNextParticle() {
        for (DecorationParticle particle : particles) {
            if (!particle.isVisible()) return particle; // recycling particles
        }

        DecorationParticle particle = new DecorationParticle(this);
        particle.polarPosition.set(0, 0);
        particle.setRadius(0.015 * GraphicsYio.width);
        Yio.addByIterator(particles, particle);
        return particle;
    }


    private void tryToProcessMinerals() {
        if (!hasEnoughForNewMineral()) {
            return;
        }

        // The inputs are removed before any output is created, so one set cannot be processed
        // twice. The output is always these three minerals.
        removeRequestedMinerals();
        MineralFactory.createMineral(gameController, 13, this);
        MineralFactory.createMineral(gameController, 2, this);
        MineralFactory.createMineral(gameController, 2, this);
        startSlowEffect();
    }


    private boolean hasEnoughForNewMineral() {
        return compareQuantitiesToRequests();
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderSmelteryDecoration;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        if (!active) {
            return;
        }

        tryToProcessMinerals();
    }


    @Override
    public boolean hasWorkToDo() {
        // Also reports work while there is room for more minerals, so units keep delivering before
        // a full set is present.
        return active && (canFitMoreMinerals() || hasEnoughForNewMineral());
    }


    @Override
    public boolean canBeDeactivated() {
        return true;
    }


    @Override
    protected void initType() {
        type = 29;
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
        return "smeltery";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_smeltery";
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
        return new RecipeSmeltery();
    }


    @Override
    public float getInternalRadius() {
        return radius * 0.8f;
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.13f * GraphicsYio.width;
    }


    @Override
    public float getDefaultRadius() {
        return 0.04f * GraphicsYio.width;
    }

}
