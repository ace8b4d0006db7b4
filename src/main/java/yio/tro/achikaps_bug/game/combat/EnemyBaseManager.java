/*
 * Runs one enemy base: its planets, the links between planets within link range, and the units
 * that travel along those links, and grows the base over time. Four RepeatYio timers, driven from
 * moveActually, spawn travelling units, try to place new planets toward the player's base, replace
 * one salvage-ready type 22 planet per run, and once swap a planet for type 39. Placement shares
 * the point placeForNewEnemyPlanet and the nearbyPlanets list: a spot is picked, checked against
 * planets found through the position map, then typed and built. onEnemyPlanetAdded and
 * onEnemyPlanetRemoved keep the links and spawn intervals in step with the planet list. Planet
 * spawning stays off until initFrequencies sets the intervals, which happens through onEndCreation
 * or onDifficultyChanged.
 */
package yio.tro.achikaps_bug.game.combat;

import java.util.ArrayList;
import java.util.HashMap;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.AcceleratableYio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.combat.bases.AbstractEnemyPlanet;
import yio.tro.achikaps_bug.game.combat.bases.EnemyLaser;
import yio.tro.achikaps_bug.game.combat.bases.EnemyLink;
import yio.tro.achikaps_bug.game.combat.bases.EnemyMachineGun;
import yio.tro.achikaps_bug.game.combat.bases.EnemyUnit;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.SavableYio;
import yio.tro.achikaps_bug.game.game_objects.planets.InvisibleLinkPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.game.game_objects.planets.TurretPlanet;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.NameGenerator;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PmSectorIndex;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapLooper;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps_bug.stuff.containers.posmap.PosMapYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class EnemyBaseManager implements SavableYio, RestorableYio, AcceleratableYio {

    /**
     * Farthest apart two enemy planets can be and still get a link; 0.2 of the screen width. New
     * planets are placed at 0.98 of it, so each one falls within link range of the planet it grew
     * from.
     */
    public float maxLinkDistance;
    /**
     * Closest any planet may sit to a proposed spot, plus that planet's radius; 0.6 of
     * maxLinkDistance.
     */
    public float minLinkDistance;
    public ArrayList<EnemyLink> enemyLinks;
    public ArrayList<EnemyUnit> enemyUnits;
    public ArrayList<AbstractEnemyPlanet> enemyPlanets;
    public RepeatYio<EnemyBaseManager> repeatSpawnFakeUnit;
    public RepeatYio<EnemyBaseManager> repeatSpawnPlanet;
    public RepeatYio<EnemyBaseManager> repeatSalvageOldMachineGuns;
    public RepeatYio<EnemyBaseManager> repeatSpawnLaser;
    EnemiesManager enemiesManager;
    /**
     * Scratch point shared by the placement steps. findPlaceForNewPlanet writes it, and the
     * validity check, the combat-zone check and spawnEnemyPlanet() all read it, so these must run
     * in that order with no other placement in between.
     */
    PointYio placeForNewEnemyPlanet;
    /**
     * Scratch list refilled by both loopers. It is cleared before each fill, so it holds only the
     * result of the most recent query.
     */
    ArrayList<Planet> nearbyPlanets;
    PmSectorIndex pmSectorIndex;
    PosMapLooper<EnemyBaseManager> looperNearbyPlanets;
    PosMapLooper<EnemyBaseManager> looperCombat;
    private int posMapReachRadius;
    PointYio playerBaseCenter;
    PointYio enemyBaseCenter;
    /**
     * epTypes and epFrequencies are parallel lists: the weight at index i belongs to the planet
     * type at index i.
     */
    ArrayList<Integer> epTypes;
    ArrayList<Double> epFrequencies;
    /**
     * minFrequency and maxFrequency start at -1; tryToSpawnNewEnemyPlanet treats -1 as "intervals
     * not set yet" and does nothing.
     */
    public int minFrequency;
    public int maxFrequency;
    /**
     * Saved and loaded, so the one-time laser check stays done after a reload.
     */
    public boolean laserSpawned;
    public String name;
    public boolean readyToMakePeace;
    private int combatPosMapReachRadius;


    public EnemyBaseManager(EnemiesManager enemiesManager) {
        this.enemiesManager = enemiesManager;
        enemyLinks = new ArrayList<>();
        enemyUnits = new ArrayList<>();
        enemyPlanets = new ArrayList<>();
        placeForNewEnemyPlanet = new PointYio();

        maxLinkDistance = 0.2f * GraphicsYio.width;
        minLinkDistance = 0.6f * maxLinkDistance;

        playerBaseCenter = new PointYio();

        pmSectorIndex = new PmSectorIndex();
        nearbyPlanets = new ArrayList<>();
        enemyBaseCenter = new PointYio();

        minFrequency = -1;
        maxFrequency = -1;
        laserSpawned = false;
        readyToMakePeace = false;

        generateName();
        initRepeats();
        initPosMapLoopers();
        initEnemyPlanetTypes();
    }


    private void initPosMapLoopers() {
        // Converts a world distance into a number of map sectors, rounding down and then adding a
        // margin of one sector (two for combat). For example, a reach of 2.5 sectors becomes 2 + 1
        // = 3, so the loop also covers planets that sit across a sector edge.
        posMapReachRadius = (int) (getReachRadius() / getPosMap().sectorSize) + 1;
        combatPosMapReachRadius = (int) (EnemyMachineGun.REACH_RADIUS / getPosMap().sectorSize) + 2;

        looperNearbyPlanets = new PosMapLooper<EnemyBaseManager>(this, posMapReachRadius) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> objects) {
                for (PosMapObjectYio posMapObject : objects) {
                    Planet planet = (Planet) posMapObject;
                    // Both loopers skip InvisibleLinkPlanet entries, so these never block a spot
                    // and never put a spot into the combat zone.
                    if (planet instanceof InvisibleLinkPlanet) continue;
                    parent.nearbyPlanets.add(planet);
                }
            }
        };

        looperCombat = new PosMapLooper<EnemyBaseManager>(this, combatPosMapReachRadius) {
            @Override
            public void performAction(ArrayList<PosMapObjectYio> objects) {
                for (PosMapObjectYio posMapObject : objects) {
                    Planet planet = (Planet) posMapObject;
                    if (planet instanceof InvisibleLinkPlanet) continue;
                    parent.nearbyPlanets.add(planet);
                }
            }
        };
    }


    private float getReachRadius() {
        return maxLinkDistance;
    }


    private PosMapYio getPosMap() {
        return getGameController().planetsManager.posMapPlanets;
    }


    public void onDifficultyChanged() {
        initFrequencies();

        for (AbstractEnemyPlanet enemyPlanet : enemyPlanets) {
            if (enemyPlanet instanceof EnemyMachineGun) {
                ((EnemyMachineGun) enemyPlanet).updateDamageMultiplier();
            }
        }
    }


    /**
     * A difficulty outside 0–2 leaves both values unchanged. Example at difficulty 1: the maximum
     * is 3600 and the minimum is 900.
     */
    public void initFrequencies() {
        // planet spawn intervals depend on difficulty
        switch (GameRules.difficulty) {
            case 0:
                maxFrequency = 10 * 60 * 9;
                minFrequency = 10 * 60 * 3;
                break;
            case 1:
                maxFrequency = 10 * 60 * 6;
                minFrequency = 900;
                break;
            case 2:
                maxFrequency = 10 * 60 * 6;
                minFrequency = 80 * 6;
                break;
        }
    }


    private void initEnemyPlanetTypes() {
        epTypes = new ArrayList<>();
        epFrequencies = new ArrayList<>();

        // Weights are 4, 1 and 1, so type 23 is picked with a chance of 4/6 and types 18 and 22
        // with 1/6 each. Type 22 is also forced in combat zones.
        addPossibleType(23, 4);
        addPossibleType(18, 1);
        addPossibleType(22, 1);
    }


    private void addPossibleType(int enemyPlanetType, double frequency) {
        epTypes.add(enemyPlanetType);
        epFrequencies.add(frequency);
    }


    @Override
    public void moveActually() {
        moveEnemyLinks();
        repeatSpawnFakeUnit.move();
        repeatSpawnPlanet.move();
        repeatSalvageOldMachineGuns.move();
        repeatSpawnLaser.move();
    }


    private void generateName() {
        ArrayList<String> masks = new ArrayList<>();
        HashMap<String, String> groups = new HashMap<>();

        prepareMasks(masks);
        prepareGroups(groups);

        NameGenerator nameGenerator = new NameGenerator();
        nameGenerator.setMasks(masks);
        nameGenerator.setGroups(groups);
        nameGenerator.setCapitalize(true);
        // Every mask is built only from the group keys a and k, which are filled from the
        // localized vowel and consonant strings.
        name = nameGenerator.generate();
    }


    private void prepareGroups(HashMap<String, String> groups) {
        groups.put("a", LanguagesManager.getInstance().getString("entity_name_vowels"));
        groups.put("k", LanguagesManager.getInstance().getString("entity_name_consonants"));
    }


    private void prepareMasks(ArrayList<String> masks) {
        masks.add("kakaka");
        masks.add("akaka");
        masks.add("akka");
        masks.add("kakka");
        masks.add("kaaka");
    }


    /**
     * The order matters. Intervals are set from the difficulty first, then the planet-spawn
     * interval is computed from them, and only then is the countdown reset.
     */
    public void onEndCreation() {
        onDifficultyChanged();
        updateRepeatSpawnPlanetFrequency();
        repeatSpawnPlanet.resetCountDown();
    }


    /**
     * The unit-spawn value is 100 divided by the link count, with no lower bound than 2. Worked
     * values: 0 links count as 1 and give 100, 10 links give 10, and 60 links give 1, which is
     * raised to 2. More links give a smaller value.
     */
    private void updateRepeatSpawnUnitFrequency() {
        int i = enemyLinks.size();

        if (i == 0) {
            i = 1;
        }

        i = 100 / i;

        if (i < 2) {
            i = 2;
        }

        repeatSpawnFakeUnit.setFrequency(i);
    }


    /**
     * With no planets the maximum is used. Otherwise the maximum is divided by the planet count
     * and kept at or above the minimum. At difficulty 1 with 2 planets: 3600 / 2 = 1800. With 5
     * planets: 720, which is raised to 900.
     */
    private void updateRepeatSpawnPlanetFrequency() {
        if (enemyPlanets.size() == 0) {
            repeatSpawnPlanet.setFrequency(maxFrequency);
        } else {
            int i = maxFrequency / enemyPlanets.size();

            if (i < minFrequency) {
                i = minFrequency;
            }

            repeatSpawnPlanet.setFrequency(i);
        }
    }


    public void onEnemyPlanetAdded(AbstractEnemyPlanet enemyPlanet) {
        // Links are made before the planet joins enemyPlanets. That way the unit-spawn interval
        // already sees the new link count, and the planet-spawn interval sees the new planet
        // count.
        checkToLinkEnemyPlanet(enemyPlanet);
        updateRepeatSpawnUnitFrequency();
        enemyPlanets.add(enemyPlanet);
        updateRepeatSpawnPlanetFrequency();
    }


    private void checkToLinkEnemyPlanet(AbstractEnemyPlanet targetPlanet) {
        // Scans the planets manager's otherPlanets rather than enemyPlanets, because the target is
        // not in enemyPlanets yet at this point. The existing-link check keeps duplicate pairs
        // out.
        for (Planet planet : getGameController().planetsManager.otherPlanets) {
            if (!(planet instanceof AbstractEnemyPlanet)) continue;
            if (planet == targetPlanet) continue;
            AbstractEnemyPlanet anotherEnemyPlanet = (AbstractEnemyPlanet) planet;
            if (anotherEnemyPlanet.distanceTo(targetPlanet) > maxLinkDistance) continue;
            if (hasLinkWithThesePlanets(anotherEnemyPlanet, targetPlanet)) continue;
            linkTwoEnemyPlanets(targetPlanet, anotherEnemyPlanet);
        }
    }


    private void linkTwoEnemyPlanets(AbstractEnemyPlanet one, AbstractEnemyPlanet two) {
        EnemyLink enemyLink = new EnemyLink(enemiesManager);
        enemyLink.set(one, two);
        Yio.addByIterator(enemyLinks, enemyLink);
    }


    private boolean hasLinkWithThesePlanets(AbstractEnemyPlanet a, AbstractEnemyPlanet b) {
        for (EnemyLink enemyLink : enemyLinks) {
            if (enemyLink.equals(a, b)) return true;
        }
        return false;
    }


    public void onEnemyPlanetRemoved(AbstractEnemyPlanet enemyPlanet) {
        // Links are removed first, so units riding on them are dropped before the unit-spawn
        // interval is recomputed.
        removeConnectedLinks(enemyPlanet);
        updateRepeatSpawnUnitFrequency();
        enemyPlanets.remove(enemyPlanet);
        updateRepeatSpawnPlanetFrequency();
    }


    private void removeConnectedLinks(AbstractEnemyPlanet enemyPlanet) {
        // Iterates backwards, so removing links through removeLink does not shift entries that
        // have not been visited yet.
        for (int i = enemyLinks.size() - 1; i >= 0; i--) {
            EnemyLink enemyLink = enemyLinks.get(i);
            if (!enemyLink.contains(enemyPlanet)) continue;
            removeLink(enemyLink);
        }
    }


    private void removeLink(EnemyLink targetLink) {
        Yio.removeByIterator(enemyLinks, targetLink);

        // Drops every unit whose current link is the removed one. Backward index iteration keeps
        // remove(i) from skipping any entries.
        for (int i = enemyUnits.size() - 1; i >= 0; i--) {
            EnemyUnit enemyUnit = enemyUnits.get(i);
            if (enemyUnit.currentLink != targetLink) continue;
            enemyUnits.remove(i);
        }
    }


    private void initRepeats() {
        repeatSpawnFakeUnit = new RepeatYio<EnemyBaseManager>(this, 100) {
            @Override
            public void performAction() {
                parent.spawnFakeUnit();
            }
        };

        repeatSpawnPlanet = new RepeatYio<EnemyBaseManager>(this, 300) {
            @Override
            public void performAction() {
                parent.tryToSpawnNewEnemyPlanet();
            }
        };

        repeatSalvageOldMachineGuns = new RepeatYio<EnemyBaseManager>(this, 30 * 60) {
            @Override
            public void performAction() {
                parent.checkToSalvageOldMachineGuns();
            }
        };

        repeatSpawnLaser = new RepeatYio<EnemyBaseManager>(this, 600) {
            @Override
            public void performAction() {
                parent.checkToSpawnLaser();
            }
        };
    }


    /**
     * A base needs more than 5 planets (at least 6) to count as big enough.
     */
    public boolean isBaseBigEnough() {
        return enemyPlanets.size() > 5;
    }


    /**
     * Builds both base centres, then measures from the player planet closest to the enemy centre
     * to the enemy planet closest to the player centre. The base counts as threatening when that
     * gap is under 1.5 turret reach radii.
     */
    public boolean isBaseThreatening() {
        if (!isBaseBigEnough()) return false;
        if (getPlayerPlanets().size() == 0) return false;
        updatePlayerBaseCenter();
        updateEnemyBaseCenter();

        Planet cpp = findClosestPlanet(enemyBaseCenter, getPlayerPlanets());
        Planet cep = findClosestPlanet(playerBaseCenter, enemyPlanets);

        if (cep.distanceTo(cpp) < 1.5 * TurretPlanet.REACH_RADIUS) return true;

        return false;
    }


    private ArrayList<Planet> getPlayerPlanets() {
        return getGameController().planetsManager.playerPlanets;
    }


    /**
     * Returns null only for an empty list. Ties keep the first planet found, because the
     * comparison is strict.
     */
    private Planet findClosestPlanet(PointYio point, ArrayList<? extends Planet> planets) {
        double minDistance = 0;
        Planet planetWithMinDistance = null;

        for (Planet planet : planets) {
            double distance = point.distanceTo(planet.position);
            if (planetWithMinDistance == null || distance < minDistance) {
                minDistance = distance;
                planetWithMinDistance = planet;
            }
        }

        return planetWithMinDistance;
    }


    public int numberOfUnitsNeededForDefense() {
        // Example: 9 enemy planets give 9 / 3 + 2 = 5, and 12 player units give 4. The result is
        // the smaller of the two, 4.
        int numberForEnemyPlanets = enemyPlanets.size() / 3 + 2;
        int numberForPlayerUnits = getGameController().unitsManager.units.size() / 3;

        return Math.min(numberForEnemyPlanets, numberForPlayerUnits);
    }


    private GameController getGameController() {
        return enemiesManager.gameController;
    }


    private void moveEnemyLinks() {
        for (EnemyLink enemyLink : enemyLinks) {
            enemyLink.move();
        }
    }


    @Override
    public void moveVisually() {
        moveUnits();
    }


    private void moveUnits() {
        for (EnemyUnit enemyUnit : enemyUnits) {
            enemyUnit.moveVisually();
        }
    }


    private void checkToSpawnLaser() {
        // The flag is set before checking for an existing type 39 planet, so the check runs at
        // most once even when no swap happens.
        if (laserSpawned) return;
        if (enemyPlanets.size() == 0) return;
        if (getGameController().gameMode == 3) return;
        if (GameRules.difficulty == 0) return;

        laserSpawned = true;

        if (isThereEnemyLaserOnLevel()) return;

        doSpawnLaser();
    }


    /**
     * Picks the enemy planet farthest from the player's geometric base centre, removes it, and
     * builds a type 39 planet at the same position.
     */
    private void doSpawnLaser() {
        PlanetsManager planetsManager = getGameController().planetsManager;
        planetsManager.updateGeometricalPlayerBaseCenter();
        PointYio geometricalPlayerBaseCenter = planetsManager.geometricalPlayerBaseCenter;

        AbstractEnemyPlanet planet = findFarthestPlanet(geometricalPlayerBaseCenter);

        planet.kill();
        spawnEnemyPlanet(planet.position, 39);
    }


    private AbstractEnemyPlanet findFarthestPlanet(PointYio position) {
        AbstractEnemyPlanet resultPlanet = null;
        double maxDistance = 0;
        double currentDistance;
        for (AbstractEnemyPlanet enemyPlanet : enemyPlanets) {
            currentDistance = enemyPlanet.position.distanceTo(position);
            if (resultPlanet == null || currentDistance > maxDistance) {
                resultPlanet = enemyPlanet;
                maxDistance = currentDistance;
            }
        }
        return resultPlanet;
    }


    private boolean isThereEnemyLaserOnLevel() {
        for (AbstractEnemyPlanet planet : enemyPlanets) {
            // isNot(39) being false means this planet is type 39.
            if (!planet.isNot(39)) return true;
        }

        return false;
    }


    private void checkToSalvageOldMachineGuns() {
        // Only type 22 planets are examined, and each is cast to EnemyMachineGun. At most one is
        // replaced by a type 23 planet per run, because the loop breaks after the first
        // replacement.
        for (AbstractEnemyPlanet enemyPlanet : enemyPlanets) {
            if (enemyPlanet.isNot(22)) continue;

            EnemyMachineGun machineGun = (EnemyMachineGun) enemyPlanet;

            if (machineGun.isReadyToBeSalvaged()) {
                machineGun.kill();
                spawnEnemyPlanet(machineGun.position, 23);
                break;
            }
        }
    }


    private void tryToSpawnNewEnemyPlanet() {
        // The guards require an existing enemy planet to grow from, intervals already set, game
        // mode other than 3, and at least one player planet. The player-base centre divides by the
        // player planet count.
        if (enemyPlanets.size() == 0) return;
        if (minFrequency == -1) return;
        if (getGameController().gameMode == 3) return;

        // do not spawn planet when there are no player planets
        if (getPlayerPlanets().size() == 0) return;

        if (!findPlaceForNewPlanet()) return;

        spawnEnemyPlanet();
    }


    private boolean findPlaceForNewPlanet() {
        // Refreshed first because every attempt aims at the player-base centre. Up to 10 random
        // source planets are tried, and the first valid spot is kept in placeForNewEnemyPlanet.
        updatePlayerBaseCenter();

        int n = 10;

        while (n > 0) {
            n--;

            AbstractEnemyPlanet enemyPlanet = getRandomEnemyPlanet();
            updatePlaceForNewEnemyPlanet(enemyPlanet);

            if (isPlaceForNewPlanetValid()) return true;
        }

        return false;
    }


    private void updatePlayerBaseCenter() {
        ArrayList<Planet> playerPlanets = getPlayerPlanets();
        playerBaseCenter.set(0, 0);

        for (Planet playerPlanet : playerPlanets) {
            playerBaseCenter.x += playerPlanet.position.x;
            playerBaseCenter.y += playerPlanet.position.y;
        }

        // Averages the positions, so the caller must make sure the list is not empty.
        playerBaseCenter.x /= playerPlanets.size();
        playerBaseCenter.y /= playerPlanets.size();
    }


    private void updateEnemyBaseCenter() {
        enemyBaseCenter.set(0, 0);

        for (AbstractEnemyPlanet enemyPlanet : enemyPlanets) {
            enemyBaseCenter.x += enemyPlanet.position.x;
            enemyBaseCenter.y += enemyPlanet.position.y;
        }

        enemyBaseCenter.x /= enemyPlanets.size();
        enemyBaseCenter.y /= enemyPlanets.size();
    }


    private void spawnEnemyPlanet() {
        spawnEnemyPlanet(placeForNewEnemyPlanet, getTypeOfNewPlanet());
    }


    /**
     * The position is copied from the argument, so callers may pass the shared scratch point. The
     * planet is added to the manager's arrays before onBuilt.
     */
    public void spawnEnemyPlanet(PointYio newPlanetPosition, int planetType) {
        Planet enemyPlanet = PlanetFactory.createPlanet(getGameController(), planetType);
        enemyPlanet.position.setBy(newPlanetPosition);
        enemyPlanet.onSetPosition();
        enemyPlanet.setViewPositionByRealPosition();

        PlanetFactory.addPlanetToArrays(getGameController().planetsManager, enemyPlanet);

        enemyPlanet.onBuilt();
    }


    /**
     * The combat-zone test runs first and returns type 22 near player planets. Otherwise a
     * weighted roll is made: with weights 4, 1, 1 and a roll of 4.5, the running sum reaches 4 and
     * then 5, so index 1 (type 18) is returned.
     */
    private int getTypeOfNewPlanet() {
        // we need to choose random type by weight

        if (isNewPlaceInCombatZone()) return 22;

        double frequencySum = getFrequencySum();
        double rValue = YioGdxGame.random.nextDouble() * frequencySum;
        int index = detectIndexByRandomValue(rValue);
        return epTypes.get(index);
    }


    private int detectIndexByRandomValue(double value) {
        double temp = 0;
        for (int i = 0; i < epFrequencies.size(); i++) {
            double epFrequency = epFrequencies.get(i);
            temp += epFrequency;
            // Returns the first index whose running sum goes past the value. The caller's roll is
            // drawn from the range between 0 and the full sum.
            if (value < temp) return i;
        }
        return -1;
    }


    private double getFrequencySum() {
        double sum = 0;
        for (double epFrequency : epFrequencies) {
            sum += epFrequency;
        }
        return sum;
    }


    /**
     * The spot is in the combat zone when a player planet that enemies do not ignore lies within
     * 1.1 times the EnemyMachineGun reach radius.
     */
    private boolean isNewPlaceInCombatZone() {
        updateNearbyPlanetsForCombat();

        for (Planet nearbyPlanet : nearbyPlanets) {
            if (!nearbyPlanet.isPlayerPlanet()) continue;
            if (nearbyPlanet.ignoredByEnemies()) continue;

            float d = 1.1f * EnemyMachineGun.REACH_RADIUS;

            if (nearbyPlanet.position.distanceTo(placeForNewEnemyPlanet) < 1.1f * EnemyMachineGun.REACH_RADIUS) {
                return true;
            }
        }

        return false;
    }


    private boolean isPlaceForNewPlanetValid() {
        // Spots outside the game bounds are rejected before the position-map query. After that,
        // any nearby planet closer than minLinkDistance plus its own radius rejects the spot.
        if (!getGameController().isPointInsideBounds(placeForNewEnemyPlanet, 0)) return false;

        updateNearbyPlanets();

        for (Planet nearbyPlanet : nearbyPlanets) {

            if (placeForNewEnemyPlanet.distanceTo(nearbyPlanet.position) < minLinkDistance + nearbyPlanet.getRadius()) {
                return false;
            }
        }
        return true;
    }


    private void updateNearbyPlanets() {
        getPosMap().transformCoorToIndex(placeForNewEnemyPlanet, pmSectorIndex);
        nearbyPlanets.clear();
        looperNearbyPlanets.forNearbySectors(getPosMap(), pmSectorIndex);
    }


    private void updateNearbyPlanetsForCombat() {
        getPosMap().transformCoorToIndex(placeForNewEnemyPlanet, pmSectorIndex);
        nearbyPlanets.clear();
        looperCombat.forNearbySectors(getPosMap(), pmSectorIndex);
    }


    private void updatePlaceForNewEnemyPlanet(AbstractEnemyPlanet enemyPlanet) {
        placeForNewEnemyPlanet.setBy(enemyPlanet.position);
        double angle = getAngleForNewPlanet(enemyPlanet);
        // Moves 0.98 of maxLinkDistance from the source planet. This keeps the new planet inside
        // link range, so checkToLinkEnemyPlanet joins the two.
        placeForNewEnemyPlanet.relocateRadial(0.98 * maxLinkDistance, angle);
    }


    private double getAngleForNewPlanet(AbstractEnemyPlanet enemyPlanet) {
        double angle = enemyPlanet.position.angleTo(playerBaseCenter);
        // Adds a uniform random offset of up to ±π/3 (60°) around the direction toward the
        // player-base centre.
        angle += (2 * YioGdxGame.random.nextDouble() - 1) * (Math.PI / 3);
        return angle;
    }


    private AbstractEnemyPlanet getRandomEnemyPlanet() {
        int size = enemyPlanets.size();

        // Taking the square root of index/size favours later entries in the list. With 4 planets,
        // the drawn indices 0, 1, 2, 3 map to 0, 2, 2, 3, so the first planet comes up once in
        // four draws and index 2 twice.
        int index = YioGdxGame.random.nextInt(size);
        double indexDouble = (double) index / size;
        indexDouble = Math.sqrt(indexDouble);
        index = (int) (size * indexDouble);

        return enemyPlanets.get(index);
    }


    public int getNumberOfEnemyPlanets() {
        return enemyPlanets.size();
    }


    private void spawnFakeUnit() {
        // Does nothing when there are no links or when graphicsQuality is 0. Otherwise it sends a
        // pooled unit along a random link in a random direction.
        if (enemyLinks.size() == 0) return;
        if (SettingsManager.getInstance().graphicsQuality == 0) return;

        EnemyLink enemyLink = getRandomEnemyLink();
        EnemyUnit enemyUnit = getFreeEnemyUnit();
        enemyUnit.beginMovement(enemyLink, YioGdxGame.random.nextBoolean());
    }


    /**
     * Only player planets of type 14 are treated as obstacles. The method fails when any enemy
     * planet lies within such a planet's default radius.
     */
    public boolean areAllEnemyPlanetsFarEnoughFromObstacles() {
        PlanetsManager planetsManager = getGameController().planetsManager;

        for (AbstractEnemyPlanet enemyPlanet : enemyPlanets) {
            for (Planet playerPlanet : planetsManager.playerPlanets) {
                if (playerPlanet.isNot(14)) continue;
                if (playerPlanet.distanceTo(enemyPlanet) < playerPlanet.getDefaultRadius()) return false;
            }
        }

        return true;
    }


    /**
     * Reuses the first unit that is not alive after resetting it to default values. A new unit is
     * created only when every pooled unit is alive.
     */
    private EnemyUnit getFreeEnemyUnit() {
        for (EnemyUnit enemyUnit : enemyUnits) {
            if (enemyUnit.isAlive()) continue;
            enemyUnit.defaultValues();
            return enemyUnit;
        }

        EnemyUnit enemyUnit = new EnemyUnit(enemiesManager);
        Yio.addByIterator(enemyUnits, enemyUnit);
        return enemyUnit;
    }


    /**
     * Requires a non-empty list; spawnFakeUnit checks this before calling.
     */
    private EnemyLink getRandomEnemyLink() {
        int size = enemyLinks.size();
        int index = YioGdxGame.random.nextInt(size);
        return enemyLinks.get(index);
    }


    public boolean isThereAtLeastOneLaserWithTooManyKills() {
        for (AbstractEnemyPlanet enemyPlanet : enemyPlanets) {
            if (enemyPlanet.isNot(39)) continue;

            EnemyLaser enemyLaser = (EnemyLaser) enemyPlanet;

            // A type 39 planet counts once its frags reach 10.
            if (enemyLaser.frags >= 10) return true;
        }

        return false;
    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        root.addChild("laser_spawned", laserSpawned);
        root.addChild("name", name);
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        // laser_spawned must be present when loading. name is optional, and when it is absent the
        // name generated in the constructor is kept.
        laserSpawned = root.getChild("laser_spawned").getBooleanValue();

        if (root.hasChild("name")) {
            name = root.getChild("name").getValue();
        }

    }


    public String getName() {
        return name;
    }


    @Override
    public void updateReferences() {

    }


    public boolean isReadyToMakePeace() {
        return readyToMakePeace;
    }


    public void setReadyToMakePeace(boolean readyToMakePeace) {
        this.readyToMakePeace = readyToMakePeace;
    }
}
