/*
 * A requester planet that turns a full set of GameRules.cottageRecipe ingredients into a new unit
 * after a timed spawn phase. Every 180 move calls a repeat checks several conditions: the cottage
 * is active, it holds the ingredients, an alive and active eatery is nearby, the units manager has
 * capacity, and no spawn is running. If all hold, the ingredients are removed and spawnFactor
 * grows from 0, driving a progress bar, until it reaches 1 and a unit is created. Three CoSpinner
 * decorations orbit the rim, and spawn state is saved and restored.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;
import java.util.Iterator;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.UnitFactory;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.game.game_renders.planet_renders.AbstractPlanetRender;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeCottage;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class Cottage extends RequesterPlanet {

    RepeatYio<Cottage> repeatProcess;
    public ArrayList<CoSpinner> spinners;
    /**
     * Filled by the snack supply map in updateNearbyEateries and null until then, which counts as
     * no eatery; entries are cast to Eatery.
     */
    public ArrayList<PosMapObjectYio> nearbyEateries;
    public boolean spawnMode;
    public FactorYio spawnFactor;
    public RectangleYio spawnBackgroundPosition;
    public RectangleYio spawnForegroundPosition;
    /**
     * Width of the spawn progress bar, 0.035 of the screen width; the bar's height is a seventh of
     * this.
     */
    float progressLineLength;


    public Cottage(GameController gameController) {
        super(gameController, -1);

        // init
        setRecipePlate(GameRules.cottageRecipe, 6);
        nearbyEateries = null;
        spawnMode = false;
        spawnFactor = new FactorYio();
        spawnBackgroundPosition = new RectangleYio();
        spawnForegroundPosition = new RectangleYio();
        progressLineLength = 0.035f * GraphicsYio.width;
        createSpinners();
        createRepeat();
    }


    private void createRepeat() {
        repeatProcess = new RepeatYio<Cottage>(this, 180) {
            @Override
            public void performAction() {
                parent.tryToProcessMinerals();
            }
        };
    }


    private void createSpinners() {
        spinners = new ArrayList<>();
        // Spinners are spaced 120 degrees apart, starting a quarter turn from the cottage angle:
        // offsets π/2, π/2 + 2π/3 and π/2 + 4π/3.
        double daStep = 2 * Math.PI / 3;
        for (int i = 0; i < 3; i++) {
            CoSpinner coSpinner = new CoSpinner(this);
            coSpinner.setDeltaAngle(i * daStep + Math.PI / 2);
            spinners.add(coSpinner);
        }
    }


    @Override
    public void move() {
        super.move();

        // While deactivated, both the processing repeat and spawn progress pause, and a running
        // spawn resumes on reactivation.
        if (!active) return;

        repeatProcess.move();
        moveSpawnMode();
    }


    private void moveSpawnMode() {
        if (!spawnMode) return;

        spawnFactor.move();
        updateProgressLine();

        // Spawns only once the factor has reached 1; every earlier call just advances the bar.
        if (spawnFactor.get() < 1) return;

        applySpawn();
    }


    private void updateProgressLine() {
        spawnBackgroundPosition.x = viewPosition.x - progressLineLength / 2;
        spawnBackgroundPosition.width = progressLineLength;
        spawnBackgroundPosition.y = viewPosition.y - 0.1f * radius;
        spawnBackgroundPosition.height = progressLineLength / 7;
        spawnForegroundPosition.setBy(spawnBackgroundPosition);
        // The foreground width is the factor's share of the background, so a factor of 0.5 fills
        // half the bar.
        spawnForegroundPosition.width = spawnFactor.get() * spawnBackgroundPosition.width;
    }


    private void applySpawn() {
        // Cleared before the unit is created so the next repeat firing can start another spawn.
        spawnMode = false;
        UnitFactory.createUnit(gameController, this);
        startSlowEffect();
    }


    void tryToProcessMinerals() {
        if (!isActive()) return;
        if (!hasEnoughForNewUnit()) return;
        if (!hasWorkingEateryNearby()) return;
        if (!gameController.unitsManager.hasCapacityForNewUnit()) return;
        // Minerals are removed only after every check passes, so nothing is consumed while a spawn
        // is already running.
        if (spawnMode) return;

        removeRequestedMinerals();
        launchSpawnMode();
        startSlowEffect();
    }


    private void launchSpawnMode() {
        spawnMode = true;
        spawnFactor.reset();
        spawnFactor.appear(0, 0.01);
    }


    private boolean hasEnoughForNewUnit() {
        return compareQuantitiesToRequests();
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(GameRules.cottageRecipe);
    }


    @Override
    public int getCarryPriority() {
        return CarryPriority.COTTAGE;
    }


    public boolean hasWorkingEateryNearby() {
        // Returns true on the first listed eatery that is both alive and active.
        if (nearbyEateries == null) return false;

        for (PosMapObjectYio posMapObjectYio : nearbyEateries) {
            Eatery eatery = (Eatery) posMapObjectYio;
            if (!eatery.isAlive()) continue;
            if (!eatery.isActive()) continue;

            return true;
        }

        return false;
    }


    public void updateNearbyEateries() {
        gameController.planetsManager.snackSupplyMap.updateNearbyEateries(this);
    }


    @Override
    public void onSetPosition() {
        super.onSetPosition();

        // The nearby eatery list depends on position, so it is recomputed whenever the cottage is
        // placed.
        updateNearbyEateries();
    }


    @Override
    public boolean isWorkable() {
        return false;
    }

    @Override
    public void onReceivedWorkSignal(Unit unit) {

    }


    @Override
    protected void moveParticles() {
        super.moveParticles();

        angle -= 0.005 * getGameSpeed();
        for (CoSpinner spinner : spinners) {
            spinner.move();
        }
    }


    @Override
    protected void initType() {
        type = 43;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public boolean canBeDeactivated() {
        return true;
    }


    @Override
    public boolean canBeDeleted() {
        return false;
    }


    @Override
    public String getNameKey() {
        return "cottage";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeCottage();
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
    public float getInternalRadius() {
        // Spinners orbit at this radius, slightly outside the planet radius.
        return 1.1f * radius;
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);

        node.addChild("spawn_mode", spawnMode);
        node.addChild("spawn_factor", spawnFactor.get());
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);

        spawnMode = node.getChild("spawn_mode").getBooleanValue();
        // launchSpawnMode resets and restarts the factor, then the saved fraction is written back
        // so the bar continues from the saved point.
        if (spawnMode) {
            launchSpawnMode();
            double value = node.getChild("spawn_factor").getDoubleValue();
            spawnFactor.setValue(value);
        }
    }


    @Override
    public AbstractPlanetRender getRender() {
        return GameRender.renderCottage;
    }
}
