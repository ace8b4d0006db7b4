/*
 * Models a building that burns one fuel mineral at a time to stay working, with the mineral type
 * chosen by its work mode (production, carry or defense). Fuel is a counter set to FULL_FUEL, and
 * a repeat timer driven by move lowers it. When fuel runs out, the motivator burns a matching
 * stored mineral if it has one, and otherwise it deactivates. Each change of activity, and each
 * mode change that involves carry, makes every link re-evaluate its motivated state. Building it
 * registers it in the planets manager's motivation map, and its death removes it.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.buff_areas.BuffViewType;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.game.game_renders.planet_renders.AbstractPlanetRender;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeMotivator;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class Motivator extends RequesterPlanet {


    public static final int MODE_PRODUCTION = 0;
    public static final int MODE_CARRY = 1;
    public static final int MODE_DEFENSE = 2;

    public int workMode;
    /**
     * Fuel units granted per burned mineral; because eatFuel takes one unit per repeat period, one
     * mineral lasts 45 periods.
     */
    public static final int FULL_FUEL = 45;
    /**
     * Distance within which the motivator reaches planets and links, half the screen width;
     * MotivationMap also uses it to size its sector scan.
     */
    public static final float REACH_RADIUS = 0.5f * GraphicsYio.width;
    int fuel;
    RepeatYio<Motivator> repeatEatFuel;
    private double minParticleRadius;
    private final double maxParticleRadius;


    public Motivator(GameController gameController) {
        super(gameController, -1);
        workMode = MODE_PRODUCTION;
        setRecipePlate(getCurrentMotiveRecipe(), -1);
        minParticleRadius = 0.0025 * GraphicsYio.width;
        maxParticleRadius = 1.8 * minParticleRadius;
        // resetFuel fills the tank and notifies links, so a new motivator starts fuelled.
        resetFuel();
        initRepeats();
    }


    private void initRepeats() {
        // Period 60 is passed to RepeatYio, and each time it fires one fuel unit is eaten.
        repeatEatFuel = new RepeatYio<Motivator>(this, 60) {
            @Override
            public void performAction() {
                parent.eatFuel();
            }
        };
    }


    private void eatFuel() {
        // At zero fuel nothing is eaten or checked here. Refuelling then depends on
        // addStoredMineral calling checkToRefuel when a mineral arrives.
        if (fuel > 0) {
            fuel--;
            // Refuel is tried before deactivation. When the last unit is eaten and a fuel mineral
            // is stored, fuel is reset first, so checkToDeactivate finds fuel and the motivator
            // stays active.
            checkToRefuel();
            checkToDeactivate();
        }
    }


    public void setFuel(int fuel) {
        this.fuel = fuel;
        checkToDeactivate();
    }


    private void checkToDeactivate() {
        // Only an active motivator without fuel is switched off, so repeated calls notify the
        // links only once.
        if (!active) return;
        if (hasFuel()) return;

        setActive(false);
        notifyLinksAboutMotivation();
    }


    @Override
    public boolean addStoredMineral(Mineral mineral) {
        if (!super.addStoredMineral(mineral)) return false;

        // A newly delivered mineral may restart a motivator that is empty or inactive.
        checkToRefuel();

        return true;
    }


    private void checkToRefuel() {
        // Skips refuelling only when the motivator is both fuelled and active, so an inactive
        // motivator with fuel left still burns a mineral.
        if (hasFuel() && active) return;
        if (storedMinerals.size() < 1) return;
        if (paused) return;

        Mineral fuelMineral = getFuelMineral();
        if (fuelMineral == null) return;

        burnMineral(fuelMineral);
        gameController.scenario.notifyAboutEvent(4, fuelMineral);
        startSlowEffect();
        // Zeroing fuel first makes resetFuel see an empty tank, so it reactivates an inactive
        // motivator before refilling to FULL_FUEL.
        fuel = 0;
        resetFuel();
    }


    private Mineral getFuelMineral() {
        int fuelMineralType = getFuelMineralType();
        for (Mineral mineral : storedMinerals) {
            if (mineral.getType() == fuelMineralType) {
                return mineral;
            }
        }

        return null;
    }


    public int getFuelMineralType() {
        int desiredType;

        // Maps each mode to a fixed mineral type: production 5, carry 9 and defense 13; an unknown
        // mode gives -1.
        switch (workMode) {
            case MODE_PRODUCTION:
                desiredType = 5;
                break;
            case MODE_CARRY:
                desiredType = 9;
                break;
            case MODE_DEFENSE:
                desiredType = 13;
                break;
            default:
                desiredType = -1;
                break;
        }

        return desiredType;
    }


    @Override
    public void move() {
        super.move();

        // In game mode 3 no fuel is consumed, though the base update in super.move still runs.
        if (gameController.gameMode == 3) return;
        repeatEatFuel.move();

    }


    private void resetFuel() {
        // Reactivates only when the motivator was both empty and inactive.
        if (!hasFuel() && !active) {
            setActive(true);
        }

        fuel = FULL_FUEL;
        notifyLinksAboutMotivation();
    }


    private boolean hasFuel() {
        return fuel > 0;
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    @Override
    public void onReceivedWorkSignal(Unit worker) {

    }


    @Override
    public boolean hasAngle() {
        return true;
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(getCurrentMotiveRecipe());
    }


    public void setWorkMode(int workMode) {
        // Setting the current mode again changes nothing and keeps the stored minerals.
        if (this.workMode == workMode) return;

        int lastWorkMode = this.workMode;
        this.workMode = workMode;

        // Releases the stored minerals this motivator owns before requests are rebuilt from the
        // new mode's recipe.
        freeAllStoredMinerals();

        initRequestsAndTypes();
        setRecipePlate(getCurrentMotiveRecipe(), -1);

        onWorkModeChanged(lastWorkMode);
    }


    private void onWorkModeChanged(int lastWorkMode) {
        // Links are re-checked only when carry mode is entered or left; e.g. switching from
        // production to defense notifies no link.
        if (lastWorkMode != Motivator.MODE_CARRY && workMode != Motivator.MODE_CARRY) return;

        notifyLinksAboutMotivation();
    }


    private void notifyLinksAboutMotivation() {
        for (Link link : gameController.planetsManager.links) {
            link.updateMotivatedState();
        }
    }


    private void freeAllStoredMinerals() {
        for (Mineral mineral : storedMinerals) {
            if (mineral.isOwned(this)) {
                mineral.resetOwner();
            }
        }
    }


    @Override
    public String toString() {
        return "[" + getUniqueMemoryId() + ": " + getClass().getSimpleName() + ", fuel=" + fuel + "]";
    }


    @Override
    public int getCarryPriority() {
        return 8;
    }


    private ArrayList<Integer> getCurrentMotiveRecipe() {
        switch (workMode) {
            // An unknown mode falls through to the production recipe, so a recipe is still
            // returned.
            default:
            case MODE_PRODUCTION:
                return GameRules.motiveProductionRecipe;
            case MODE_CARRY:
                return GameRules.motiveCarryRecipe;
            case MODE_DEFENSE:
                return GameRules.motiveDefenseRecipe;
        }
    }


    @Override
    public void onBuilt() {
        gameController.planetsManager.motivationMap.onMotivatorAdded(this);
    }


    @Override
    protected void onClicked() {
        super.onClicked();
        gameController.planetsManager.buildAreaManager.showBuffAreas(BuffViewType.motivator);
        Scenes.motivatorPanel.setMotivator(this);
        Scenes.motivatorPanel.create();
    }


    @Override
    protected void initParticles() {
        super.initParticles();
        int num = 6;
        double angle = Yio.getRandomAngle();
        // Six particles are spaced 2π/6 apart, which is 60 degrees, starting from a random angle.
        // Their distance from the centre starts at 0 and is set in initRadius.
        double da = 2 * Math.PI / num;
        for (int i = 0; i < num; i++) {
            DecorationParticle particle = new DecorationParticle(this);
            particle.polarPosition.set(0, angle);
            particle.setRadius(minParticleRadius);
            Yio.addToEndByIterator(particles, particle);
            angle += da;
        }
    }


    @Override
    public void onDeath() {
        gameController.planetsManager.motivationMap.onMotivatorRemoved(this);
    }


    @Override
    protected void initRadius() {
        super.initRadius();

        for (DecorationParticle particle : particles) {
            // Particles orbit at 1.2 times the planet radius.
            particle.polarPosition.x = radius * 1.2f;
        }
    }


    @Override
    protected void moveParticles() {
        // The planet angle turns by 0.035 per call, scaled by game speed. Each particle's size is
        // interpolated by its angular gap to that angle divided by π, so a gap of 0 gives
        // minParticleRadius and a gap of π gives maxParticleRadius, which is 1.8 times larger.
        angle -= 0.035 * getGameSpeed();
        for (DecorationParticle particle : particles) {
            double wave = Yio.distanceBetweenAngles(angle, particle.viewAngle) / Math.PI;
            particle.setRadius(minParticleRadius + wave * (maxParticleRadius - minParticleRadius));
            particle.move();
        }
    }


    @Override
    protected void initType() {
        type = 36;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    protected boolean canRequestMinerals() {
        return true;
    }


    @Override
    public boolean canBeDeleted() {
        return true;
    }


    @Override
    public String getNameKey() {
        return "motivator";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_motivator";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        super.saveTo(root);
        root.addChild("work_mode", workMode);
        root.addChild("fuel", fuel);
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        super.loadFrom(root);
        // The mode is restored through setWorkMode so that requests and the recipe plate match it.
        // Fuel is then written directly, and checkToDeactivate switches off a motivator that was
        // saved with no fuel.
        setWorkMode(root.getChild("work_mode").getIntValue());
        fuel = root.getChild("fuel").getIntValue();
        checkToDeactivate();
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeMotivator();
    }


    @Override
    public float getReachRadius() {
        return REACH_RADIUS;
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.13f * GraphicsYio.width;
    }


    @Override
    public AbstractPlanetRender getRender() {
        return GameRender.renderMotivator;
    }


    @Override
    public float getDefaultRadius() {
        return 0.03f * GraphicsYio.width;
    }


    @Override
    public boolean canBeDeactivated() {
        return true;
    }


    @Override
    protected void onDeactivated() {
        super.onDeactivated();
        notifyLinksAboutMotivation();
    }


    @Override
    protected void onActivated() {
        super.onActivated();
        notifyLinksAboutMotivation();
    }
}
