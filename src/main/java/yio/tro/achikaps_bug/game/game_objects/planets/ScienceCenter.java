/*
 * A requester planet that collects normal mineral types as payment for an upgrade.
 * setRequestsByUpgrade turns an upgrade's price into per-type requests and sets waitingForPayment.
 * While that flag is set, move drives a repeat that checks whether the stored minerals meet the
 * requests. When they do, it burns them all, clears the requests and reports to the upgrades
 * manager. Cancelling releases the stored minerals instead of burning them. It also animates three
 * ScParticle orbiters and slowly turns its angle.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.MineralType;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.game.game_renders.planet_renders.AbstractPlanetRender;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeScienceCenter;
import yio.tro.achikaps_bug.game.upgrades.Upgrade;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class ScienceCenter extends RequesterPlanet {

    public boolean waitingForPayment = false;
    /**
     * Advanced only while waitingForPayment is true, so the payment check runs only during a
     * pending payment.
     */
    RepeatYio<ScienceCenter> repeatProcessMinerals;
    public ArrayList<ScParticle> scParticles;


    public ScienceCenter(GameController gameController) {
        super(gameController, MineralType.normalMineralTypes.length);
        initScParticles();
        initRepeats();
    }


    private void initRepeats() {
        repeatProcessMinerals = new RepeatYio<ScienceCenter>(this, 60) {
            @Override
            public void performAction() {
                parent.checkToProcessMinerals();
            }
        };
    }


    private void initScParticles() {
        scParticles = new ArrayList<>();

        // Three particles start a third of a turn apart, the first at π/2. Their factors are
        // staggered at 0, 0.33 and 0.66 so the dots do not bunch up on the ellipse.
        for (int i = 0; i < 3; i++) {
            ScParticle p = new ScParticle(this);
            p.baseAngle = 2 * Math.PI / 3 * i + Math.PI / 2;
            p.position.radius = 0.003f * GraphicsYio.width;
            p.r1 = 0.85f * getDefaultRadius();
            p.r2 = 0.28f * getDefaultRadius();
            p.movementFactor.setValues(0.33 * i, 0);
            scParticles.add(p);
        }
    }


    @Override
    protected void initRequestsAndTypes() {
        // One request slot per normal mineral type, copied in order. Slot indices therefore follow
        // the order of MineralType.normalMineralTypes.
        for (int i = 0; i < requestTypes.length; i++) {
            requestTypes[i] = MineralType.normalMineralTypes[i];
        }
        clearRequests();
    }


    /**
     * Burning needs three things: a pending payment, stored quantities that satisfy the requests,
     * and a planet that is not empty.
     */
    void checkToProcessMinerals() {
        if (!waitingForPayment) return;
        if (!compareQuantitiesToRequests()) return;
        if (isEmpty()) return;

        // The flag is cleared before burning, so later runs of the repeat cannot take the payment
        // twice.
        waitingForPayment = false;

        // Burns every stored mineral, not only the requested amounts.
        while (hasMinerals()) {
            burnMineral(storedMinerals.get(0));
        }
        startSlowEffect();
        clearRequests();
        clearRequestChecks();

        gameController.upgradesManager.onScienceCenterBurnedPayment(this);
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    public void setRequestsByUpgrade(Upgrade upgrade) {
        clearRequests();

        // Each entry of the price adds one to its type's slot. For example, a price listing type 2
        // twice gives that slot a request of 2.
        for (int mineralType: upgrade.price) {
            int index = getReqIndexByMineralType(mineralType);
            int currentValue = requests[index];
            setRequest(index, currentValue + 1);
        }

        // Set after the loop, because clearRequests at the start of this method resets the flag.
        waitingForPayment = true;
    }


    @Override
    public void onDeath() {
        super.onDeath();

        gameController.upgradesManager.onScienceCenterDied(this);
    }


    @Override
    public void clearRequests() {
        super.clearRequests();
        // Clearing requests always ends a pending payment, including when checkToProcessMinerals
        // calls it.
        waitingForPayment = false;
    }


    /**
     * Unlike a completed payment, stored minerals are only released from this planet through
     * resetOwner, not destroyed.
     */
    public void onUpgradeCanceled() {
        clearRequests();
        waitingForPayment = false;

        // no burning
        for (Mineral mineral: getStoredMinerals()) {
            mineral.resetOwner();
        }
    }


    @Override
    public int getCarryPriority() {
        return 6;
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {

    }


    @Override
    protected void moveParticles() {
        super.moveParticles();

        // Turns the planet a little each tick, in proportion to game speed. ScParticle adds this
        // angle to its rotation, so the orbits turn with the planet.
        angle -= 0.003 * getGameSpeed();
    }


    @Override
    public void move() {
        super.move();

        if (waitingForPayment) repeatProcessMinerals.move();

        for (ScParticle scParticle: scParticles) {
            scParticle.move();
        }
    }


    @Override
    protected void onClicked() {
        super.onClicked();

        // In game mode 3 a click gets only the base behaviour, and the upgrades UI is not opened.
        if (gameController.gameMode == 3) return;

        // The UI is created before its element is given this center.
        Scenes.upgradesUI.create();
        Scenes.upgradesUI.upgradesUiElement.setScienceCenter(this);
    }


    @Override
    protected void initType() {
        type = 37;
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    protected boolean canRequestMinerals() {
        return true;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeScienceCenter();
    }


    @Override
    public AbstractPlanetRender getRender() {
        return GameRender.renderScienceCenter;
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
        return "science_center";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_science_center";
    }


    public boolean isWaitingForPayment() {
        return waitingForPayment;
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
