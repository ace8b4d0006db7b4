/*
 * Every 30 repeat ticks, and once when built, checks whether the mosquitoes manager is awake. If
 * it is, slay mode is switched on once and the manager's state is set to dying. Slay mode stays on
 * until disableSlayMode is called, and while it is on the planet spins. On death the mosquitoes
 * manager is told through onBiobaitDeath.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.mosquitoes.MmState;
import yio.tro.achikaps_bug.game.mosquitoes.MosquitoesManager;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeBiobait;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

/**
 * Lure for mosquitoes. While mosquitoes are awake it goes into slay mode, which turns the swarm
 * into the dying state: they stop spawning and fly to the closest biobait in slay mode.
 */
public class Biobait extends Planet {

    /**
     * Set only by checkToEnableSlayMode and cleared only by disableSlayMode.
     */
    boolean slayMode;
    RepeatYio<Biobait> repeatCheckSlayMode;


    public Biobait(GameController gameController) {
        super(gameController);
        slayMode = false;

        repeatCheckSlayMode = new RepeatYio<Biobait>(this, 30) {
            @Override
            public void performAction() {
                parent.checkToEnableSlayMode();
            }
        };
    }


    @Override
    public void move() {
        super.move();
        repeatCheckSlayMode.move();
    }


    void checkToEnableSlayMode() {
        // If slay mode is already on, return, so the manager state is not set again every 30
        // ticks.
        if (slayMode) return;
        if (gameController.gameMode == 3) return;

        MosquitoesManager mosquitoesManager = gameController.mosquitoesManager;
        // While the swarm sleeps nothing is done; the check repeats every 30 ticks until it wakes.
        if (mosquitoesManager.isSleeping()) return;

        slayMode = true;
        // Slay mode is set before the manager enters the dying state, so it already reports true
        // when the manager acts.
        mosquitoesManager.setState(MmState.dying);
        startSlowEffect();
    }


    public boolean isInSlayMode() {
        return slayMode;
    }


    public void disableSlayMode() {
        slayMode = false;
    }


    @Override
    protected void moveParticles() {
        super.moveParticles();
        // Spins by 0.02 per call times game speed, only in slay mode.
        if (slayMode) {
            angle += 0.02 * getGameSpeed();
        }
    }


    @Override
    public void onBuilt() {
        // The check runs at once on build instead of waiting for the first repeat.
        checkToEnableSlayMode();
    }


    @Override
    public void onDeath() {
        super.onDeath();
        gameController.mosquitoesManager.onBiobaitDeath(this);
    }


    @Override
    protected void initType() {
        type = 35;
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
        return "biobait";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_biobait";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeBiobait();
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
