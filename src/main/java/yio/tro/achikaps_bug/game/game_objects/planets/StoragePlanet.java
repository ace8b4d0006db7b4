/*
 * Stores up to 20 minerals of the normal types, with a per-type request the player can edit and
 * toggle flags set through the storage UI. Timed repeaters, advanced from move and moveParticles,
 * periodically burn one unowned mineral, recompute carry priority, refresh mineral ownership and
 * launch decoration particles. Ownership is the key shared state: a stored mineral is normally
 * released for others to take. With the trading post on and the friendly base requesting its type,
 * the storage claims the mineral for itself instead. The three flags are written by saveTo and
 * restored by loadFrom.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.Arrays;
import java.util.ListIterator;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.MineralType;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeStoragePlanet;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_requests.RequestsHolderYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class StoragePlanet extends RequesterPlanet implements RequestsHolderYio {


    public static final int MINERAL_LIMIT = 20;
    RepeatYio<StoragePlanet> repeatCheckToBurnMinerals;
    RepeatYio<StoragePlanet> repeatLaunchParticle;
    RepeatYio<StoragePlanet> repeatUpdatePriority;
    RepeatYio<StoragePlanet> repeatCheckToFreeMinerals;
    int currentCarryPriority;
    boolean burnAll;
    boolean ignoreSources;
    boolean tradingPost;


    public StoragePlanet(GameController gameController) {
        // The request slot count matches the normal mineral types, which initRequestsAndTypes
        // copies into requestTypes one slot per index.
        super(gameController, MineralType.normalMineralTypes.length);
        pushMineralsDelay = 300;
        updatePriority();
        burnAll = false;
        ignoreSources = false;
        tradingPost = false;
        initRepeats();
    }


    @Override
    public int[] getAcceptedMineralTypes() {
        return MineralType.normalMineralTypes;
    }


    @Override
    public void initMineralsLimit() {
        mineralsLimit = MINERAL_LIMIT;
    }


    @Override
    protected void initRequestsAndTypes() {
        for (int i = 0; i < requestTypes.length; i++) {
            requestTypes[i] = MineralType.normalMineralTypes[i];
        }

        for (int i = 0; i < requests.length; i++) {
            setRequest(i, 0);
        }

        // By default the whole 20-mineral capacity is requested for the first normal type, and
        // every other slot starts at 0.
        setRequest(0, 20);
    }


    @Override
    public int getRequestByType(int mineralType) {
        return getRequest(mineralType);
    }


    @Override
    protected boolean isRequestCheckLimitReached() {
        // Request checks are capped at the same value as the mineral limit, 20.
        return requestChecks.size() >= mineralsLimit;
    }


    @Override
    protected void onLoadedRequestsFromSave() {

    }


    void updatePriority() {
        currentCarryPriority = 2;
        int c = 0;
        for (RequestCheck requestCheck : requestChecks) {
            if (requestCheck.hasMineral()) c++;
        }
        // The double c / 1.4 is truncated back to int by the compound assignment. For example, 3
        // loaded checks give 2 + 2.14 → 4, and 20 give 2 + 14.28 → 16.
        currentCarryPriority += c / 1.4;
    }


    @Override
    public int getCarryPriority() {
        // Any positive request in slot 1 overrides the computed value with a fixed priority of 6.
        if (requests[1] > 0) return 6;
        return currentCarryPriority;
    }


    private void initRepeats() {
        // Each repeater calls back into this planet through parent. Every repeater except the
        // particle one is advanced in move; the particle repeater is advanced in moveParticles
        // with the current game speed.
        repeatCheckToBurnMinerals = new RepeatYio<StoragePlanet>(this, 150) {
            @Override
            public void performAction() {
                parent.checkToBurnMinerals();
            }
        };

        repeatLaunchParticle = new RepeatYio<StoragePlanet>(this, 30) {
            @Override
            public void performAction() {
                parent.launchParticle();
            }
        };

        repeatUpdatePriority = new RepeatYio<StoragePlanet>(this, 600) {
            @Override
            public void performAction() {
                parent.updatePriority();
            }
        };

        repeatCheckToFreeMinerals = new RepeatYio<StoragePlanet>(this, 300) {
            @Override
            public void performAction() {
                parent.checkToFreeMinerals();
            }
        };
    }


    public boolean isRequestIgnored(int srcPlanetType, int mineralType) {
        // With the option off nothing is refused; with it on, only the listed pairs of source
        // planet type and mineral type are refused.
        if (!ignoreSources) return false;

        if (srcPlanetType == 3 && mineralType == 1) return true;
        if (srcPlanetType == 5 && mineralType == 3) return true;
        if (srcPlanetType == 25 && mineralType == 10) return true;
        if (srcPlanetType == 6 && mineralType == 4) return true;
        if (srcPlanetType == 1 && mineralType == 0) return true;
        if (srcPlanetType == 9 && mineralType == 5) return true;
        if (srcPlanetType == 3 && mineralType == 9) return true;
        if (srcPlanetType == 21 && mineralType == 9) return true;
        if (srcPlanetType == 30 && mineralType == 1) return true;

        return false;
    }


    @Override
    public void reserveMineral(Mineral mineral, GameObject owner) {
        // The storage's own claims, made by checkToFreeMineral, bypass the parent reservation
        // logic.
        if (owner == this) return;

        super.reserveMineral(mineral, owner);
    }


    @Override
    public boolean addStoredMineral(Mineral mineral) {
        boolean result = super.addStoredMineral(mineral);

        if (!result) return false;

        // A newly stored mineral gets its ownership settled at once, rather than waiting for the
        // next periodic pass.
        checkToFreeMineral(mineral);

        return true;
    }


    void checkToFreeMinerals() {
        for (Mineral storedMineral : storedMinerals) {
            checkToFreeMineral(storedMineral);
        }
    }


    private void checkToFreeMineral(Mineral mineral) {
        // second condition is for the case, when we turn off trading post
        if (tradingPost && gameController.friendlyBaseManager.isMineralTypeRequested(mineral.type)) {
            // Under the trading post, the mineral is claimed by this storage and any pending
            // applicant is cleared.
            mineral.resetApplicant();
            mineral.setOwner(this);
        } else {
            // Minerals owned by another object are left alone. Ones that are unowned or owned by
            // this storage are released. This is what frees earlier trading-post claims once that
            // flag is off or the type is no longer requested.
            if (mineral.isOwned() && mineral.getOwner() != this) return;
            mineral.resetOwner();
            mineral.resetApplicant();
        }
    }



    private void checkToBurnMinerals() {
        // At most one mineral is burned per run, because the loop breaks after the first match.
        // Owned minerals are never burned.
        ListIterator<Mineral> iterator = storedMinerals.listIterator();
        while (iterator.hasNext()) {
            Mineral mineral = iterator.next();
            if (mineral.isOwned())  continue;
            // With burnAll on, any unowned mineral qualifies; otherwise only minerals of type 2
            // do.
            if (burnAll || mineral.getType() == 2) {
                burnMineral(mineral);
                gameController.scenario.notifyAboutEvent(4, mineral);
                startSlowEffect();
                break;
            }
        }
    }


    @Override
    protected void initType() {
        type = 8;
    }


    @Override
    protected void onClicked() {
        super.onClicked();

        Scenes.storageUI.create();
        Scenes.storageUI.setStoragePlanet(this);
    }


    private void launchParticle() {
        DecorationParticle particle = getNextParticle();
        // The particle starts at the centre with a random angle. Its factor runs from 1 down to 0,
        // so with polarPosition.x = factor * maxDistance it begins 1.8 radii out and moves inward
        // while its view radius grows.
        particle.polarPosition.set(0, Yio.getRandomAngle());
        particle.factorYio.setValues(1, 0);
        particle.factorYio.destroy(0, 0.05 * getGameSpeed());
        particle.maxDistance = radius * 1.8f;
    }


    @Override
    public int getMineralLimit() {
        return MINERAL_LIMIT;
    }


    public int getQuantity(int mineralType) {
        int c = 0;
        for (Mineral storedMineral : storedMinerals) {
            if (storedMineral.type == mineralType) c++;
        }
        return c;
    }


    public int getRequest(int mineralType) {
        int reqIndexByMineralType = getReqIndexByMineralType(mineralType);
        if (reqIndexByMineralType == -1) {
            // An unsupported type logs to the console and counts as a request of 0 rather than
            // failing.
            System.out.println("StoragePlanet.getRequest: mineral type not supported by storage planet");
            return 0;
        }
        return requests[reqIndexByMineralType];
    }


    private DecorationParticle getNextParticle() {
        for (DecorationParticle particle : particles) {
            // Particles whose factor is still above 0.4 are treated as busy; the first one at or
            // below it is reused. A new particle is created only when none is free.
            if (particle.factorYio.get() > 0.4) continue;
            return particle;
        }
        DecorationParticle particle = new DecorationParticle(this);
        particle.polarPosition.set(0, 0);
        particle.setRadius(0.015 * GraphicsYio.width);

        Yio.addByIterator(particles, particle);

        return particle;
    }


    @Override
    public void move() {
        super.move();
        repeatCheckToBurnMinerals.move();
        repeatUpdatePriority.move();
        repeatCheckToFreeMinerals.move();
    }


    @Override
    protected void moveParticles() {
        repeatLaunchParticle.move(gameController.speedManager.getSpeed());
        for (DecorationParticle particle : particles) {
            particle.polarPosition.x = particle.factorYio.get() * particle.maxDistance;
            particle.move();
            particle.viewRadius = (1 - particle.factorYio.get()) * particle.radius;
        }
    }


    @Override
    protected boolean areRequestsMutable() {
        return true;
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

    }


    @Override
    public String getNameKey() {
        return "storage";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_storage";
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderStorageDecoration;
    }


    @Override
    public boolean acceptsMineral(int mineralType) {
        for (int i = 0; i < requests.length; i++) {
            // A mineral is accepted only while some slot of its type has a request above its
            // current quantity. For example, a request of 20 with 20 stored refuses more.
            if (requestTypes[i] == mineralType && requests[i] > quantities[i]) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean isWorkable() {
        // The storage does no unit work, which matches its empty work-signal handler.
        return false;
    }


    @Override
    public void showPlanetInConsole() {
        super.showPlanetInConsole();
        System.out.println("* Requests: " + Arrays.toString(requests));
        System.out.println("* Quantities: " + Arrays.toString(quantities));
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {

    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        super.saveTo(root);
        // These keys must match the ones read in loadFrom.
        root.addChild("burn_all", burnAll);
        root.addChild("ignore_sources", ignoreSources);
        root.addChild("trading_post", tradingPost);
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        super.loadFrom(root);

        NodeYio<String, String> burnAllNode = root.getChild("burn_all");
        // If burn_all is absent from a save, the constructor's default of false is kept. The other
        // two flags are read without a null check.
        if (burnAllNode != null) {
            burnAll = burnAllNode.getBooleanValue();
        }

        ignoreSources = root.getChild("ignore_sources").getBooleanValue();
        tradingPost = root.getChild("trading_post").getBooleanValue();
    }


    public void setBurnAll(boolean burnAll) {
        this.burnAll = burnAll;
    }


    public void setTradingPost(boolean tradingPost) {
        this.tradingPost = tradingPost;
    }


    public boolean isTradingPost() {
        return tradingPost;
    }


    public boolean isBurnAllEnabled() {
        return burnAll;
    }


    public boolean isIgnoreSourcesEnabled() {
        return ignoreSources;
    }


    public void setIgnoreSources(boolean ignoreSources) {
        this.ignoreSources = ignoreSources;
    }


    @Override
    public boolean hasAngle() {
        return false;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeStoragePlanet();
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.13f * GraphicsYio.width;
    }


    @Override
    public float getDefaultRadius() {
        return 0.05f * GraphicsYio.width;
    }


}
