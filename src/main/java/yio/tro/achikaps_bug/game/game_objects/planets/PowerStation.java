/*
 * Models a small requester planet that accepts only mineral type 7, burns it into a fuel counter,
 * and stays active while that counter is above zero. Two RepeatYio timers drive it. repeatEatFuel
 * is ticked from move, except in game mode 3, and it decrements fuel and then tries to refuel or
 * deactivate. repeatLaunchLightning is ticked from moveParticles and draws a row of decoration
 * particles between lightningStart and lightningFinish. Adding a link snaps the station onto the
 * rim of the opposite planet and recomputes those points. Build and death are reported to the
 * planets manager's electricity map, and fuel is saved and restored with the planet.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.buff_areas.BuffViewType;
import yio.tro.achikaps_bug.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipePowerStation;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class PowerStation extends RequesterPlanet{


    /**
     * The number of particles spread evenly along one lightning segment, used by launchLightning.
     */
    public static final int PARTICLES_IN_ONE_LIGHTNING = 8;
    /**
     * This is a static final field, so it is computed once when the class loads, from
     * GraphicsYio.width as it was at that moment.
     */
    public static final float REACH_RADIUS = 0.9f * GraphicsYio.width;
    public static final int FUEL_MINERAL_TYPE = 7;
    /**
     * The fuel value after each refuel, so one burned mineral lasts for 30 calls of eatFuel.
     */
    public static final int FULL_FUEL = 30;
    RepeatYio<PowerStation> repeatLaunchLightning;
    RepeatYio<PowerStation> repeatEatFuel;
    int fuel;
    public PointYio lightningStart, lightningFinish;


    public PowerStation(GameController gameController) {
        super(gameController, 1);
        lightningStart = new PointYio();
        lightningFinish = new PointYio();
        // Fuel is still 0 at this point, so resetFuel switches the station on if it is not already
        // active, then fills the counter.
        resetFuel();
        initRepeats();
    }


    /**
     * Reactivates only when the station is both empty and inactive, then sets fuel to FULL_FUEL;
     * checkToRefuel zeroes fuel just before calling this, so that the activation test can pass.
     */
    private void resetFuel() {
        if (!hasFuel() && !active) {
            setActive(true);
        }
        fuel = FULL_FUEL;
    }


    private boolean hasFuel() {
        return fuel > 0;
    }


    private void initRepeats() {
        repeatLaunchLightning = new RepeatYio<PowerStation>(this, 300) {
            @Override
            public void performAction() {
                parent.launchLightning();
            }
        };

        repeatEatFuel = new RepeatYio<PowerStation>(this, 60) {
            @Override
            public void performAction() {
                parent.eatFuel();
            }
        };
    }


    @Override
    public void initMineralsLimit() {
        // A single mineral slot; isRequestCheckLimitReached compares pending request checks
        // against this value.
        mineralsLimit = 1;
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {

    }


    @Override
    protected void initType() {
        type = 17;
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
        gameController.planetsManager.electricityMap.onPowerStationAdded(this);
    }


    @Override
    public void onDeath() {
        gameController.planetsManager.electricityMap.onPowerStationRemoved(this);
    }


    @Override
    public void addLink(Link link) {
        super.addLink(link);
        onLinkSet();
    }


    @Override
    void updateViewRadius() {
        viewRadius = 2.5f * viewFactor.get() * radius;
    }


    /**
     * Reads the first adjoined link, so at least one link must exist. It places the station on the
     * ray from the opposite planet through this one, at the opposite's radius plus 1.5 times this
     * radius. It then turns angle back a quarter turn, so updateLightningPoints can add it back to
     * get the outward direction.
     */
    private void onLinkSet() {
        Planet opposite = adjoinedLinks.get(0).getOpposite(this);
        angle = (float) opposite.angleTo(this);
        position.setBy(opposite.position);
        position.relocateRadial(opposite.getRadius() + 1.5 * getRadius(), angle);
        angle -= Math.PI / 2;
        updateLightningPoints();
    }


    public void launchLightning() {
        for (double i = 0; i < PARTICLES_IN_ONE_LIGHTNING; i++) {
            // Centres each particle in its slice of the segment: with 8 particles, d runs 0.0625,
            // 0.1875, and so on up to 0.9375, so no particle sits on either endpoint.
            double d = (0.5 + i) / PARTICLES_IN_ONE_LIGHTNING;
            launchParticle(d);
        }
    }


    @Override
    public boolean addStoredMineral(Mineral mineral) {
        // Continues only if the store succeeded; any stored mineral is retyped to fuel before a
        // burn is attempted.
        boolean result = super.addStoredMineral(mineral);
        if (!result) return false;

        if (mineral.getType() != FUEL_MINERAL_TYPE) mineral.setType(FUEL_MINERAL_TYPE);
        checkToRefuel();

        return true;
    }


    private void eatFuel() {
        // Fuel never goes below zero.
        if (fuel <= 0) return;

        fuel--;

        // Refuel is tried before deactivation. When fuel drops from 1 to 0 and a fuel mineral is
        // stored, it is burned and fuel returns to 30, so the station never switches off.
        checkToRefuel();

        checkToDeactivate();
    }


    @Override
    public void move() {
        super.move();

        // In game mode 3, fuel is never consumed.
        if (gameController.gameMode == 3) return;

        repeatEatFuel.move();
    }


    @Override
    protected boolean canRequestMinerals() {
        return true;
    }


    private void checkToDeactivate() {
        if (!active) return;
        if (hasFuel()) return;

        setActive(false);
    }


    private void checkToRefuel() {
        // Burns a mineral only when the station is empty or inactive and it holds a type-7
        // mineral; the burned mineral is passed to the scenario with event code 4.
        if (hasFuel() && active) return;
        if (storedMinerals.size() < 1) return;

        Mineral fuelMineral = getFuelMineral();
        if (fuelMineral == null) return;

        burnMineral(fuelMineral);
        gameController.scenario.notifyAboutEvent(4, fuelMineral);
        startSlowEffect();
        // Zeroing fuel makes resetFuel's empty test pass, so an inactive station is switched back
        // on.
        fuel = 0;
        resetFuel();
    }


    private Mineral getFuelMineral() {
        for (Mineral storedMineral : storedMinerals) {
            if (storedMineral.getType() == FUEL_MINERAL_TYPE) return storedMineral;
        }

        return null;
    }


    @Override
    protected void onClicked() {
        super.onClicked();

        gameController.planetsManager.showBuffAreas(BuffViewType.electricity);
    }


    private void launchParticle(double d) {
        // Places the particle at fraction d along the segment from start to finish, starts its
        // size factor at 1 and runs destroy on it, and gives it a random drift of 2 to 4 percent
        // of its radius in a random direction.
        DecorationParticle particle = getNextParticle();
        particle.viewPosition.set(
                lightningStart.x + (lightningFinish.x - lightningStart.x) * d,
                lightningStart.y + (lightningFinish.y - lightningStart.y) * d);
        particle.factorYio.setValues(1, 0);
        particle.factorYio.destroy(0, 0.3);
        particle.viewRadius = particle.radius;

        double r = (0.02 + 0.02 * YioGdxGame.random.nextDouble()) * particle.radius;
        double a = Yio.getRandomAngle();
        particle.speed.set(0, 0);
        particle.speed.relocateRadial(r, a);
    }


    /**
     * Reuses the first invisible particle, so the pool grows only when every particle is visible;
     * new particles get a radius of 0.0025 of screen width.
     */
    private DecorationParticle getNextParticle() {
        for (DecorationParticle particle : particles) {
            if (particle.isVisible()) continue;

            return particle;
        }

        DecorationParticle newParticle = new DecorationParticle(this);
        newParticle.setRadius(0.0025 * GraphicsYio.width);
        Yio.addByIterator(particles, newParticle);

        return newParticle;
    }


    @Override
    protected void moveParticles() {
        // The lightning timer is ticked here, not in move. Only visible particles advance:
        // viewRadius follows factorYio, and the position moves by speed on each call.
        repeatLaunchLightning.move();
        for (DecorationParticle particle : particles) {
            if (!particle.isVisible()) continue;

            particle.factorYio.move();
            particle.viewRadius = particle.factorYio.get() * particle.radius;
            particle.viewPosition.x += particle.speed.x;
            particle.viewPosition.y += particle.speed.y;
        }
    }


    /**
     * Both points lie 1.75 radii out in the outward direction set by onLinkSet, then shift one
     * radius to either side, which gives a segment two radii long across the outer face.
     */
    private void updateLightningPoints() {
        double a = angle + Math.PI / 2;
        lightningStart.setBy(position);
        lightningStart.relocateRadial(radius * 1.75, a);
        lightningStart.relocateRadial(radius, a + Math.PI / 2);
        lightningFinish.setBy(position);
        lightningFinish.relocateRadial(radius * 1.75, a);
        lightningFinish.relocateRadial(radius, a - Math.PI / 2);
    }


    @Override
    public boolean acceptsMineral(int mineralType) {
        return mineralType == FUEL_MINERAL_TYPE;
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    /**
     * Kills the station whichever planet was deleted.
     */
    @Override
    public void onNearbyPlanetDeleted(Planet delPlanet) {
        kill();
    }


    @Override
    public boolean isWalkable() {
        return false;
    }


    @Override
    public String getNameKey() {
        return "power_station";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_power_station";
    }


    @Override
    protected void initRequestsAndTypes() {
        requestTypes[0] = FUEL_MINERAL_TYPE;
        // Requests one unit of fuel in request slot 0.
        setRequest(0, 1);
    }


    @Override
    public float getReachRadius() {
        return REACH_RADIUS;
    }


    @Override
    protected boolean isRequestCheckLimitReached() {
        // Blocks new request checks once the pending ones reach mineralsLimit, which is 1.
        return requestChecks.size() >= mineralsLimit;
    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        super.saveTo(root);
        root.addChild("fuel", fuel);
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        super.loadFrom(root);
        // A saved fuel of zero deactivates the station after loading; no stored mineral is burned
        // at this step.
        fuel = root.getChild("fuel").getIntValue();
        checkToDeactivate();
    }


    @Override
    public int getCarryPriority() {
        return 11;
    }


    /**
     * On deactivation, particles are hidden by zeroing viewRadius; on reactivation, moveParticles
     * resizes the visible ones again.
     */
    @Override
    public void setActive(boolean active) {
        this.active = active;

        updateDeactivationFactor();

        if (!active) {
            for (DecorationParticle particle : particles) {
                particle.viewRadius = 0;
            }
        }
    }


    @Override
    public String toString() {
        return "[" + getUniqueMemoryId() + ": " +
                getClass().getSimpleName() +
                ", fuel=" + fuel +
                "]";
    }


    /**
     * A zero value deactivates the station at once, but a positive value does not switch it back
     * on.
     */
    public void setFuel(int fuel) {
        this.fuel = fuel;
        checkToDeactivate();
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderPowerStationDecoration;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 0.5f;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipePowerStation();
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.025f * GraphicsYio.width;
    }


    @Override
    public float getDefaultRadius() {
        return 0.007f * GraphicsYio.width;
    }
}
