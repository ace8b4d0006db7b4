/*
 * Workable planet that adds one meat mineral per work signal, or two with the meat upgrade, while
 * it is active and under its limit. Its decoration is a ring of three or four pumps. initParticles
 * makes the pumps and initRadius, which the Planet constructor runs after it, sizes them and
 * spaces them evenly around the rim. movePumps then bounces each pump between 0 and 1.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeFarmPlanet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

/**
 * Workable planet that grows meat (mineral type 3) on every work signal while it has room.
 */
public class FarmPlanet extends WorkablePlanet {


    public FarmPlanet(GameController gameController) {
        super(gameController);
    }


    @Override
    protected void initParticles() {
        super.initParticles();

        // Three or four pumps at a random phase and direction.
        int num = YioGdxGame.random.nextInt(2) + 3;
        for (int i = 0; i < num; i++) {
            DecorationParticle pump = new DecorationParticle(this);
            // A random start value between 0 and 1 keeps the pumps out of step.
            pump.factorYio.setValues(YioGdxGame.random.nextDouble(), 0);
            // About half the pumps start rising and half falling; movePumps flips each one at the
            // ends.
            if (YioGdxGame.random.nextBoolean()) {
                pump.factorYio.appear(0, 0.2);
            } else {
                pump.factorYio.destroy(0, 0.2);
            }
            Yio.addToEndByIterator(particles, pump);
        }
    }


    @Override
    protected void initRadius() {
        super.initRadius();

        double angle = Yio.getRandomAngle();
        // Even spacing from a random start; with 4 pumps da is PI/2, so they sit 90 degrees apart.
        // particles holds only the pumps, because super.initParticles cleared it.
        double da = 2 * Math.PI / particles.size();
        for (DecorationParticle pump : particles) {
            pump.setRadius(0.25 * radius);
            // The pump radius is 0.25 of the planet's, and its centre sits at radius plus half of
            // that, 1.125 radius, so each pump sticks out past the rim.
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

        tryToGrowMeat();
    }


    private void tryToGrowMeat() {
        // When full, the signal makes nothing and no effect plays.
        if (!canFitMoreMinerals()) return;

        MineralFactory.createMineral(gameController, 3, this);

        // The farm upgrade doubles the output of each work signal.
        if (gameController.upgradesManager.uMeat) {
            MineralFactory.createMineral(gameController, 3, this);
        }

        startSlowEffect();
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderFarmDecoration;
    }


    @Override
    protected void initType() {
        type = 5;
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
        return "farm";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_farm";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeFarmPlanet();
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
