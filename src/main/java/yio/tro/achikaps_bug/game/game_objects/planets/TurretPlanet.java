/*
 * A defensive requester planet that shoots at enemies within REACH_RADIUS whenever a unit sends it
 * a work signal, spending one unit of ammo per shot. onSetPosition must first store the planet's
 * sector in pmSectorIndex. After that, move() drives a RepeatYio that every UPDATE_FREQUENCY ticks
 * rebuilds nearbyEnemies by scanning the enemies' position map around that sector.
 * onReceivedWorkSignal checks canFireAtEnemy, picks a random live enemy in reach and fires a
 * bullet whose damage combines the altar and upgrade multipliers. Ammo is refilled to MAX_AMMO by
 * burning one stored reload mineral, either after a shot or when a mineral arrives, and
 * currentAmmo is saved and restored with the planet.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.combat.EnemiesManager;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.buff_areas.BuffViewType;
import yio.tro.achikaps_bug.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeTurretPlanet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class TurretPlanet extends RequesterPlanet{

    public static final int RELOAD_MINERAL_TYPE = 8;
    public static final int UPDATE_FREQUENCY = 2 * 60; // in ticks
    public static final int MAX_AMMO = 12;
    public static final int MINERAL_REQUEST = 3;
    /**
     * Static, so it is computed once when the class loads, using the screen width at that moment.
     */
    public static final float REACH_RADIUS = 0.6f * GraphicsYio.width;
    PosMapLooper posMapLooper;
    RepeatYio<TurretPlanet> repeatUpdateNearbyEnemies;
    private int posMapReachRadius;
    ArrayList<GameObject> nearbyEnemies;
    ArrayList<PosMapObjectYio> nearbyAmmunitions;
    int currentAmmo;
    PmSectorIndex pmSectorIndex;


    public TurretPlanet(GameController gameController) {
        super(gameController, 1);
        signalFrequency = 150;
        EnemiesManager enemiesManager = gameController.enemiesManager;
        PosMapYio posMapEnemies = enemiesManager.posMapEnemies;
        // Converts the reach into a whole number of sectors and adds one, so partly covered
        // sectors are scanned too; for example, a reach of 0.6 width with sectors of 0.25 width
        // gives 2.4, truncated to 2, plus 1, making 3.
        posMapReachRadius = (int) (getReachRadius() / posMapEnemies.sectorSize) + 1;
        nearbyEnemies = new ArrayList<>();
        nearbyAmmunitions = null;
        currentAmmo = MAX_AMMO;
        pmSectorIndex = new PmSectorIndex();
        if (GameRules.ammunitionEnabled){
            setRecipePlate(GameRules.turretAmmoRecipe, -1);
        }
        // initPosMapLooper reads posMapReachRadius, so it has to run after that value is computed
        // above.
        initRepeats();
        initPosMapLooper();
    }


    @Override
    protected int getMaxHp() {
        return getDefMaxHp() + 5;
    }


    @Override
    protected void initParticles() {
        super.initParticles();
        // Three particles spaced 2π/3 apart; their distance from the centre stays 0 until
        // initRadius sets it.
        int num = 3;
        double angle = 0;
        double da = 2 * Math.PI / num;
        for (int i=0; i<num; i++){
            DecorationParticle particle = new DecorationParticle(this);
            particle.polarPosition.set(0, angle);
            particle.setRadius(0.01 * GraphicsYio.width);
            Yio.addToEndByIterator(particles, particle);
            angle += da;
        }
    }


    private void initRepeats() {
        repeatUpdateNearbyEnemies = new RepeatYio<TurretPlanet>(this, UPDATE_FREQUENCY) {
            @Override
            public void performAction() {
                parent.updateNearbyEnemies();
            }
        };
    }


    private void initPosMapLooper() {
        posMapLooper = new PosMapLooper<TurretPlanet>(this, posMapReachRadius) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> posMapObjects) {
                for (PosMapObjectYio posMapObject : posMapObjects) {
                    // Sectors are square and cover more than the reach circle, so each candidate
                    // is filtered by exact distance.
                    if (distanceTo((GameObject) posMapObject) > getReachRadius()) continue;
                    parent.nearbyEnemies.add((GameObject) posMapObject);
                }
            }
        };
    }


    private void updateNearbyEnemies() {
        // The list is rebuilt from scratch every update, so it may hold enemies that have since
        // died or moved away until the next refresh; the firing code re-checks both.
        nearbyEnemies.clear();
        posMapLooper.forNearbySectors(gameController.enemiesManager.posMapEnemies, pmSectorIndex);
    }


    @Override
    public void onSetPosition() {
        // Caches the sector index of this planet's position; updateNearbyEnemies scans around this
        // index and never recomputes it.
        gameController.enemiesManager.posMapEnemies.transformCoorToIndex(position, pmSectorIndex);
    }


    @Override
    public String getNameKey() {
        return "turret";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_turret";
    }


    @Override
    public void move() {
        super.move();
        repeatUpdateNearbyEnemies.move();
    }


    @Override
    protected void moveParticles() {
        angle += 0.003 * getGameSpeed();
        for (DecorationParticle particle : particles){
            particle.polarPosition.y -= 0.005 * getGameSpeed();

            particle.move();
        }
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        // This check also guarantees that at least one live enemy is in reach, which
        // getRandomEnemy needs in order to end its retry loop.
        if (!canFireAtEnemy(unit)) return;
        GameObject enemy = getRandomEnemy();
        // The signalling unit is passed as the shooter; damage is the altar factor times the
        // upgrade factor, e.g. 2 × 1.5 = 3 with an altar buff.
        gameController.bulletsManager.fireBullet(
                unit,
                enemy,
                getDamageMultiplier() * getUpgradeMultiplier()
        );
        // Runs on every shot, even when ammunition is disabled; canFireAtEnemy only looks at the
        // count when ammunition is enabled.
        decreaseAmmo();
    }


    @Override
    public boolean canBeMotivated() {
        return true;
    }


    @Override
    protected int getMotivationalWorkMode() {
        return 2;
    }


    private double getUpgradeMultiplier() {
        // Falls back to a neutral factor of 1 when there is no controller.
        if (gameController == null) return 1;
        return gameController.planetsManager.turretDamageUpgrade;
    }


    private double getDamageMultiplier() {
        // Any number of altar buffs above zero gives the same doubling.
        return altarBuffCount > 0 ? 2 : 1;
    }


    private void decreaseAmmo() {
        currentAmmo--;
        checkToReload();
    }


    /**
     * A reload needs both an empty magazine and at least one owned reload mineral; otherwise the
     * turret waits until the next shot or the next delivery.
     */
    private void checkToReload() {
        if (!needsToReload()) return;
        if (!hasEnoughToReload()) return;

        // Takes a reload-type mineral reserved for this planet, burns it, and refills the whole
        // magazine at once.
        Mineral reservedMineral = getReservedMineral(RELOAD_MINERAL_TYPE, this);
        burnMineral(reservedMineral);
        currentAmmo = MAX_AMMO;
        startSlowEffect();
    }


    private boolean hasEnoughToReload() {
        int c = countOwnedMinerals(RELOAD_MINERAL_TYPE);
        return c >= 1;
    }


    @Override
    public boolean addStoredMineral(Mineral mineral) {
        boolean added = super.addStoredMineral(mineral);
        if (!added) return false;

        // A delivery can therefore reload a turret that is sitting at zero ammo straight away.
        checkToReload();

        return true;
    }


    /**
     * Picks random entries and retries until it finds one that is alive and in reach; callers must
     * have passed canFireAtEnemy first.
     */
    private GameObject getRandomEnemy() {
        while (true) {
            int index = YioGdxGame.random.nextInt(nearbyEnemies.size());
            GameObject enemy = nearbyEnemies.get(index);
            if (!enemy.isAlive()) continue;
            if (distanceTo(enemy) > getReachRadius()) continue;
            return enemy;
        }
    }


    private boolean canFireAtEnemy(Unit unit) {
        if (GameRules.ammunitionEnabled) {
            if (currentAmmo <= 0) return false;
        }
        for (GameObject enemy : nearbyEnemies) {
            if (!enemy.isAlive()) continue;
            if (distanceTo(enemy) > getReachRadius()) continue;
            return true;
        }
        return false;
    }


    @Override
    protected void onClicked() {
        super.onClicked();
        gameController.planetsManager.showBuffAreas(BuffViewType.defense);
    }


    @Override
    protected void initType() {
        type = 10;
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
    protected boolean needToReserveJustAddedMineral(Mineral mineral) {
        return true;
    }


    @Override
    public void onBuilt() {
        super.onBuilt();

        gameController.planetsManager.altarBuffManager.onDefensePlanetBuilt(this);
    }


    @Override
    protected void initRadius() {
        super.initRadius();

        for (DecorationParticle particle : particles){
            particle.polarPosition.x = 1.1f * radius;
        }
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    @Override
    public boolean canBeDeactivated() {
        return true;
    }


    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        gameController.unitsManager.reassignDefenders();
    }


    @Override
    public boolean isDefensive() {
        return true;
    }


    @Override
    protected void initRequestsAndTypes() {
        // Slot 0 asks for MINERAL_REQUEST (3) reload minerals, or for none when ammunition rules
        // are off.
        requestTypes[0] = RELOAD_MINERAL_TYPE;
        if (GameRules.ammunitionEnabled) {
            setRequest(0, MINERAL_REQUEST);
        } else {
            setRequest(0, 0);
        }
    }


    private boolean needsToReload() {
        return currentAmmo <= 0;
    }


    @Override
    public int getCarryPriority() {
        // Gives 8 − 2 = 6.
        return WorkPriority.REQUESTER_PLANET - 2;
    }


    @Override
    public boolean hasWorkToDo() {
        // Always true, unlike the base rule of being active and having room for minerals.
        return true;
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderDefenseDecoration;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    public float getReachRadius() {
        return REACH_RADIUS;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    public boolean hasAmmo() {
        return currentAmmo > 0;
    }


    /**
     * Checks storedMinerals for the reload type, which is separate from the loaded ammo that
     * hasAmmo reports.
     */
    public boolean hasCartridges() {
        for (Mineral mineral : storedMinerals) {
            if (mineral.type == TurretPlanet.RELOAD_MINERAL_TYPE) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);

        node.addChild("current_ammo", currentAmmo);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);

        currentAmmo = node.getChild("current_ammo").getIntValue();
        // Clamps saved values to the magazine size, so a stored 20 loads as 12.
        if (currentAmmo > MAX_AMMO) {
            currentAmmo = MAX_AMMO;
        }
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeTurretPlanet();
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
