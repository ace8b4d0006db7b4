/*
 * Runs a power-dependent workable planet. On a unit's work signal while active and with room for
 * more minerals, it produces a type 0 mineral with a 30% chance of an extra type 2 mineral. It
 * does this twice when the uPearls upgrade is on. Five decoration particles sit evenly around it
 * and are moved out to 1.2 times the planet radius once that radius is known. Each frame they
 * orbit one way while the planet turns the other.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeFactoryPlanet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class FactoryPlanet extends WorkablePlanet {


    public FactoryPlanet(GameController gameController) {
        super(gameController);
    }


    @Override
    protected void initParticles() {
        super.initParticles();

        // Five particles spaced 2π/5 apart, about 72 degrees, start at distance 0. initRadius
        // later sets their distance.
        int n = 5;
        double da = 2 * Math.PI / n;
        double angle = 0;
        DecorationParticle decorationParticle;

        for (int i = 0; i < n; i++) {
            decorationParticle = new DecorationParticle(this);
            decorationParticle.polarPosition.set(0, angle);
            decorationParticle.setRadius(0.005 * GraphicsYio.width);
            Yio.addToEndByIterator(particles, decorationParticle);
            angle += da;
        }
    }


    @Override
    protected void initRadius() {
        super.initRadius();

        for (DecorationParticle particle : particles) {
            // Places them just outside the planet's edge. With a radius of 20, they sit 24 units
            // from the center.
            particle.polarPosition.x = 1.2f * radius;
        }
    }


    private void tryToSpawnMineral() {
        // The room check runs once before both produce calls, so with uPearls a single signal can
        // yield up to four minerals.
        if (!canFitMoreMinerals()) return;

        produce();

        if (gameController.upgradesManager.uPearls) {
            produce();
        }

        startSlowEffect();
    }


    private void produce() {
        MineralFactory.createMineral(gameController, 0, this);

        // Each call has a 30% chance of an extra mineral, so one signal yields 1.3 minerals on
        // average, or 2.6 with uPearls.
        if (YioGdxGame.random.nextDouble() < 0.3) {
            MineralFactory.createMineral(gameController, 2, this);
        }
    }


    @Override
    protected void moveParticles() {
        // The planet turns at -0.005 per unit of game speed while the particles orbit at +0.010,
        // twice as fast in the opposite direction.
        angle -= 0.005 * getGameSpeed();

        for (DecorationParticle particle : particles) {
            particle.polarPosition.y += 0.010 * getGameSpeed();
            // move must follow the angle change so that the view position uses this frame's angle.
            particle.move();
        }
    }


    @Override
    protected void initType() {
        type = 1;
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
        return "factory";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_factory";
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        if (!active) return;

        tryToSpawnMineral();
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderFactoryDecoration;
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
    public boolean canBeDeactivated() {
        return true;
    }


    @Override
    public boolean hasAngle() {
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
        return new RecipeFactoryPlanet();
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
