/*
 * Defines a defensive planet that shoots laser bullets at enemies within a fixed reach. While
 * active and outside game mode 3, move() advances a repeating check every FIRE_DELAY ticks. The
 * check rebuilds the list of nearby enemies from the enemy position map and fires at a random
 * living one in reach. Each shot costs one of eight ammo points, and at zero ammo the planet
 * reloads by burning two reserved type 7 minerals. It requests those minerals in pairs and also
 * converts delivered type 4 minerals into them. Eight particles show the ammo left, and current
 * ammo is saved and restored with the planet.
 */
package yio.tro.achikaps_bug.game.game_objects.planets;

import java.util.ArrayList;
import java.util.Iterator;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.combat.Bullet;
import yio.tro.achikaps_bug.game.combat.EnemyHelicopter;
import yio.tro.achikaps_bug.game.combat.bases.EnemyMachineGun;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.buff_areas.BuffViewType;
import yio.tro.achikaps_bug.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.recipes.RecipeLaserPlanet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class LaserPlanet extends RequesterPlanet {

    public static final int LASER_MINERAL_LIMIT = 6;
    /**
     * Computed once, when the class is first loaded, from the screen width at that moment.
     */
    public static final float REACH_RADIUS = 0.4f * GraphicsYio.width;
    public static final int MINERAL_REQUEST = 2;
    public static final int RELOAD_MINERAL_TYPE = 7;
    public static final int MINERALS_BURN_ON_RELOAD = 2;
    public static final int MAX_AMMO = 8;
    public static final int FIRE_DELAY = 180;

    /**
     * Refilled on every fire check with the enemies that were within reach at that moment; an
     * entry may die before a shot is chosen.
     */
    ArrayList<GameObject> nearbyEnemies;
    int currentAmmo;
    RepeatYio<LaserPlanet> repeatCheckToFire;
    PosMapLooper posMapLooper;
    /**
     * Reach measured in position-map sectors; it tells posMapLooper how many sectors around
     * pmSectorIndex to scan.
     */
    private int posMapReachRadius;
    /**
     * Sector holding this planet's position, filled in by onSetPosition.
     */
    PmSectorIndex pmSectorIndex;
    /**
     * Start object of the latest bullet that hit this planet, read in onDeath to choose a problem
     * notification.
     */
    GameObject lastAttacker;


    public LaserPlanet(GameController gameController, int id) {
        super(gameController, id);
        // Truncates the reach to whole sectors and adds one, so a partly covered sector is still
        // scanned. For example, if sectorSize were 0.15 * width, 0.4 / 0.15 truncates to 2, giving
        // 3.
        posMapReachRadius = (int) (getReachRadius() / gameController.enemiesManager.posMapEnemies.sectorSize) + 1;
        nearbyEnemies = new ArrayList<>();
        pmSectorIndex = new PmSectorIndex();
        currentAmmo = MAX_AMMO;
        lastAttacker = null;
        setRecipePlate(GameRules.laserAmmoRecipe, -1);
        initRepeats();
        initPosMapLooper();
    }


    @Override
    protected int getMaxHp() {
        return getDefMaxHp() + 15;
    }


    @Override
    public void initMineralsLimit() {
        mineralsLimit = LASER_MINERAL_LIMIT;
    }


    @Override
    protected void initParticles() {
        super.initParticles();
        // One particle per ammo point: the count equals MAX_AMMO, so updateParticles can map
        // particle index i to whether ammo remains above i.
        int count = 8;
        double angleDelta = 2 * Math.PI / count;
        double angle = 0;
        for (int i = 0; i < count; i++) {
            DecorationParticle particle = new DecorationParticle(this);
            particle.polarPosition.set(0, angle);
            particle.setRadius(0.007f * GraphicsYio.width);
            Yio.addToEndByIterator(particles, particle);
            angle += angleDelta;
        }
    }


    private void initPosMapLooper() {
        posMapLooper = new PosMapLooper<LaserPlanet>(this, posMapReachRadius) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> posMapObjects) {
                for (PosMapObjectYio posMapObject : posMapObjects) {
                    // Sectors are coarse, so each candidate is checked by exact distance before it
                    // is kept.
                    if (LaserPlanet.this.distanceTo((GameObject) posMapObject) > LaserPlanet.this.getReachRadius()) continue;
                    parent.nearbyEnemies.add((GameObject) posMapObject);
                }
            }
        };
    }


    private void initRepeats() {
        repeatCheckToFire = new RepeatYio<LaserPlanet>(this, FIRE_DELAY) {
            @Override
            public void performAction() {
                parent.updateNearbyEnemiesAndCheckToFire();
            }
        };
    }


    private void updateNearbyEnemiesAndCheckToFire() {
        nearbyEnemies.clear();
        // Scans the sectors around this planet's own sector and refills nearbyEnemies through
        // performAction above.
        posMapLooper.forNearbySectors(gameController.enemiesManager.posMapEnemies, pmSectorIndex);
        checkToFire();
        if (isMotivated()) {
            // A motivated laser waits FIRE_DELAY / 2 = 90 ticks instead of 180 before the next
            // check.
            repeatCheckToFire.setCountDown(FIRE_DELAY / 2);
        }
    }


    @Override
    public boolean canBeMotivated() {
        return true;
    }


    @Override
    protected int getMotivationalWorkMode() {
        return 2;
    }


    private void checkToFire() {
        // Fires at most one bullet per check, and only when ammo remains and at least one living
        // enemy is in reach.
        if (!canFireAtEnemy()) return;
        GameObject enemy = getRandomEnemy();
        // The damage factor is 2 with any altar buff, times the laser upgrade value. With a buff
        // and an upgrade value of 1.5 it is 3.
        gameController.bulletsManager.fireLaserBullet(this, enemy, getDamageMultiplier() * getUpgradeMultiplier());
        decreaseAmmo();
    }


    private double getUpgradeMultiplier() {
        // Falls back to 1 when no game controller is set.
        return gameController == null ? 1 : gameController.planetsManager.laserDamageUpgrade;
    }


    private double getDamageMultiplier() {
        return altarBuffCount > 0 ? 2 : 1;
    }


    @Override
    public boolean addStoredMineral(Mineral mineral) {
        boolean result = super.addStoredMineral(mineral);
        if (!result) return false;

        // A delivered type 4 mineral is reserved for this planet and becomes type 7, so it counts
        // towards reloading like a delivered type 7.
        if (mineral.getType() == 4) {
            reserveMineral(mineral, this);
            mineral.setType(RELOAD_MINERAL_TYPE);
        }

        // A delivery can complete the pair while ammo is already empty, so a reload is tried here
        // as well as after each shot.
        checkToReload();

        return true;
    }


    @Override
    protected boolean needToReserveJustAddedMineral(Mineral mineral) {
        // Every accepted mineral is reserved for this planet.
        return true;
    }


    private void decreaseAmmo() {
        currentAmmo--;
        // The reload check runs before the particle refresh. A shot that empties the ammo and
        // triggers a reload therefore shows all eight particles again.
        checkToReload();
        updateParticles();
    }


    private void checkToReload() {
        if (!needsToReload()) return;
        if (!hasEnoughToReload()) return;

        // Burns exactly two reserved type 7 minerals; hasEnoughToReload has just confirmed that
        // the planet owns at least two.
        for (int i = 0; i < MINERALS_BURN_ON_RELOAD; i++) {
            Mineral mineral = getReservedMineral(RELOAD_MINERAL_TYPE, this);
            burnMineral(mineral);
        }

        currentAmmo = MAX_AMMO;
        startSlowEffect();
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    @Override
    public boolean canBeDeactivated() {
        return true;
    }


    private boolean needsToReload() {
        return currentAmmo <= 0;
    }


    private boolean hasEnoughToReload() {
        return countOwnedMinerals(RELOAD_MINERAL_TYPE) >= MINERALS_BURN_ON_RELOAD;
    }


    private void updateParticles() {
        for (int i = 0; i < particles.size(); i++) {
            DecorationParticle decorationParticle = particles.get(i);
            // Particle i is shown while i < currentAmmo. With 5 ammo, particles 0 to 4 sit at 1.1
            // * radius and particles 5 to 7 are pulled in to the centre.
            if (i < currentAmmo) {
                showParticle(decorationParticle);
            } else {
                hideParticle(decorationParticle);
            }
        }
    }


    private void showParticle(DecorationParticle decorationParticle) {
        // Leaves an already shown particle in place; a distance of 0 marks a hidden one.
        if (decorationParticle.polarPosition.x > 0) return;
        decorationParticle.polarPosition.x = radius * 1.1f;
    }


    private void hideParticle(DecorationParticle decorationParticle) {
        if (decorationParticle.polarPosition.x == 0) return;
        decorationParticle.polarPosition.x = 0;
    }


    @Override
    protected void onClicked() {
        super.onClicked();
        gameController.planetsManager.showBuffAreas(BuffViewType.defense);
    }


    @Override
    public void onSetPosition() {
        gameController.enemiesManager.posMapEnemies.transformCoorToIndex(position, pmSectorIndex);
    }


    @Override
    public void move() {
        super.move();
        // Targets are checked only while active and outside game mode 3; otherwise the repeat
        // countdown does not advance.
        if (isActive() && gameController.gameMode != 3) {
            repeatCheckToFire.move();
        }
    }


    @Override
    protected void moveParticles() {
        angle += 0.003 * getGameSpeed();
        for (DecorationParticle particle : particles) {
            particle.polarPosition.y -= 0.005 * getGameSpeed();
            particle.move();
        }
    }


    @Override
    protected void initRadius() {
        super.initRadius();
        for (DecorationParticle particle : particles) {
            // All particles start shown, matching the full ammo set in the constructor.
            particle.polarPosition.x = radius * 1.1f;
        }
    }


    private boolean canFireAtEnemy() {
        if (currentAmmo <= 0) return false;

        for (GameObject gameObject : nearbyEnemies) {
            if (!gameObject.isAlive()) continue;
            if (distanceTo(gameObject) > getReachRadius()) continue;
            return true;
        }

        return false;
    }


    private GameObject getRandomEnemy() {
        while (true) {
            // Relies on canFireAtEnemy having just found a living enemy in reach in this same
            // list, so retrying random indices reaches one. Entries that are dead or out of reach
            // are skipped.
            int randomIndex = YioGdxGame.random.nextInt(nearbyEnemies.size());
            GameObject gameObject = nearbyEnemies.get(randomIndex);
            if (!gameObject.isAlive()) continue;
            if (distanceTo(gameObject) > getReachRadius()) continue;
            return gameObject;
        }
    }


    public boolean hasAmmo() {
        return currentAmmo > 0;
    }


    public boolean hasBatteries() {
        for (Mineral storedMineral : storedMinerals) {
            if (storedMineral.type != RELOAD_MINERAL_TYPE) continue;
            return true;
        }

        return false;
    }


    @Override
    public void onDeath() {
        super.onDeath();

        // The notification key depends on the class of the object that last hit this planet.
        if (lastAttacker != null && lastAttacker instanceof EnemyHelicopter) {
            gameController.problemNotificationManager.checkForDeadLaserProblem(this, "problem_laser_vs_helicopter");
        }

        if (lastAttacker != null && lastAttacker instanceof EnemyMachineGun) {
            gameController.problemNotificationManager.checkForDeadLaserProblem(this, "problem_laser_vs_machine_gun");
        }
    }


    @Override
    public void onBulletHit(Bullet bullet) {
        super.onBulletHit(bullet);
        if (bullet != null) {
            // Remembers the bullet's origin so onDeath can tell what destroyed the planet.
            lastAttacker = bullet.getStart();
        }
    }


    @Override
    public float getReachRadius() {
        return REACH_RADIUS;
    }


    @Override
    protected void initRequestsAndTypes() {
        // Slot 0 requests type 7 minerals two at a time, the amount one reload burns.
        requestTypes[0] = RELOAD_MINERAL_TYPE;
        setRequest(0, MINERAL_REQUEST);
    }


    @Override
    public int getCarryPriority() {
        return 6;
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {

    }


    @Override
    protected void initType() {
        type = 16;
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
        super.onBuilt();
        // Lets the altar buff manager take account of this newly built defence planet.
        gameController.planetsManager.altarBuffManager.onDefensePlanetBuilt(this);
    }


    @Override
    public boolean isDefensive() {
        return true;
    }


    @Override
    public String getNameKey() {
        return "laser";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_laser";
    }


    @Override
    public void saveTo(NodeYio<String, String> nodeBPO) {
        super.saveTo(nodeBPO);

        nodeBPO.addChild("current_ammo", currentAmmo);
    }


    @Override
    public void loadFrom(NodeYio<String, String> nodePO) {
        super.loadFrom(nodePO);

        currentAmmo = nodePO.getChild("current_ammo").getIntValue();
        // Saved values above MAX_AMMO are clamped down.
        if (currentAmmo > MAX_AMMO) currentAmmo = MAX_AMMO;

        // Particles are redrawn from the loaded ammo. A planet saved with no ammo but with two
        // type 7 minerals reloads straight away.
        updateParticles();
        checkToReload();
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderLaserDecoration;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2f;
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeLaserPlanet();
    }


    @Override
    protected float getMaxBuildDistance() {
        return 0.13f * GraphicsYio.width;
    }


    @Override
    public float getDefaultRadius() {
        return 0.02f * GraphicsYio.width;
    }
}
