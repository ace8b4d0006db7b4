/*
 * Workable planet that, on each work signal while active and below its minerals limit, creates one
 * mineral of type 8 with itself as the place and plays the slow effect. A signal that arrives
 * while the planet is inactive or full is dropped, not kept for later. Its only animation is a
 * slow rotation scaled by game speed.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeAmmunition;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

/**
 * Workable planet that makes a cartridge (mineral type 8) on every work signal while it has room.
 * Turrets reload with cartridges and bomb workshops use them.
 */
public class Ammunition extends WorkablePlanet {


    public Ammunition(GameController gameController) {
        super(gameController);
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        // An inactive planet drops the signal; nothing is queued.
        if (!active) return;

        tryToMakeCartridge();
    }


    private void tryToMakeCartridge() {
        // At the limit, 10 by default, nothing is made until minerals are removed.
        if (!canFitMoreMinerals()) return;

        MineralFactory.createMineral(gameController, 8, this);
        startSlowEffect();
    }


    @Override
    protected void moveParticles() {
        // Rotation grows by 0.003 per call times game speed, e.g. 0.006 at double speed.
        angle += 0.003 * getGameSpeed();
    }


    @Override
    public void onBuilt() {
        super.onBuilt();
    }


    @Override
    protected void initType() {
        type = 20;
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
        return "ammunition";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_ammunition";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeAmmunition();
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
