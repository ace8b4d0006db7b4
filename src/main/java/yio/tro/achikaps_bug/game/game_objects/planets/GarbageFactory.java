/*
 * Requester planet whose requests come from GameRules.recycleJunkRecipe. On a work signal while
 * active, once every requested quantity is met, it removes those minerals, creates one mineral of
 * type 1 and plays the slow effect. hasWorkToDo keeps asking for work while the planet can still
 * take in minerals or already holds a full set. Its four decoration particles circle the centre
 * while each pulses out to 1.2 radius and back.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeGarbageFactory;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

/**
 * Requester planet that recycles junk: the minerals of the recycle recipe become one metal
 * (mineral type 1) on a work signal.
 */
public class GarbageFactory extends RequesterPlanet {


    public GarbageFactory(GameController gameController) {
        super(gameController, -1);
        setRecipePlate(GameRules.recycleJunkRecipe, 1);
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(GameRules.recycleJunkRecipe);
    }


    @Override
    protected void initParticles() {
        super.initParticles();

        // Four particles pulsing out of step, like the lab's.
        int count = 4;
        double angle = 0;
        double angleDelta = 2 * Math.PI / count;
        for (int i = 0; i < count; i++) {
            DecorationParticle particle = new DecorationParticle(this);
            // The distance starts at 0; moveParticles sets it from the factor on every call.
            particle.polarPosition.set(0, angle);
            particle.setRadius(0.007f * GraphicsYio.width);
            // Start factors 0, 0.25, 0.5 and 0.75 keep the four pulses a quarter cycle apart.
            particle.factorYio.setValues((double) i / count, 0);
            particle.factorYio.appear(0, 0.1);
            Yio.addToEndByIterator(particles, particle);
            angle += angleDelta;
        }
    }


    @Override
    protected void initRadius() {
        super.initRadius();
        for (DecorationParticle particle : particles) {
            // Pulse reach depends on the radius, so it is set here after super.initRadius and not
            // in initParticles.
            particle.maxDistance = 1.2f * radius;
        }
    }


    @Override
    protected void moveParticles() {
        for (DecorationParticle particle : particles) {
            // The angle falls by 0.01 per call times game speed, turning the whole ring.
            particle.polarPosition.y -= 0.01 * getGameSpeed();
            particle.move();
            // The distance follows the factor; at factor 0.5 a particle sits at 0.6 radius.
            particle.polarPosition.x = particle.factorYio.get() * particle.maxDistance;
            // At the outer end the old velocity is cleared and the factor is sent back toward 0 at
            // 0.1 times game speed; the extra move steps it off 1 in the same call.
            if (particle.factorYio.get() == 1) {
                particle.factorYio.setDy(0);
                particle.factorYio.destroy(1, 0.1 * getGameSpeed());
                particle.move();
            }
            // At 0 it turns outward again in the same way.
            if (particle.factorYio.get() == 0) {
                particle.factorYio.setDy(0);
                particle.factorYio.appear(3, 0.1 * getGameSpeed());
                particle.move();
            }
        }
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        if (!active) return;

        tryToRecycle();
    }


    private void tryToRecycle() {
        // The check comes before removal, so a short supply leaves the stored minerals untouched.
        if (!hasEnoughForNewMineral()) return;

        removeRequestedMinerals();
        MineralFactory.createMineral(gameController, 1, this);
        startSlowEffect();
    }


    private boolean hasEnoughForNewMineral() {
        return compareQuantitiesToRequests();
    }


    @Override
    public boolean hasWorkToDo() {
        // An inactive factory never asks for work; otherwise it wants work while it has room for
        // inputs or already holds a full recipe.
        return active && (canFitMoreMinerals() || hasEnoughForNewMineral());
    }


    @Override
    public int getCarryPriority() {
        return CarryPriority.GARBAGE_FACTORY;
    }


    @Override
    public int getAssignWorkPriority() {
        // Returns 7, where HomePlanet returns 8.
        return 7;
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderGarbageFactoryDecoration;
    }


    @Override
    protected void initType() {
        type = 30;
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
    public String getNameKey() {
        return "garbage_factory";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_garbage_factory";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeGarbageFactory();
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
