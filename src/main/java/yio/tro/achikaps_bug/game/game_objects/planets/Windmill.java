/*
 * An electric planet that periodically creates a new mineral of type 7 at itself, showing seven
 * spinning decoration particles. move() drives repeatProduce, which calls produceBattery every 20
 * × 15 = 300 ticks. produceBattery skips production when storage is full or when the game mode is
 * 3. The particles are spread evenly around the planet; their distance from the centre is set in
 * initRadius, and moveParticles rotates them together with the planet's angle.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeWindmill;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class Windmill extends ElectricPlanet{

    RepeatYio<Windmill> repeatProduce;


    public Windmill(GameController gameController) {
        super(gameController);
        // The period is 20 × 15 = 300 ticks; the third argument is passed to RepeatYio unchanged.
        repeatProduce = new RepeatYio<Windmill>(this, 20 * 15, 30) {
            @Override
            public void performAction() {
                parent.produceBattery();
            }
        };
    }


    @Override
    protected void initParticles() {
        super.initParticles();
        int num = 7;
        double angle = 0;
        // Seven particles spaced 2π/7 apart, all starting at distance 0 until initRadius places
        // them.
        double da = 2 * Math.PI / num;
        for (int i=0; i<num; i++){
            DecorationParticle particle = new DecorationParticle(this);
            particle.polarPosition.set(0, angle);
            particle.setRadius(0.01 * GraphicsYio.width);
            Yio.addToEndByIterator(particles, particle);
            angle += da;
        }
    }


    private void produceBattery() {
        // Skipping a full planet keeps production from going beyond its mineral capacity.
        if (!canFitMoreMinerals()) return;
        if (gameController.gameMode == 3) return;

        MineralFactory.createMineral(gameController, 7, this);
        startSlowEffect();
    }


    @Override
    protected void initType() {
        type = 19;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public void move() {
        super.move();
        repeatProduce.move();
    }


    @Override
    protected void moveParticles() {
        angle -= getGameSpeed() * 0.005;
        for (DecorationParticle particle : particles){
            particle.polarPosition.y -= getGameSpeed() * 0.005;

            particle.move();
            // Applied after particle.move(), so the π/4 offset adds to whatever view angle move
            // left.
            particle.viewAngle -= Math.PI/4;
        }
    }


    @Override
    public boolean canBeDeleted() {
        return true;
    }


    /**
     * Left empty without calling super, so the inherited on-built behaviour does not run for
     * windmills.
     */
    @Override
    public void onBuilt() {

    }


    @Override
    public String getNameKey() {
        return "windmill";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_windmill";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeWindmill();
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
    protected void initRadius() {
        super.initRadius();

        for (DecorationParticle particle : particles){
            // Puts the particles just outside the rim, at 1.05 times the radius.
            particle.polarPosition.x = 1.05f * radius;
        }
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderWindmillDecoration;
    }

}
