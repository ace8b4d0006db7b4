/*
 * Base class for planets that can lose power. The check applies only when GameRules enables
 * electricity and the subclass says it depends on it. It then runs through a RepeatYio set to 90
 * and asks whether any power station in its sector list is active. The active flag follows both
 * paused and powered: it turns on only when unpaused and powered, and off when either fails. The
 * station list comes from the electricity map on positioning, or lazily on the first check.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;

public abstract class ElectricPlanet extends Planet {


    /**
     * Set from the electricity map's sector at this planet's position, and null until first looked
     * up.
     */
    public ArrayList<PosMapObjectYio> nearbyPowerStations = null;
    boolean powered;
    RepeatYio<ElectricPlanet> repeatUpdatePowered;
    private boolean lastPoweredState;


    public ElectricPlanet(GameController gameController) {
        super(gameController);
        powered = true;

        repeatUpdatePowered = new RepeatYio<ElectricPlanet>(this, 90) {
            @Override
            public void performAction() {
                parent.updatePoweredState();
            }
        };
    }


    @Override
    public void move() {
        super.move();

        if (isDependentAndElectricityEnabled()) {
            repeatUpdatePowered.move();
        }
    }


    public void updatePoweredState() {
        if (nearbyPowerStations == null) {
            updateNearbyPowerStations();
        }
        // The old state is kept so the active flag is touched only when power actually changes.
        lastPoweredState = powered;
        powered = false;
        // One active station in the list is enough. An empty list leaves the planet unpowered.
        for (PosMapObjectYio posMapObjectYio : nearbyPowerStations) {
            PowerStation powerStation = (PowerStation) posMapObjectYio;
            if (powerStation.isActive()) {
                powered = true;
                break;
            }
        }

        if (lastPoweredState != powered) {
            updateActiveState();
        }
    }


    public void updateNearbyPowerStations() {
        gameController.planetsManager.electricityMap.updateNearbyPowerStations(this);
    }


    @Override
    public void setPaused(boolean paused) {
        if (!isDependentAndElectricityEnabled()) {
            super.setPaused(paused);
            return;
        }

        // For dependent planets, pausing skips the base setPaused and feeds into the same
        // activation rule as power.
        this.paused = paused;
        updateActiveState();
    }


    private void updateActiveState() {
        if (active) {
            tryToDeactivate();
        } else {
            tryToActivate();
        }
    }


    private void tryToActivate() {
        if (paused) return;
        if (!powered) return;

        setActive(true);
    }


    private void tryToDeactivate() {
        // Either condition alone switches the planet off.
        if (paused || !powered) {
            setActive(false);
        }
    }


    @Override
    public void onBuilt() {

    }


    @Override
    public void onSetPosition() {
        super.onSetPosition();

        if (isDependentAndElectricityEnabled()) {
            updateNearbyPowerStations();
            updatePoweredState();
        }
    }


    private boolean isDependentAndElectricityEnabled() {
        return GameRules.electricityEnabled && isElectricityDependent();
    }


    public boolean isPowered() {
        return powered;
    }


    public void setPowered(boolean powered) {
        this.powered = powered;
    }


    public boolean isElectricityDependent() {
        return false;
    }
}
