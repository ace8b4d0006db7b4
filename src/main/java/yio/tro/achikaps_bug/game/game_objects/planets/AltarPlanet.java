/*
 * Requester planet whose single request slot 0 is set to a chosen mineral type. While active,
 * every 60 repeat ticks it burns one mineral of that type that it has reserved for itself and
 * reports scenario event 1. Every 300 repeat ticks it drops its buff and applies it again, so
 * defensive player planets that came into reach or died are counted afresh. buffedPlanets
 * remembers whose altarBuffCount was raised, so exactly those planets are lowered again. Building
 * reports event 13, and death removes the buff and reports event 12.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeAltar;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

/**
 * Requester planet that asks for minerals of its sacrifice type and burns them one by one, each
 * burn being a sacrifice (scenario event 1). A sacrifice type of -1 means the altar is free and
 * asks for nothing. While alive, the altar doubles the damage of defensive planets in its reach.
 */
public class AltarPlanet extends RequesterPlanet {

    /**
     * Request size set on slot 0 whenever a real sacrifice type is chosen.
     */
    public static final int SACRIFICE_REQUEST = 5;
    /**
     * -1 means no type; move then skips the sacrifice repeat, and slot 0 asks for nothing.
     */
    int sacrificeType;
    boolean buffActive;
    ArrayList<Planet> buffedPlanets;
    /**
     * Both repeats advance only through move, so they stop whenever move returns early.
     */
    RepeatYio<AltarPlanet> repeatSacrifice;
    RepeatYio<AltarPlanet> repeatUpdateBuff;


    public AltarPlanet(GameController gameController, int requestNumber) {
        super(gameController, requestNumber);
        sacrificeType = -1;
        buffActive = false;
        buffedPlanets = new ArrayList<>();
        initRepeats();
    }


    private void initRepeats() {
        repeatSacrifice = new RepeatYio<AltarPlanet>(this, 60) {
            @Override
            public void performAction() {
                parent.checkToSacrifice();
            }
        };

        repeatUpdateBuff = new RepeatYio<AltarPlanet>(this, 300) {
            @Override
            public void performAction() {
                // setBuffActive returns early on an equal value, so the buff is first forced off;
                // the update then rebuilds the list from the planets now in reach instead of
                // keeping a stale one.
                parent.setBuffActive(false);
                parent.updateBuffStatus();
            }
        };
    }


    @Override
    protected void initRequestsAndTypes() {
        // Nothing is asked for until a sacrifice type is set.
        for (int i = 0; i < requestTypes.length; i++) {
            requestTypes[i] = -1;
            requests[i] = 0;
        }
    }


    public void setSacrificeType(int sacrificeType) {
        // Choosing the same type again returns here, so requests and reservations are not reset
        // for nothing.
        if (this.sacrificeType == sacrificeType) return;

        // Old requests are cleared and this altar's reservations are released, so minerals of the
        // previous type don't stay bound to a request that no longer exists.
        clearRequests();
        releaseReservedMinerals();

        this.sacrificeType = sacrificeType;
        requestTypes[0] = sacrificeType;
        // Minerals of the new type already stored count toward the request; e.g. switching to type
        // 3 with two type-3 minerals on hand gives quantities[0] = 2 against a request of 5. A
        // free altar counts nothing.
        quantities[0] = sacrificeType == -1 ? 0 : countMinerals(sacrificeType);
        if (sacrificeType != -1) {
            setRequest(0, SACRIFICE_REQUEST);
        }
        resetNumberOfInactiveRequests();
        // Only an active altar with a real type goes through onActivated again right away.
        if (active && sacrificeType != -1) {
            onActivated();
        }
    }


    private void releaseReservedMinerals() {
        for (Mineral storedMineral : storedMinerals) {
            // Only minerals owned by this altar are reset; reservations held by other owners are
            // left alone.
            if (!storedMineral.isOwned(this)) continue;
            storedMineral.resetOwner();
        }
    }


    public int getSacrificeType() {
        return sacrificeType;
    }


    @Override
    public void move() {
        super.move();

        // In gameMode 3 neither sacrifices nor buff refreshes run.
        if (gameController.gameMode == 3) return;
        if (sacrificeType != -1 && active) {
            repeatSacrifice.move();
        }
        // The refresh runs even while the altar is inactive; updateBuffStatus then turns the buff
        // off, because it needs both alive and active.
        repeatUpdateBuff.move();
    }


    void checkToSacrifice() {
        // Only a mineral reserved by this altar is burned. Free minerals of the type wait until
        // they are reserved.
        Mineral mineral = getReservedMineral(sacrificeType, this);
        if (mineral == null) return;

        burnMineral(mineral);
        gameController.scenario.notifyAboutEvent(1, mineral);
        startSlowEffect();
    }


    public void setBuffActive(boolean buffActive) {
        // The early return on an equal state keeps one altar from raising a planet's
        // altarBuffCount twice.
        if (this.buffActive == buffActive) return;
        this.buffActive = buffActive;

        if (buffActive) {
            applyBuff();
        } else {
            removeBuff();
        }
    }


    public void updateBuffStatus() {
        setBuffActive(isAlive() && active);
    }


    private void applyBuff() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (!planet.isDefensive()) continue;
            if (!planet.isAlive()) continue;
            // Reach is 0.3 of the screen width; on a screen 1000 wide, a turret more than 300 from
            // the altar gets no buff.
            if (distanceTo(planet) > getReachRadius()) continue;

            // altarBuffCount is a counter rather than a flag, so several altars can buff one
            // planet and each one takes back only its own increment.
            planet.altarBuffCount++;
            Yio.addToEndByIterator(buffedPlanets, planet);
        }
    }


    private void removeBuff() {
        // Walks the saved list rather than the planets now in reach, so a planet that moved away
        // or died still gets its count lowered.
        for (Planet planet : buffedPlanets) {
            planet.altarBuffCount--;
        }
        buffedPlanets.clear();
    }


    @Override
    public void onBuilt() {
        super.onBuilt();
        // The buff starts as soon as the altar is built, provided it is alive and active.
        updateBuffStatus();
        gameController.scenario.notifyAboutEvent(13, this);
    }


    @Override
    public void onDeath() {
        super.onDeath();
        // Buffed planets lose this altar's increment when it dies.
        setBuffActive(false);
        gameController.scenario.notifyAboutEvent(12, this);
    }


    @Override
    protected boolean areRequestsMutable() {
        return true;
    }


    @Override
    protected boolean isRequestCheckLimitReached() {
        // Pending request checks are capped at mineralsLimit.
        return requestChecks.size() >= mineralsLimit;
    }


    @Override
    protected void onLoadedRequestsFromSave() {

    }


    @Override
    public int getCarryPriority() {
        return CarryPriority.ALTAR;
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {

    }


    @Override
    public boolean hasWorkToDo() {
        return false;
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    @Override
    public float getReachRadius() {
        return 0.3f * GraphicsYio.width;
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);
        node.addChild("sacrifice_type", sacrificeType);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);
        // Assigns the field directly instead of calling setSacrificeType, so loading clears no
        // requests and releases no reservations.
        sacrificeType = node.getChild("sacrifice_type").getIntValue();
    }


    @Override
    protected void initType() {
        type = 11;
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
    public boolean hasAngle() {
        return false;
    }


    @Override
    public String getNameKey() {
        return "altar";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_altar";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeAltar();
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
