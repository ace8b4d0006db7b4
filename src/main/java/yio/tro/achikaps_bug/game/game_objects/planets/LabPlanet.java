/*
 * Defines a requester planet that turns a gathered set of minerals into new ones when a unit
 * signals work. It requests the amounts of the chewing-gum recipe. On a work signal, while active
 * and once the stored amounts meet every request, it removes them and creates one type 5 and one
 * type 2 mineral. It does this twice when the chewing-gum upgrade is owned. Five decoration
 * particles orbit the planet and pulse in and out from its centre.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeLabPlanet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;

public class LabPlanet extends RequesterPlanet{

    public static final int LAB_MINERAL_LIMIT = 10;


    public LabPlanet(GameController gameController, int id) {
        super(gameController, id);
        // Shows the chewing-gum recipe on the plate together with mineral type 5, the first type
        // that produce() creates.
        setRecipePlate(GameRules.chewingGumRecipe, 5);
    }


    @Override
    public void initMineralsLimit() {
        mineralsLimit = LAB_MINERAL_LIMIT;
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(GameRules.chewingGumRecipe);
    }


    @Override
    public int getCarryPriority() {
        // Priority falls as type 5 minerals pile up: holding 3 of them gives 9 - 3 = 6.
        return 9 - countMinerals(5);
    }


    @Override
    protected void initParticles() {
        super.initParticles();
        int count = 5;
        // Spaces the five particles 2π/5 ≈ 1.257 rad apart. df = 0.2 gives starting factors 0,
        // 0.2, 0.4, 0.6 and 0.8, so the particles pulse out of step with each other.
        double angleDelta = 2 * Math.PI / count;
        double angle = 0;
        double df = 1d / count;
        for (int i = 0; i < count; i++) {
            DecorationParticle particle = new DecorationParticle(this);
            particle.polarPosition.set(0, angle);
            particle.setRadius(0.007f * GraphicsYio.width);
            particle.factorYio.setValues(i * df, 0);
            // Sets each factor moving from its staggered start; moveParticles turns it around at 1
            // and restarts it at 0.
            particle.factorYio.appear(0, 0.1);
            Yio.addToEndByIterator(particles, particle);

            angle += angleDelta;
        }
    }


    @Override
    protected void moveParticles() {
        // The planet turns one way while the particles orbit the other. Both steps are scaled by
        // game speed, so a faster game spins them proportionally faster.
        angle -= 0.01 * getGameSpeed();
        for (DecorationParticle particle : particles) {
            particle.polarPosition.y += 0.01 * getGameSpeed();
            particle.move();
            // Radial distance follows the factor: a factor of 0.5 with maxDistance = 1.2 * radius
            // puts the particle at 0.6 * radius.
            particle.polarPosition.x = particle.factorYio.get() * particle.maxDistance;
            // At exactly 1 the factor is sent back towards 0, and at 0 it is sent out again, so
            // each particle bounces between the centre and maxDistance. Clearing dy first and
            // calling move() again applies a step of the new direction at once.
            if (particle.factorYio.get() == 1) {
                particle.factorYio.setDy(0);
                particle.factorYio.destroy(1, 0.1 * getGameSpeed());
                particle.move();
            }
            if (particle.factorYio.get() == 0) {
                particle.factorYio.setDy(0);
                particle.factorYio.appear(3, 0.1 * getGameSpeed());
                particle.move();
            }
        }
    }


    @Override
    public boolean hasAngle() {
        return false;
    }


    @Override
    protected void initRadius() {
        super.initRadius();
        for (DecorationParticle particle : particles) {
            // maxDistance depends on radius, so it is refreshed each time the radius is
            // initialised. It is the outer end of the pulse in moveParticles.
            particle.maxDistance = 1.2f * radius;
        }
    }


    @Override
    public int getAssignWorkPriority() {
        return 9;
    }

    private void tryToProcessMinerals() {
        // Does nothing until the stored amounts meet the recipe's requests. Then it consumes them
        // and yields one pair of minerals, or two pairs with the upgrade.
        if (!hasEnoughForNewMineral()) return;
        removeRequestedMinerals();
        produce();
        if (gameController.upgradesManager.uChewingGum) {
            produce();
        }
        startSlowEffect();
    }


    private void produce() {
        MineralFactory.createMineral(gameController, 5, this);
        MineralFactory.createMineral(gameController, 2, this);
    }


    private boolean hasEnoughForNewMineral() {
        return compareQuantitiesToRequests();
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        // A deactivated lab ignores work signals, matching hasWorkToDo, which reports no work
        // while inactive.
        if (!active) return;
        tryToProcessMinerals();
    }


    @Override
    protected void initType() {
        type = 9;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public boolean hasWorkToDo() {
        // There is work either while more minerals still fit or while a full set is ready to be
        // processed.
        return active && (canFitMoreMinerals() || hasEnoughForNewMineral());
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
        return "lab";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_lab";
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderLabDecoration;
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
        return 2f;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeLabPlanet();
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
