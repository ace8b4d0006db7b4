/*
 * Tracks whether a matching motivator is alive nearby, and is meant to be subclassed. Subclasses
 * opt in by overriding `canBeMotivated` and `getMotivationalWorkMode`. Setting a position fills
 * the nearby-motivator list from the motivation map and recomputes the state; `move` then rechecks
 * it on a repeat built with a period argument of 90. The `onMotivatedStateChanged` hook fires only
 * when the state actually flips.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;

public abstract class MotivatedPlanet extends ElectricPlanet {


    /**
     * Stays null until the first lookup; `updateMotivatedState` fills it on demand.
     */
    public ArrayList<PosMapObjectYio> nearbyMotivators = null;
    protected boolean motivated;
    RepeatYio<MotivatedPlanet> repeatUpdateMotivated;


    public MotivatedPlanet(GameController gameController) {
        super(gameController);
        motivated = false;

        repeatUpdateMotivated = new RepeatYio<MotivatedPlanet>(this, 90) {
            @Override
            public void performAction() {
                parent.updateMotivatedState();
            }
        };
    }


    @Override
    public void move() {
        super.move();
        if (canBeMotivated()) repeatUpdateMotivated.move();
    }


    public void updateMotivatedState() {
        if (nearbyMotivators == null) updateNearbyMotivators();

        boolean lastState = motivated;
        motivated = false;

        for (PosMapObjectYio objectYio : nearbyMotivators) {
            // The cast assumes the motivation map only ever places `Motivator` objects in this
            // list.
            Motivator motivator = (Motivator) objectYio;
            if (!motivator.isAlive()) continue;
            // A motivator counts only if its work mode equals this planet's; the default of -1 is
            // the value planets that cannot be motivated return.
            if (motivator.workMode != getMotivationalWorkMode()) continue;

            motivated = true;
            break;
        }

        // The hook runs only on an actual change, so repeated checks with the same result trigger
        // nothing.
        if (lastState != motivated) {
            onMotivatedStateChanged();
        }
    }


    protected void onMotivatedStateChanged() {

    }


    @Override
    public void onSetPosition() {
        super.onSetPosition();
        if (canBeMotivated()) {
            updateNearbyMotivators();
            updateMotivatedState();
        }
    }


    void updateNearbyMotivators() {
        gameController.planetsManager.motivationMap.updateNearbyMotivators(this);
    }


    public boolean canBeMotivated() {
        return false;
    }


    protected int getMotivationalWorkMode() {
        return -1;
    }


    public boolean isMotivated() {
        return motivated;
    }


    public void setMotivated(boolean motivated) {
        this.motivated = motivated;
    }
}
