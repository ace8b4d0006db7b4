/*
 * Keeps the friendly base in order: its planets, links between planets within maxLinkDistance,
 * decorative units that travel along links, and the entities that own the planets. The game drives
 * it through moveActually and moveVisually, which advance RepeatYio timers that remove dead units,
 * spawn units, grow the base by one planet, scan trading posts and turn entities that are ready to
 * become enemies into enemy bases. onFriendlyPlanetAdded and onFriendlyPlanetRemoved keep links
 * and the drone count in step with the planet list. placeForNewPlanet is a shared scratch point:
 * the place-finding methods write it and the spawning methods then read it. Saving and loading
 * store only entities, and updateReferences reattaches planets to an entity afterwards.
 */
package yio.tro.achikaps_bug.game.friendly;

import java.util.ArrayList;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.combat.EnemyBaseManager;
import yio.tro.achikaps_bug.game.combat.bases.AbstractEnemyPlanet;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.SavableYio;
import yio.tro.achikaps_bug.game.game_objects.planets.InvisibleLinkPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;
import yio.tro.achikaps_bug.stuff.object_pool.ObjectPoolYio;

public class FriendlyBaseManager implements SavableYio, RestorableYio {

    /**
     * tryToSpawnNewPlanet refuses only when the size is greater than this, so growth stops at 21
     * planets: with exactly 20, one more can still spawn.
     */
    public static final int SINGLE_BASE_LIMIT = 20;

    GameController gameController;
    public ArrayList<AbstractFriendlyPlanet> planets;
    public ArrayList<FriendlyLink> links;
    public ArrayList<FriendlyUnit> units;
    /**
     * Units found dead by removeDeadUnits go back into this pool, and spawnRandomUnit takes them
     * out again.
     */
    ObjectPoolYio<FriendlyUnit> poolUnits;
    RepeatYio<FriendlyBaseManager> repeatRemoveDeadUnits;
    RepeatYio<FriendlyBaseManager> repeatSpawnUnits;
    /**
     * Written by updatePlaceForNewPlanet and findGoodPlaceForNewFriendlyBase, validated by
     * isPlaceForNewPlanetValid, and then read by the spawn call.
     */
    PointYio placeForNewPlanet;
    RepeatYio<FriendlyBaseManager> repeatSpawnPlanet;
    RepeatYio<FriendlyBaseManager> repeatTurnIntoEnemies;
    /**
     * Reach of the nearby-planet query, counted in pos-map sectors rather than world units.
     */
    private int posMapReachRadius;
    PosMapLooper<FriendlyBaseManager> looperNearbyPlanets;
    /**
     * Reused buffer that updateNearbyPlanets clears and the looper refills on each placement
     * check.
     */
    ArrayList<Planet> nearbyPlanets;
    PmSectorIndex pmSectorIndex;
    public ArrayList<FriendlyEntity> entities;
    public FriendlyDroneManager friendlyDroneManager;
    RepeatYio<FriendlyBaseManager> repeatScanTradingPosts;
    public float maxLinkDistance;
    public float minLinkDistance;


    public FriendlyBaseManager(GameController gameController) {
        this.gameController = gameController;
        planets = new ArrayList<>();
        links = new ArrayList<>();
        units = new ArrayList<>();
        placeForNewPlanet = new PointYio();
        pmSectorIndex = new PmSectorIndex();
        nearbyPlanets = new ArrayList<>();
        entities = new ArrayList<>();
        friendlyDroneManager = new FriendlyDroneManager(this);
        // Both distances scale with screen width. For example, a width of 1000 gives a max of 200
        // and a min of 120.
        maxLinkDistance = 0.2f * GraphicsYio.width;
        minLinkDistance = 0.6f * maxLinkDistance;
        // initPosMapLoopers reads maxLinkDistance and the planets manager's pos map, so it must
        // run after the distances are set.
        initPools();
        initRepeats();
        initPosMapLoopers();

        // The manager starts with one entity, so givePlanetAnEntity normally finds entity 0
        // already present.
        createNewRandomEntity();
    }


