/*
 * Runs the bombing side of combat: bomber planes, bombs, pending explosions, explosion particles,
 * target tags and delayed secondary sounds. Each game tick, moveActually advances every list in a
 * fixed order and then turns particles queued in bufferParticles into smaller children.
 * makeBombExplosion plays sounds, seeds one large root particle and kills whatever sits within
 * bombExplosionReachRadius. It does this through two position-map loopers that read the shared
 * currentExplosionPosition and byHuman fields. Planes and bombs are written to and read from
 * comma-separated strings in a save node.
 */
package yio.tro.achikaps_bug.game.combat.bombing;

import java.util.ArrayList;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.SoundManagerYio;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.combat.AbstractEnemy;
import yio.tro.achikaps_bug.game.combat.bases.AbstractEnemyPlanet;
import yio.tro.achikaps_bug.game.friendly.AbstractFriendlyPlanet;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.SavableYio;
import yio.tro.achikaps_bug.game.game_objects.planets.Airport;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;
import yio.tro.achikaps_bug.stuff.object_pool.ObjectPoolYio;

public class BombingManager implements SavableYio, RestorableYio{

    /**
     * Particle-count thresholds. Past each one, isNewParticleAllowed lets fewer small particles
     * through.
     */
    public static final int PARTICLE_OPTIMIZATION_STEP_ONE = 350;
    public static final int PARTICLE_OPTIMIZATION_STEP_TWO = 650;
    public static final int PARTICLE_OPTIMIZATION_STEP_THREE = 1000;
    GameController gameController;
    public ArrayList<BomberPlane> bomberPlanes;
    public ArrayList<ExplosiveBomb> explosiveBombs;
    public ArrayList<BombExplosionParticle> particles;
    /**
     * Scratch vectors reused by every launch, so a launch keeps no reference to them.
     */
    PointYio tempSpeedVector;
    PointYio tempLaunchPos;
    public ArrayList<BombExplosionParticle> bufferParticles;
    ExplosionSoundManager explosionSoundManager;
    /**
     * Set by killEverythingNearExplosion before the loopers run, because their callbacks receive
     * only object lists and read the centre from here.
     */
    PointYio currentExplosionPosition;
    PmSectorIndex sectorIndex;
    ArrayList<ExplosionDelayItem> delayItems;
    RepeatYio<BombingManager> repeatCheckToRemovePlanes;
    RepeatYio<BombingManager> repeatCheckToRemoveBombs;
    public int friendlyPlanetsKillCounter;
    PosMapLooper<BombingManager> looperPlayerPlanets, looperEnemies;
    ObjectPoolYio<ExplosiveBomb> poolBombs;
    ObjectPoolYio<BombExplosionParticle> poolParticles;
    ObjectPoolYio<ExplosionDelayItem> poolDelays;
    ObjectPoolYio<BmTag> poolTags;
    public ArrayList<BmTag> tags;
    /**
     * Player planets killed by the current explosion; reset at the start of each explosion.
     */
    int playerHarmCounter;
    float bombExplosionReachRadius;
    float minParticleRadius;
    float maxParticleRadius;
    float cutRadius;
    public float tagIconRadius;
    /**
     * Copied from the current explosion so damagePlanetsByExplosion can count friendly kills only
     * for human-caused blasts.
     */
    private boolean byHuman;
    protected float qualityRadiusOne;
    protected float qualityRadiusTwo;


    public BombingManager(GameController gameController) {
        this.gameController = gameController;
        bomberPlanes = new ArrayList<>();
        explosiveBombs = new ArrayList<>();
        particles = new ArrayList<>();
        tempSpeedVector = new PointYio();
        tempLaunchPos = new PointYio();
        bufferParticles = new ArrayList<>();
        explosionSoundManager = new ExplosionSoundManager();
        currentExplosionPosition = new PointYio();
        sectorIndex = new PmSectorIndex();
        delayItems = new ArrayList<>();
        tags = new ArrayList<>();

        // The order matters: initLoopers divides by bombExplosionReachRadius, so initMetrics must
        // run first. defaultValues clears the pools, so initPools must come before it.
        initRepeats();
        initPools();
        initMetrics();
        initLoopers();

        defaultValues();
    }


    private void initLoopers() {
        // Sector offset is the reach radius divided by the sector size, plus one. For example, a
        // reach of 0.3 width over sectors of 0.1 width gives 3 + 1 = 4.
        int offsetPlanets = (int) (bombExplosionReachRadius / getPosMapPlanets().sectorSize) + 1;
        int offsetEnemies = (int) (bombExplosionReachRadius / getPosMapEnemies().sectorSize) + 1;

        looperPlayerPlanets = new PosMapLooper<BombingManager>(this, offsetPlanets) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> posMapObjects) {
                damagePlanetsByExplosion(posMapObjects);
            }
        };

        looperEnemies = new PosMapLooper<BombingManager>(this, offsetEnemies) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> posMapObjects) {
                damageEnemiesByExplosion(posMapObjects);
            }
        };
    }


    private void damageEnemiesByExplosion(ArrayList<PosMapObjectYio> posMapObjects) {
        for (PosMapObjectYio posMapObject : posMapObjects) {
            if (posMapObject instanceof AbstractEnemy) {
                AbstractEnemy enemy = (AbstractEnemy) posMapObject;
                // Loopers hand over whole sectors, so the exact distance is checked here. Dead
                // enemies are skipped.
                if (enemy.position.distanceTo(currentExplosionPosition) > bombExplosionReachRadius) continue;
                if (!enemy.isAlive()) continue;
                enemy.onTouchedByNearbyExplosion();
            }
        }
    }


    private void damagePlanetsByExplosion(ArrayList<PosMapObjectYio> posMapObjects) {
        for (PosMapObjectYio posMapObject : posMapObjects) {
            // The cast assumes the planets position map holds only Planet objects.
            Planet planet = (Planet) posMapObject;
            if (planet.position.distanceTo(currentExplosionPosition) > bombExplosionReachRadius) continue;
            if (!canPlanetBeDamaged(planet)) continue;
            if (planet.isPlayerPlanet()) playerHarmCounter++;
            if (byHuman && (planet instanceof AbstractFriendlyPlanet)) {
                friendlyPlanetsKillCounter++;
            }
            // Counters are updated before kill, so each planet counts once per explosion.
            planet.kill();
        }
    }


    private boolean canPlanetBeDamaged(Planet planet) {
        // With the blessingArmor rule on, type-0 planets are immune. Otherwise only player, enemy
        // and friendly planets can be destroyed; any other planet survives.
        if (GameRules.blessingArmor && planet.getType() == 0) return false;
        if (!planet.isPlayerPlanet()
                && !(planet instanceof AbstractEnemyPlanet)
                && !(planet instanceof AbstractFriendlyPlanet)) return false;
        return true;
    }


    private void initMetrics() {
        bombExplosionReachRadius = 0.3f * GraphicsYio.width;
        minParticleRadius = 0.03f * GraphicsYio.width;
        maxParticleRadius = 0.22f * GraphicsYio.width;
        // Particles larger than twice the minimum radius are never thinned out by
        // isNewParticleAllowed.
        cutRadius = 2 * minParticleRadius;
        tagIconRadius = 0.05f * GraphicsYio.width;
        // Example: at width 1000, reach is 300, particles range from 30 to 220, and the cut radius
        // is 60.
        qualityRadiusOne = 0.12f * GraphicsYio.width;
        qualityRadiusTwo = 0.2f * GraphicsYio.width;
    }


    private void initPools() {
        poolBombs = new ObjectPoolYio<ExplosiveBomb>() {
            @Override
            public ExplosiveBomb makeNewObject() {
                return new ExplosiveBomb(BombingManager.this);
            }
        };

        poolParticles = new ObjectPoolYio<BombExplosionParticle>() {
            @Override
            public BombExplosionParticle makeNewObject() {
                return new BombExplosionParticle(BombingManager.this);
            }
        };

        poolDelays = new ObjectPoolYio<ExplosionDelayItem>() {
            @Override
            public ExplosionDelayItem makeNewObject() {
                return new ExplosionDelayItem();
            }
        };

        poolTags = new ObjectPoolYio<BmTag>() {
            @Override
            public BmTag makeNewObject() {
                return new BmTag();
            }
        };
    }


    private void initRepeats() {
        // Dead planes and bombs stay in their lists between these periodic sweeps (period 300
        // passed to RepeatYio), which is why movePlanes skips planes that are not alive.
        repeatCheckToRemovePlanes = new RepeatYio<BombingManager>(this, 300) {
            @Override
            public void performAction() {
                parent.checkToRemoveDeadPlanes();
            }
        };
        repeatCheckToRemoveBombs = new RepeatYio<BombingManager>(this, 300) {
            @Override
            public void performAction() {
                parent.checkToRemoveDeadBombs();
            }
        };
    }


    public void onPlanetWithBombDeleted(Planet delPlanet) {
        makeDelayedExplosion(delPlanet.position);
    }


    public void makeDelayedExplosion(PointYio position) {
        ExplosionDelayItem next = poolDelays.getNext();
        next.position.setBy(position);
        // Waits 15 to 22 ticks, so chained explosions go off in staggered order rather than all at
        // once.
        next.countDown = YioGdxGame.random.nextInt(8) + 15;
        // moveDelayItems later fires this as a human-caused explosion.
        Yio.addByIterator(delayItems, next);
    }


    public void moveActually() {
        movePlanes();
        moveBombs();
        moveParticles();
        moveDelayItems();
        explosionSoundManager.move();
        repeatCheckToRemovePlanes.move();
        repeatCheckToRemoveBombs.move();

        // Runs after moveParticles, so particles queued in bufferParticles during this tick are
        // split and recycled in the same tick.
        checkToProcessDeadParticles();
    }


    private void onKilledTooManyPlayerPlanetsInOneTime() {
        if (gameController.speedManager.getSpeed() != 1) {
            gameController.speedManager.setSpeed(1);
        }
    }


    public void moveVisually() {
        moveTags();
    }


    private void moveTags() {
        for (BmTag tag : tags) {
            tag.move();
        }
    }


    private void moveDelayItems() {
        // Walks backwards so remove(i) does not shift items that are still unvisited.
        for (int i = delayItems.size() - 1; i >= 0; i--) {
            ExplosionDelayItem item = delayItems.get(i);
            if (item.countDown > 0) {
                // The item fires on the tick after countDown reaches 0. A countDown of 15
                // therefore fires on the 16th call.
                item.countDown--;
            } else {
                delayItems.remove(i);
                poolDelays.add(item);
                makeBombExplosion(item.position, true);
            }
        }
    }


    private void moveParticles() {
        for (BombExplosionParticle particle : particles) {
            particle.move();
        }
    }


    private void moveBombs() {
        for (ExplosiveBomb explosiveBomb : explosiveBombs) {
            explosiveBomb.move();
        }
    }


    private void checkToProcessDeadParticles() {
        if (bufferParticles.size() == 0) return;

        for (BombExplosionParticle bufferParticle : bufferParticles) {
            // Only particles larger than the minimum radius split. Those at minimum size are
            // simply returned to the pool.
            if (bufferParticle.radius > minParticleRadius) {
                spawnParticleChildren(bufferParticle);
            }
            particles.remove(bufferParticle);
            poolParticles.add(bufferParticle);
        }

        // Cleared after the loop rather than inside it, because removing from bufferParticles
        // while iterating would fail.
        bufferParticles.clear();
    }


    private void spawnParticleChildren(BombExplosionParticle parent) {
        // Each child is about 1/2.7 of its parent, but never smaller than minParticleRadius. The
        // chain therefore ends once children reach the minimum size.
        float radius = parent.radius / 2.7f;
        if (radius < minParticleRadius) {
            radius = minParticleRadius;
        }

        float dist = parent.radius - radius;
        // Outer ring: angles 0, 0.6, …, 6.0 give 11 children at the parent's edge minus the child
        // radius. Example: a 0.22-width parent gives children of 0.0815 at a distance of 0.1385.
        for (float i = 0; i < Math.PI * 2; i += 0.6) {
            launchParticle(parent, dist, i, radius);
        }

        // Inner ring: 6 children at angles 0, 1.2, …, 6.0, pulled 1.5 child radii closer to the
        // centre. In the example that is 0.1385 − 0.122 = 0.0163.
        dist -= 1.5 * radius;
        for (float i = 0; i < Math.PI * 2; i += 1.2) {
            launchParticle(parent, dist, i, radius);
        }

        dist = parent.radius;
        // Adds a scatter of minimum-size slow particles, one for each whole minimum radius in the
        // parent radius. Example: 0.22 / 0.03 gives 7.
        for (int i = (int) (dist / minParticleRadius); i > 0; i--) {
            BombExplosionParticle bombExplosionParticle = launchParticle(parent, dist, (float) Yio.getRandomAngle(), minParticleRadius);
            // launchParticle returns null when thinning rejects the particle.
            if (bombExplosionParticle != null) {
                bombExplosionParticle.enableSlowMode();
            }
        }
    }


    private float getMediumPotential() {
        float sum = 0;
        int n = 0;
        for (BombExplosionParticle p : particles) {
            if (!p.alive) continue;
            sum += p.potential;
            n++;
        }
        return sum / n;
    }


    public void applyTags() {
        for (BmTag tag : tags) {
            // Launches one plane per tag, and each launch uses up one ammo of that tag's airport.
            // Tags stay in the list until clearTags returns them to the pool.
            launchPlane(tag.airport, tag.position);
        }
        // Runs after all planes are launched, so the selection is kept while tags are read.
        gameController.deselect();
    }


    public void clearTags() {
        for (BmTag tag : tags) {
            poolTags.add(tag);
        }
        tags.clear();
    }


    public void removeLastAddedTag() {
        if (tags.size() == 0) return;
        // Removes the entry at index 0 of tags.
        removeTag(tags.get(0));
    }


    private void removeTag(BmTag tag) {
        poolTags.addWithCheck(tag);
        tags.remove(tag);
    }


    public void addTag(Airport airport, PointYio position) {
        // A tag is refused when the airport's ammo does not exceed the tags it already has.
        // Example: ammo 2 with 2 tags is rejected; ammo 3 allows a third.
        if (airport.getCurrentAmmo() <= getNumberOfTagsByAirport(airport)) return;
        BmTag next = poolTags.getNext();
        next.airport = airport;
        next.position.setBy(position);
        // The tag radius matches the real kill radius, so the drawn circle shows what a bomb will
        // hit.
        next.radius = bombExplosionReachRadius;
        next.appear();
        Yio.addByIterator(tags, next);
    }


    private int getNumberOfTagsByAirport(Airport filter) {
        int n = 0;
        for (BmTag tag : tags) {
            if (tag.airport == filter) n++;
        }
        return n;
    }


    private void checkToRemoveDeadBombs() {
        for (int i = explosiveBombs.size() - 1; i >= 0; i--) {
            ExplosiveBomb explosiveBomb = explosiveBombs.get(i);
            // Bombs are pooled, so a dead bomb goes back to poolBombs to be reused by dropBomb.
            if (explosiveBomb.isAlive()) continue;
            explosiveBombs.remove(i);
            poolBombs.add(explosiveBomb);
        }
    }


    private void checkToRemoveDeadPlanes() {
        for (int i = bomberPlanes.size() - 1; i >= 0; i--) {
            BomberPlane bomberPlane = bomberPlanes.get(i);
            if (bomberPlane.isAlive()) continue;
            // Planes are created with new in launchPlane and decodePlanes, so a dead plane is just
            // dropped, not pooled.
            bomberPlanes.remove(i);
        }
    }


    public BomberPlane findClosestAlivePlane(PointYio position) {
        if (bomberPlanes.size() == 0) return null;
        double minDistance = 0;
        BomberPlane result = null;
        for (BomberPlane bomberPlane : bomberPlanes) {
            if (!bomberPlane.isAlive()) continue;
            double currentDistance = bomberPlane.position.distanceTo(position);
            // The first alive plane seeds minDistance. Returns null when the list is empty or no
            // plane is alive.
            if (result == null || currentDistance < minDistance) {
                result = bomberPlane;
                minDistance = currentDistance;
            }
        }
        return result;
    }


    public ExplosiveBomb dropBomb(PointYio position, PointYio target) {
        ExplosiveBomb explosiveBomb = poolBombs.getNext();
        Yio.addByIterator(explosiveBombs, explosiveBomb);
        // With null arguments the bomb is registered without being placed; decodeBombs relies on
        // this and then sets its state from the save string.
        if (position != null && target != null) {
            explosiveBomb.appear(position, target);
        }
        return explosiveBomb;
    }


    public void launchPlane(Airport airport, PointYio target) {
        BomberPlane bomberPlane = new BomberPlane(this);
        bomberPlane.setHomeAirport(airport);
        bomberPlane.setTarget(target);
        Yio.addByIterator(bomberPlanes, bomberPlane);
        // Ammo drops at launch, not when the bomb lands.
        airport.decreaseAmmo();
    }


    public void makeBombExplosion(PointYio position, boolean byHuman) {
        launchRootParticle(position);
        SoundManagerYio.playSound(SoundManagerYio.bigExplosionMain);

        // Queues 3 or 4 secondary sounds, each delayed 10 to 24 ticks, after the main explosion
        // sound.
        int count = YioGdxGame.random.nextInt(2) + 3;
        for (int i = 0; i < count; i++) {
            explosionSoundManager.add(YioGdxGame.random.nextInt(15) + 10);
        }

        killEverythingNearExplosion(position, byHuman);
    }


    private void killEverythingNearExplosion(PointYio position, boolean byHuman) {
        this.byHuman = byHuman;
        currentExplosionPosition.setBy(position);
        // Reset here so the check below counts only this explosion's player kills.
        playerHarmCounter = 0;

        // sectorIndex is reused: it is filled for the planets map, consumed, then refilled for the
        // enemies map, because the two maps may use different sector sizes.
        getPosMapPlanets().transformCoorToIndex(position, sectorIndex);
        looperPlayerPlanets.forNearbySectors(getPosMapPlanets(), sectorIndex);

        getPosMapEnemies().transformCoorToIndex(position, sectorIndex);
        looperEnemies.forNearbySectors(getPosMapEnemies(), sectorIndex);

        if (byHuman) {
            // A human-caused blast that kills three or more player planets forces game speed back
            // to 1.
            if (playerHarmCounter >= 3) {
                onKilledTooManyPlayerPlanetsInOneTime();
            }
        }
    }


    private PosMapYio getPosMapEnemies() {
        return gameController.enemiesManager.posMapEnemies;
    }


    private PosMapYio getPosMapPlanets() {
        return gameController.planetsManager.posMapPlanets;
    }


    void launchRootParticle(PointYio pos) {
        BombExplosionParticle explosionParticle = poolParticles.getNext();
        Yio.addByIterator(particles, explosionParticle);
        tempSpeedVector.set(0, 0);
        // The root particle starts still, at maximum radius, with potential 2 and 6 health points.
        // Its children come from spawnParticleChildren once it is queued for splitting.
        explosionParticle.launch(pos, tempSpeedVector, maxParticleRadius, 2);
        explosionParticle.setHealthPoints(6);
    }


    BombExplosionParticle launchParticle(BombExplosionParticle parent, float dist, float angle, float radius) {
        // Returns null when thinned out. Callers that use the result must check for null.
        if (!isNewParticleAllowed(radius)) return null;

        BombExplosionParticle explosionParticle = poolParticles.getNext();
        Yio.addByIterator(particles, explosionParticle);

        int potential = parent.potential;
        // Each child inherits the parent's potential and loses one point with 60% chance while the
        // value is positive, so the potential never drops below 0.
        if (potential > 0 && (YioGdxGame.random.nextFloat() < 0.6f)) {
            potential--;
        }

        tempLaunchPos.setBy(parent.viewPosition);
        tempLaunchPos.relocateRadial(dist, angle);
        // Jitters the spawn point by up to one minimum radius in a random direction, so rings do
        // not look regular.
        tempLaunchPos.relocateRadial(YioGdxGame.random.nextDouble() * minParticleRadius, Yio.getRandomAngle());

        tempSpeedVector.setBy(parent.speedDelta);
        // The child keeps the parent's motion and gets an outward kick of up to 0.45 × (max − own
        // radius), along its ring angle ±0.05 rad. Smaller children fly faster. Example: a
        // minimum-size child gets up to 0.45 × 0.19 = 0.0855 width.
        tempSpeedVector.relocateRadial(YioGdxGame.random.nextDouble() * 0.45 * (maxParticleRadius - radius), angle + ((2 * YioGdxGame.random.nextDouble() - 1) * 0.05));

        explosionParticle.launch(tempLaunchPos, tempSpeedVector, radius, potential);

        return explosionParticle;
    }


    // small particles get thinned out randomly as the particle count grows
    private boolean isNewParticleAllowed(float radius) {
        if (radius > cutRadius) return true;

        // Below 350 live particles every size is allowed. At 350–649 small ones pass with chance
        // 1/4 at quality 0 or 1/2 otherwise; at 650–999 with 1/7 or 1/3; from 1000 on with 1/10 or
        // 1/5.
        if (particles.size() < PARTICLE_OPTIMIZATION_STEP_ONE) return true;

        if (particles.size() < PARTICLE_OPTIMIZATION_STEP_TWO) {
            if (SettingsManager.getInstance().graphicsQuality == 0) {
                if (YioGdxGame.random.nextInt(4) == 0) return true;
            } else {
                if (YioGdxGame.random.nextInt(2) > 0) return true;
            }
            return false;
        }

        if (particles.size() < PARTICLE_OPTIMIZATION_STEP_THREE) {
            if (SettingsManager.getInstance().graphicsQuality == 0) {
                if (YioGdxGame.random.nextInt(7) == 0) return true;
            } else {
                if (YioGdxGame.random.nextInt(3) == 0) return true;
            }
            return false;
        }

        if (SettingsManager.getInstance().graphicsQuality == 0) {
            if (YioGdxGame.random.nextInt(10) == 0) return true;
        } else {
            if (YioGdxGame.random.nextInt(5) == 0) return true;
        }

        return false;
    }


    /**
     * Resets runtime state for a new game. It clears the pools as well as the lists, so objects
     * made before the reset are not reused.
     */
    public void defaultValues() {
        bomberPlanes.clear();
        explosiveBombs.clear();
        poolBombs.clear();
        poolParticles.clear();
        bufferParticles.clear();
        explosionSoundManager.clear();
        poolDelays.clear();
        delayItems.clear();
        friendlyPlanetsKillCounter = 0;
    }


    public void onEndCreation() {

    }


    private void movePlanes() {
        for (BomberPlane bomberPlane : bomberPlanes) {
            if (!bomberPlane.isAlive()) continue;
            bomberPlane.move();
        }
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        boolean valid = node.getChild("valid").getBooleanValue();

        // A false or absent validity flag leaves the manager empty. saveTo always writes true.
        if (!valid) return;

        String planeListString = node.getChild("planes").getValue();
        decodePlanes(planeListString);

        String bombListString = node.getChild("bombs").getValue();
        decodeBombs(bombListString);
    }


    public void decodePlanes(String src) {
        // Entries shorter than 2 characters are skipped. This covers empty pieces from consecutive
        // commas.
        String[] split = src.split(",");
        for (String s : split) {
            if (s.length() < 2) continue;
            BomberPlane bomberPlane = new BomberPlane(this);
            Yio.addByIterator(bomberPlanes, bomberPlane);
            bomberPlane.decode(s);
        }
    }


    public void decodeBombs(String src) {
        String[] split = src.split(",");
        for (String s : split) {
            if (s.length() < 2) continue;
            ExplosiveBomb newBomb = dropBomb(null, null);
            newBomb.decode(s);
        }
    }


    @Override
    public void updateReferences() {

    }


    public String encodePlanes() {
        StringBuilder builder = new StringBuilder();
        for (BomberPlane bomberPlane : bomberPlanes) {
            // Planes whose home airport is missing or dead are not saved, so they are gone after
            // loading.
            if (bomberPlane.homeAirport == null) continue;
            if (!bomberPlane.homeAirport.isAlive()) continue;
            // Each entry ends with a comma, including the last; decodePlanes and decodeBombs read
            // that format back.
            builder.append(bomberPlane.encode()).append(",");
        }
        return builder.toString();
    }


    public String encodeBombs() {
        StringBuilder builder = new StringBuilder();
        for (ExplosiveBomb explosiveBomb : explosiveBombs) {
            builder.append(explosiveBomb.encode()).append(",");
        }
        return builder.toString();
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        node.addChild("valid", true);
        node.addChild("planes", encodePlanes());
        node.addChild("bombs", encodeBombs());
    }
}