    private void initPosMapLoopers() {
        // Adding 1 stops the truncation from cutting the reach short. For example, a reach of 200
        // with a sector size of 150 gives (int)1.33 + 1 = 2 sectors.
        posMapReachRadius = (int) (getReachRadius() / getPosMap().sectorSize) + 1;
        looperNearbyPlanets = new PosMapLooper<FriendlyBaseManager>(this, posMapReachRadius) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> posMapObjects) {
                for (PosMapObjectYio posMapObject : posMapObjects) {
                    Planet planet = (Planet) posMapObject;
                    // Invisible link planets are left out, so they never block a placement.
                    if (planet instanceof InvisibleLinkPlanet) continue;
                    nearbyPlanets.add(planet);
                }
            }
        };
    }


    private float getReachRadius() {
        return maxLinkDistance;
    }


    private void initRepeats() {
        // The periods count calls to move(). repeatTurnIntoEnemies is advanced from moveVisually,
        // while the other four are advanced from moveActually.
        repeatRemoveDeadUnits = new RepeatYio<FriendlyBaseManager>(this, 60) {
            @Override
            public void performAction() {
                parent.removeDeadUnits();
            }
        };
        repeatSpawnUnits = new RepeatYio<FriendlyBaseManager>(this, 30) {
            @Override
            public void performAction() {
                parent.spawnRandomUnit();
            }
        };
        repeatSpawnPlanet = new RepeatYio<FriendlyBaseManager>(this, 600) {
            @Override
            public void performAction() {
                parent.tryToSpawnNewPlanet();
            }
        };
        repeatTurnIntoEnemies = new RepeatYio<FriendlyBaseManager>(this, 120) {
            @Override
            public void performAction() {
                parent.checkToTurnBasesIntoEnemies();
            }
        };
        repeatScanTradingPosts = new RepeatYio<FriendlyBaseManager>(this, 300) {
            @Override
            public void performAction() {
                parent.scanTradingPosts();
            }
        };
    }


    private void scanTradingPosts() {
        // Scanning is skipped entirely while the drone manager has no drones.
        if (friendlyDroneManager.drones.size() == 0) return;
        for (FriendlyEntity entity : entities) {
            entity.scanTradingPosts();
        }
    }


    void onEntityWantsMineral(FriendlyEntity entity, Mineral mineral) {
        friendlyDroneManager.onEntityWantsMineral(entity, mineral);
    }


    private void tryToSpawnNewPlanet() {
        // Guards run from cheapest to most costly. The empty check also keeps
        // getRandomFriendlyPlanet from calling nextInt(0), which throws.
        if (planets.size() == 0) return;
        if (planets.size() > SINGLE_BASE_LIMIT) return; // can build no more
        if (gameController.gameMode == 3) return;
        if (getPlayerPlanets().size() == 0) return;
        if (!findPlaceForNewPlanet()) return;
        spawnNewPlanet();
    }


    public boolean isAtLeastOneEntityCrazy() {
        for (FriendlyEntity entity : entities) {
            if (entity.crazyMode) return true;
        }
        return false;
    }


    public boolean isMineralTypeRequested(int mineralType) {
        for (FriendlyEntity entity : entities) {
            if (entity.isMineralTypeRequested(mineralType)) return true;
        }
        return false;
    }


    public boolean isAtLeastOneEntityInFriendStatus() {
        for (FriendlyEntity entity : entities) {
            if (entity.mateStatus) return true;
        }
        return false;
    }


    private void spawnNewPlanet() {
        spawnFriendlyPlanet(placeForNewPlanet, getTypeOfNewPlanet());
    }


    private int getTypeOfNewPlanet() {
        // Cases 0 and 1 both yield 31, so type 31 comes up with probability 2/5 and each other
        // type with 1/5.
        switch (YioGdxGame.random.nextInt(5)) {
            default:
            case 0:
            case 1:
                return 31;
            case 2:
                return 32;
            case 3:
                return 33;
            case 4:
                return 34;
        }
    }


    /**
     * Order matters: the real position is set first, then onSetPosition, then the view position is
     * synced to it, then the planet is registered in the manager's arrays, and onBuilt runs last.
     */
    private void spawnFriendlyPlanet(PointYio position, int planetType) {
        Planet planet = PlanetFactory.createPlanet(gameController, planetType);
        planet.position.setBy(position);
        planet.onSetPosition();
        planet.setViewPositionByRealPosition();
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, planet);
        planet.onBuilt();
    }


    private boolean findPlaceForNewPlanet() {
        // Up to 10 attempts, each around a freshly picked parent planet; the first valid spot
        // wins.
        for (int n = 10; n > 0; n--) {
            AbstractFriendlyPlanet parent = getRandomFriendlyPlanet();
            if (parent == null) return false;
            updatePlaceForNewPlanet(parent);
            if (isPlaceForNewPlanetValid()) return true;
        }
        return false;
    }


    private boolean isPlaceForNewPlanetValid() {
        // The bounds test comes first, so points outside the field never trigger the pos-map
        // query.
        if (!gameController.isPointInsideBounds(placeForNewPlanet, 0)) return false;

        updateNearbyPlanets();
        for (Planet nearbyPlanet : nearbyPlanets) {
            // A candidate must clear minLinkDistance plus the neighbour's radius. For example,
            // with min 120 and a neighbour of radius 20, anything closer than 140 is rejected.
            boolean tooClose = placeForNewPlanet.distanceTo(nearbyPlanet.position) < minLinkDistance + nearbyPlanet.getRadius();
            if (tooClose) return false;
        }

        return true;
    }


    private void updatePlaceForNewPlanet(AbstractFriendlyPlanet parent) {
        placeForNewPlanet.setBy(parent.position);
        double angle = Yio.getRandomAngle();
        // The candidate sits at 0.98 of maxLinkDistance from the parent's position, slightly short
        // of the limit that checkToLinkNewPlanet compares against.
        placeForNewPlanet.relocateRadial(0.98 * maxLinkDistance, angle);
    }


    private void updateNearbyPlanets() {
        // The candidate point is mapped to its sector, then every sector within posMapReachRadius
        // of it is scanned into nearbyPlanets.
        getPosMap().transformCoorToIndex(placeForNewPlanet, pmSectorIndex);
        nearbyPlanets.clear();
        looperNearbyPlanets.forNearbySectors(getPosMap(), pmSectorIndex);
    }


    /**
     * The caller must ensure the list is non-empty. The result is always a valid index, since sqrt
     * of a value below 1 stays below 1. For example, with size 4, k = 0..3 maps to 0, 2, 2, 3, so
     * index 1 is never picked and index 2 comes up twice as often.
     */
    public AbstractFriendlyPlanet getRandomFriendlyPlanet() {
        int size = planets.size();
        int k = YioGdxGame.random.nextInt(size);
        // square root skews the choice towards planets added later
        double uniformProbability = k / (double) size;
        double sqrtProbability = Math.sqrt(uniformProbability);
        k = (int) (size * sqrtProbability);
        return planets.get(k);
    }


    private PosMapYio getPosMap() {
        return gameController.planetsManager.posMapPlanets;
    }


    private ArrayList<Planet> getPlayerPlanets() {
        return gameController.planetsManager.playerPlanets;
    }


    private void spawnRandomUnit() {
        if (links.size() == 0) return;
        // At graphics quality 0 no decorative units are spawned at all.
        if (SettingsManager.getInstance().graphicsQuality == 0) return;

        FriendlyLink link = getRandomLink();
        FriendlyUnit unit = poolUnits.getNext();
        // The random boolean picks which end of the link the unit starts from.
        unit.beginMovement(link, YioGdxGame.random.nextBoolean());
        units.add(unit);
    }


    private FriendlyLink getRandomLink() {
        int size = links.size();
        int k = YioGdxGame.random.nextInt(size);
        return links.get(k);
    }


    private void removeDeadUnits() {
        FriendlyUnit unit;
        // Iterating backwards lets removals happen without skipping the element after each removed
        // one.
        for (int i = units.size() - 1; i >= 0; i--) {
            unit = units.get(i);
            if (!unit.isAlive()) {
                units.remove(unit);
                poolUnits.add(unit);
            }
        }
    }


    public boolean hasAtLeastOneFriendlyPlanet() {
        return planets.size() > 0;
    }


    private void initPools() {
        poolUnits = new ObjectPoolYio<FriendlyUnit>() {
            @Override
            public FriendlyUnit makeNewObject() {
                return new FriendlyUnit(FriendlyBaseManager.this);
            }
        };
    }


    public void onEndCreation() {
        friendlyDroneManager.onEndCreation();
    }


    private void createNewRandomEntity() {
        FriendlyEntity entity = new FriendlyEntity(this);
        entities.add(entity);
    }


    /**
     * Returns one more than the largest existing id, so an empty list yields 1.
     */
    public int getIdForNewEntity() {
        int resultId = 0;
        for (FriendlyEntity entity : entities) {
            if (entity.id > resultId) resultId = entity.id;
        }
        return resultId + 1;
    }


    public FriendlyEntity getFirstEntity() {
        if (entities.size() == 0) return null;
        return entities.get(0);
    }


    public FriendlyEntity getEntity(int id) {
        for (FriendlyEntity entity : entities) {
            if (entity.id == id) return entity;
        }
        return null;
    }


    public void onFriendlyPlanetAdded(AbstractFriendlyPlanet friendlyPlanet) {
        // Linking runs before the planet is added to the list, so the loop never compares the new
        // planet with itself.
        checkToLinkNewPlanet(friendlyPlanet);
        givePlanetAnEntity(friendlyPlanet);
        planets.add(friendlyPlanet);
        // The drone target is planets.size() / 5 in integer division. For example, 10 planets give
        // 2 and 14 planets also give 2.
        friendlyDroneManager.increaseNumberOfDrones(planets.size() / 5);
    }


    private void givePlanetAnEntity(AbstractFriendlyPlanet friendlyPlanet) {
        if (entities.size() == 0) {
            createNewRandomEntity();
        }
        // Every planet is assigned entity 0, whatever other entities exist.
        friendlyPlanet.setEntity(entities.get(0));
    }


    public void pacifyEntities() {
        if (gameController.gameMode == 3) return;
        for (FriendlyEntity entity : entities) {
            entity.pacify();
        }
    }


    private void checkToLinkNewPlanet(AbstractFriendlyPlanet friendlyPlanet) {
        for (AbstractFriendlyPlanet planet : planets) {
            if (planet.distanceTo(friendlyPlanet) > maxLinkDistance) continue;
            // The duplicate check keeps a pair from being linked twice, whichever planet is the
            // newer one.
            if (hasLinkWithThesePlanets(planet, friendlyPlanet)) continue;
            linkPlanets(planet, friendlyPlanet);
        }
    }


    private void linkPlanets(AbstractFriendlyPlanet one, AbstractFriendlyPlanet two) {
        FriendlyLink enemyLink = new FriendlyLink(this);
        enemyLink.set(one, two);
        Yio.addByIterator(links, enemyLink);
    }


    private boolean hasLinkWithThesePlanets(AbstractFriendlyPlanet a, AbstractFriendlyPlanet b) {
        for (FriendlyLink enemyLink : links) {
            if (enemyLink.equals(a, b)) return true;
        }
        return false;
    }


    public void onFriendlyPlanetRemoved(AbstractFriendlyPlanet friendlyPlanet) {
        // Unknown or already removed planets are ignored, so a repeated call changes neither the
        // links nor the relation.
        if (!planets.contains(friendlyPlanet)) return;
        removeConnectedLinks(friendlyPlanet);
        planets.remove(friendlyPlanet);

        // The relation drops by 0.3 only when the game mode is not 3 and the bombing manager's
        // friendly kill counter is above zero.
        if (gameController.gameMode != 3 && gameController.bombingManager.friendlyPlanetsKillCounter > 0) {
            decreaseRelationWithPlayer(friendlyPlanet);
        }

        // The drone target is recomputed from the already reduced planet count.
        friendlyDroneManager.decreaseNumberOfDrones(planets.size() / 5);
    }


    private void decreaseRelationWithPlayer(AbstractFriendlyPlanet friendlyPlanet) {
        FriendlyEntity entity = friendlyPlanet.entity;
        if (entity == null) return;
        entity.decreaseRelation(0.3);
    }


    private void removeConnectedLinks(AbstractFriendlyPlanet enemyPlanet) {
        FriendlyLink enemyLink;
        for (int i = links.size() - 1; i >= 0; i--) {
            enemyLink = links.get(i);
            if (!enemyLink.contains(enemyPlanet)) continue;
            removeLink(enemyLink);
        }
    }


    private void removeLink(FriendlyLink enemyLink) {
        Yio.removeByIterator(links, enemyLink);

        FriendlyUnit enemyUnit;
        for (int i = units.size() - 1; i >= 0; i--) {
            enemyUnit = units.get(i);
            // Units travelling on the removed link are taken out of the units list together with
            // it.
            if (enemyUnit.currentLink != enemyLink) continue;
            units.remove(i);
        }
    }


    void checkToTurnBasesIntoEnemies() {
        // Iterating backwards allows turnEntityIntoEnemy to remove the current entity from the
        // list.
        for (int i = entities.size() - 1; i >= 0; i--) {
            FriendlyEntity entity = entities.get(i);
            if (entity.readyToBecomeEnemy) {
                turnEntityIntoEnemy(entity);
            }
        }
    }


    private void turnEntityIntoEnemy(FriendlyEntity entity) {
        // The entity is dropped first. Then each planet it owns is killed and replaced by an enemy
        // planet at the same real position.
        entities.remove(entity);

        AbstractFriendlyPlanet friendlyPlanet;
        for (int i = planets.size() - 1; i >= 0; i--) {
            friendlyPlanet = planets.get(i);
            if (friendlyPlanet.entity != entity) continue;
            friendlyPlanet.kill();
            spawnEnemyPlanetOnTopOfFriendlyPlanet(friendlyPlanet);
        }

        // The scenario gets event 14 once per converted entity, after all of its planets are
        // replaced.
        gameController.scenario.notifyAboutEvent(14);
    }


    /**
     * Every planet of the enemy base manager is killed and replaced by a friendly planet at its
     * view position.
     */
    public void turnEnemyBaseIntoFriend() {
        EnemyBaseManager enemyBaseManager = gameController.enemiesManager.enemyBaseManager;
        ArrayList<AbstractEnemyPlanet> enemyPlanets = enemyBaseManager.enemyPlanets;

        for (int i = enemyPlanets.size() - 1; i >= 0; i--) {
            AbstractEnemyPlanet enemyPlanet = enemyPlanets.get(i);
            enemyPlanet.kill();
            spawnFriendlyPlanetOnTopOfEnemyPlanet(enemyPlanet);
        }
    }


    private void spawnFriendlyPlanetOnTopOfEnemyPlanet(AbstractEnemyPlanet enemyPlanet) {
        spawnFriendlyPlanet(enemyPlanet.viewPosition, convertEnemyPlanetTypeIntoFriendly(enemyPlanet.getType()));
    }


    /**
     * Mapping: 18 becomes 32, 22 becomes 34, 39 becomes 33, and any other type becomes 31.
     * Together with getEnemyPlanetType this is not a round trip: 33 becomes 18 on the enemy side
     * and then 32 on the way back.
     */
    private int convertEnemyPlanetTypeIntoFriendly(int enemyPlanetType) {
        switch (enemyPlanetType) {
            default:
                return 31;
            case 18:
                return 32;
            case 22:
                return 34;
            case 39:
                return 33;
        }
    }


    private void spawnEnemyPlanetOnTopOfFriendlyPlanet(AbstractFriendlyPlanet friendlyPlanet) {
        EnemyBaseManager enemyBaseManager = gameController.enemiesManager.enemyBaseManager;
        enemyBaseManager.spawnEnemyPlanet(friendlyPlanet.position, getEnemyPlanetType(friendlyPlanet));
    }


    /**
     * Mapping: 32 and 33 become 18, 34 becomes 22, and any other type, including 31, becomes 23.
     */
    private int getEnemyPlanetType(AbstractFriendlyPlanet friendlyPlanet) {
        switch (friendlyPlanet.getType()) {
            default:
                return 23;
            case 32:
            case 33:
                return 18;
            case 34:
                return 22;
        }
    }


    public void moveVisually() {
        moveUnits();
        repeatTurnIntoEnemies.move();
        friendlyDroneManager.moveVisually();
    }


    private void moveUnits() {
        for (FriendlyUnit enemyUnit : units) {
            enemyUnit.moveVisually();
        }
    }


    public void moveActually() {
        moveLinks();
        repeatRemoveDeadUnits.move();
        repeatSpawnUnits.move();
        repeatSpawnPlanet.move();
        repeatScanTradingPosts.move();

        friendlyDroneManager.moveActually();
        moveEntities();
    }


    private void moveEntities() {
        for (FriendlyEntity entity : entities) {
            entity.move();
        }
    }


    /**
     * This tests for a living planet, unlike hasAtLeastOneFriendlyPlanet, so a list holding only
     * dead planets still leads to a new base.
     */
    public void checkToSpawnIfAbsent() {
        if (isThereAtLeastOneFriendlyPlanet()) return;

        findGoodPlaceForNewFriendlyBase();
        spawnFriendlyPlanet(placeForNewPlanet, 31);
    }


    private void findGoodPlaceForNewFriendlyBase() {
        // Up to 500 random points are tried. If none passes, the last tried point is still used
        // for the spawn.
        int c = 500;
        while (c > 0) {
            c--;
            placeForNewPlanet.set(
                    YioGdxGame.random.nextDouble() * gameController.boundWidth,
                    YioGdxGame.random.nextDouble() * gameController.boundHeight
            );
            if (isPlaceForNewPlanetValid()) break;
        }
    }


    boolean isThereAtLeastOneFriendlyPlanet() {
        for (AbstractFriendlyPlanet planet : planets) {
            if (planet.isAlive()) return true;
        }
        return false;
    }


    private void moveLinks() {
        for (FriendlyLink link : links) {
            link.move();
        }
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        // Existing entities are discarded and rebuilt, one per child of the "entities" node, in
        // node order.
        entities.clear();
        NodeYio<String, String> entitiesNode = node.getChild("entities");
        for (NodeYio<String, String> nodeYio : entitiesNode.getListOfChildren()) {
            FriendlyEntity entity = new FriendlyEntity(this);
            entities.add(entity);
            entity.loadFrom(nodeYio);
        }
    }


    @Override
    public void updateReferences() {
        for (AbstractFriendlyPlanet planet : planets) {
            givePlanetAnEntity(planet);
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        // Writes a placeholder child alongside "entities".
        node.addChild("nothing", "-");
        NodeYio<String, String> entitiesNode = node.addChild("entities");
        for (FriendlyEntity entity : entities) {
            // Each entity is stored under the key "entity" followed by its id.
            entity.saveTo(entitiesNode.addChild("entity" + entity.id));
        }
    }
}
