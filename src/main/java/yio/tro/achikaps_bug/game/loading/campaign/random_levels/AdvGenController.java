/*
 * Builds a random adventure level: it picks adventures, assembles push rules, scatters the planets
 * those adventures need, relaxes their positions in phases, then links them and patches the
 * result. setDifficulty must come before init, which copies difficulty into each adventure and
 * fills neededPlanets and pushRulesList for beginAddingPlanets. That call gives one shared planets
 * list and the pusher to every push rule. executeIterations then drives the rules through the
 * phases, and endAddingPlanets links planets, adds extras and deletes obstacles placed too close.
 * Later calls top up deposits and units and gather goals and scripts from the chosen adventures.
 */
package yio.tro.achikaps_bug.game.loading.campaign.random_levels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.RandomizeYio;
import yio.tro.achikaps_bug.game.combat.EnemyBaseManager;
import yio.tro.achikaps_bug.game.combat.bases.AbstractEnemyPlanet;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.UnitFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.ObstaclePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps_bug.game.loading.AdventureGenerationParameters;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures.Adventure;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures.AdventureAltar;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures.AdventureBuildUnits;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures.AdventureDefault;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures.AdventureDefense;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures.AdventureDeposits;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures.AdventureElectricity;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures.AdventureFriendlyBase;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures.AdventureMonuments;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures.AdventureMosquitoes;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures.AdventureObstacles;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures.AdventurePalace;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.adventures.AdventureProduction;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules.PushRules;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules.PushRulesAltar;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules.PushRulesDefault;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules.PushRulesDefense;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules.PushRulesDeposits;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules.PushRulesEnemySpawners;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules.PushRulesMonumentsCircle;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules.PushRulesMonumentsDefault;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules.PushRulesMonumentsIslands;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules.PushRulesObstacles;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules.PushRulesPalace;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules.PushRulesPlatformsChain;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules.PushRulesPlatformsDefault;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules.PushRulesPlatformsTree;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules.PushRulesProduction;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.push_rules.PushRulesStorage;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class AdvGenController {

    /**
     * Phases run in this numeric order: iterate advances currentPhase by one until PHASE_END, and
     * each push rule decides through isActive which phases it works in.
     */
    public static final int PHASE_PLATFORMS = 0;
    public static final int PHASE_OTHER_PLANETS = 1;
    public static final int PHASE_OBSTACLES = 2;
    public static final int PHASE_END = 3;
    GameController gameController;
    /**
     * Planets created by this generator, shared by reference with the pusher and every push rule,
     * so planets added through addPlanetToPushList are seen by all of them.
     */
    ArrayList<Planet> planets;
    AdvPlanetsPusher planetsPusher;
    /**
     * Every adventure this generator can use; adventures holds the subset chosen for the level,
     * and each adventure's used flag marks entries already taken.
     */
    public ArrayList<Adventure> fullList;
    /**
     * Caps how many random adventures are added, and is also subtracted from the fullList size
     * when the range of that count is computed.
     */
    public static final int MAX_RANDOM_ADVENTURES = 4;
    ArrayList<PushRules> pushRulesList;
    Random random;
    public ArrayList<Adventure> adventures;
    private AdventureAltar adventureAltar;
    private AdventureBuildUnits adventureBuildUnits;
    private AdventureDefense adventureDefense;
    private AdventureFriendlyBase adventureFriendlyBase;
    private AdventureMonuments adventureMonuments;
    private AdventureMosquitoes adventureMosquitoes;
    Adventure adventureDefault;
    Adventure adventureObstacles;
    Adventure adventureDeposits;
    Adventure adventureProduction;
    AdventurePalace adventurePalace;
    /**
     * Scratch points reused by getSafeBuildAngle, so summing link directions allocates nothing.
     */
    private PointYio sum; // temp point
    private PointYio vector; // temp point
    /**
     * Planet types to spawn, one entry per planet, built from the chosen adventures.
     */
    ArrayList<Integer> neededPlanets;
    /**
     * executeIterations runs at most this many push steps; MAX_PHASE is both the minimum number of
     * steps and the countdown a phase gets before it may be forced onward.
     */
    public static final int MAX_ITERATIONS = 300;
    public static final int MAX_PHASE = 150;
    int currentPhase;
    /**
     * Set to MAX_PHASE on every phase change and decremented once per iterate; once it is
     * negative, every phase except PHASE_OTHER_PLANETS counts as satisfied.
     */
    int phaseSwitchCountDown;
    private AdventureElectricity adventureElectricity;
    int difficulty;
    AdventureGenerationParameters parameters;


    public AdvGenController(GameController gameController) {
        this(gameController, new AdventureGenerationParameters());
    }


    public AdvGenController(GameController gameController, AdventureGenerationParameters parameters) {
        this.gameController = gameController;
        this.parameters = parameters;
        // Every random choice below draws from this one shared generator, so changing the order or
        // number of draws changes every later outcome, including which adventures and rules get
        // picked.
        random = RandomizeYio.predictableRandom;
        pushRulesList = new ArrayList<>();
        adventures = new ArrayList<>();
        sum = new PointYio();
        vector = new PointYio();
    }


    /**
     * Order matters here: push rule choice consumes draws before adventure picking, and
     * initNeededPlanets reads the adventures that were just picked.
     */
    public void init() {
        initFullListOfAdventures();
        initPushRules();
        pickSomeAdventuresFromList();
        initNeededPlanets();

        setCurrentPhase(PHASE_PLATFORMS);
    }


    public void applyGameRules() {
        for (Adventure adventure : adventures) {
            adventure.applyGameRules();
        }
    }


    /**
     * Rules are stored in a fixed order, and iterate applies them from last to first, so
     * PushRulesObstacles acts first and PushRulesDefault acts last in each step.
     */
    private void initPushRules() {
        pushRulesList.clear();
        // Default rules go first; one platform layout is then picked from three with equal chance,
        // and a further draw picks the monument layout.
        pushRulesList.add(new PushRulesDefault(gameController));

        // platforms
        switch (random.nextInt(3)) {
            case 0:
                pushRulesList.add(new PushRulesPlatformsDefault(gameController));
                break;
            case 1:
                pushRulesList.add(new PushRulesPlatformsTree(gameController));
                break;
            case 2:
                pushRulesList.add(new PushRulesPlatformsChain(gameController));
                break;
        }

        pushRulesList.add(new PushRulesDeposits(gameController));

        // monuments
        switch (random.nextInt(2)) {
            case 0:
                pushRulesList.add(new PushRulesMonumentsDefault(gameController));
                break;
            case 1:
                pushRulesList.add(new PushRulesMonumentsCircle(gameController));
                break;
            case 2:
                pushRulesList.add(new PushRulesMonumentsIslands(gameController));
                break;
        }

        pushRulesList.add(new PushRulesAltar(gameController));
        pushRulesList.add(new PushRulesDefense(gameController));
        pushRulesList.add(new PushRulesStorage(gameController));
        pushRulesList.add(new PushRulesProduction(gameController));
        pushRulesList.add(new PushRulesPalace(gameController));
        pushRulesList.add(new PushRulesEnemySpawners(gameController));
        pushRulesList.add(new PushRulesObstacles(gameController, random.nextBoolean(), random.nextBoolean()));
    }


    public void initNeededPlanets() {
        neededPlanets = RandomPlanetsMixer.createListOfNeededPlanets(adventures);
    }


    /**
     * Worked example: without electricity fullList has 11 entries, so howManyAdventuresAvailable
     * is 7 and howManyAdventures is 2 plus nextInt(6), giving 2 to 7. The cap then turns 4, 5, 6
     * and 7 into 4, so 4 comes up in four of the six outcomes.
     */
    public void pickSomeAdventuresFromList() {
        adventures.clear();
        int howManyAdventuresAvailable = fullList.size() - MAX_RANDOM_ADVENTURES;
        int minAdventures = 2;
        int howManyAdventures = minAdventures + random.nextInt(howManyAdventuresAvailable - minAdventures + 1);
        if (howManyAdventures > MAX_RANDOM_ADVENTURES) howManyAdventures = MAX_RANDOM_ADVENTURES;

        // Necessary adventures go in first and are marked used, so getRandomAdventure cannot pick
        // them a second time.
        addNecessaryAdventures();
        addRandomAdventures(howManyAdventures);

        // Sorting uses Adventure's own ordering, which then fixes the order in which game rules,
        // goals and scripts are applied.
        Collections.sort(adventures);
    }


    /**
     * With random adventures off, at most one extra adventure is added, and palace wins over
     * monuments when both flags are set. These extras are not marked used.
     */
    private void addRandomAdventures(int howManyAdventures) {
        ArrayList<String> picks = new ArrayList<>();

        if (parameters.randomAdventuresEnabled) {
            for (int i = 0; i < howManyAdventures; i++) {
                // getRandomAdventure redraws until it finds an entry whose used flag is false,
                // then sets that flag.
                Adventure randomAdventure = getRandomAdventure();
                picks.add("" + randomAdventure.getClass().getSimpleName());
                adventures.add(randomAdventure);
            }
        } else {
            if (parameters.palaceEnabled) {
                adventures.add(adventurePalace);
            } else if (parameters.forceMonuments){
                adventures.add(adventureMonuments);
            }
        }
    }


    private void addNecessaryAdventures() {
        adventures.add(adventureDefault);
        adventures.add(adventureObstacles);
        adventures.add(adventureDeposits);

        if (parameters.startingProduction) adventures.add(adventureProduction);

        if (parameters.electricityEnabled) adventures.add(adventureElectricity);

        // The list was cleared just before this, so the loop marks exactly the necessary
        // adventures.
        for (Adventure adventure : adventures) {
            adventure.used = true;
        }
    }


    private void printPickedAdventuresInConsole(ArrayList<String> picks) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String pick : picks) {
            stringBuilder.append(pick).append("   ");
        }
        System.out.println("picked adventures: " + stringBuilder.toString());
    }


    /**
     * Creates fresh adventure objects on each call. The electricity adventure exists only when the
     * parameters enable it, so fullList has 12 entries with electricity and 11 without.
     */
    public void initFullListOfAdventures() {
        fullList = new ArrayList<>();
        adventureDefault = new AdventureDefault(this);
        adventureObstacles = new AdventureObstacles(this);
        adventureDeposits = new AdventureDeposits(this);
        adventureProduction = new AdventureProduction(this);
        fullList.add(adventureDefault);
        fullList.add(adventureObstacles);
        fullList.add(adventureDeposits);
        fullList.add(adventureProduction);

        adventureAltar = new AdventureAltar(this);
        fullList.add(adventureAltar);

        adventureMonuments = new AdventureMonuments(this);
        fullList.add(adventureMonuments);

        adventureDefense = new AdventureDefense(this);
        fullList.add(adventureDefense);

        adventureBuildUnits = new AdventureBuildUnits(this);
        fullList.add(adventureBuildUnits);

        adventurePalace = new AdventurePalace(this);
        fullList.add(adventurePalace);

        if (parameters.electricityEnabled) {
            adventureElectricity = new AdventureElectricity(this);
            fullList.add(adventureElectricity);
        }

        adventureFriendlyBase = new AdventureFriendlyBase(this);
        fullList.add(adventureFriendlyBase);

        adventureMosquitoes = new AdventureMosquitoes(this);
        fullList.add(adventureMosquitoes);

        finishMakingFullList();
    }


    /**
     * Level size and difficulty are applied before initNeededPlanets, so each adventure's planet
     * needs can depend on both. Difficulty is whatever setDifficulty stored before this ran.
     */
    private void finishMakingFullList() {
        for (Adventure adventure : fullList) {
            adventure.setLevelSize(gameController.initialLevelSize);
            adventure.setDifficulty(difficulty);
            adventure.initNeededPlanets();
        }
    }


    /**
     * Each rule links its own planets; endAddingPlanets calls this once positions are final.
     */
    public void linkPlanets() {
        for (PushRules pushRules : pushRulesList) {
            pushRules.linkPlanets();
        }
    }


    public void initPusher() {
        planetsPusher = new AdvPlanetsPusher(gameController);
        planetsPusher.setPlanets(planets);
    }


    /**
     * The loop condition forces at least MAX_PHASE steps. With 300 and a reach of 150, it keeps
     * going while iterations is above 150 even if the rules are satisfied, then continues only
     * while they are unsatisfied, stopping after 300 steps in total.
     */
    public void executeIterations() {
        int iterations = MAX_ITERATIONS;
        int reach = iterations - MAX_PHASE;
        while (!satisfied() || iterations > reach) {
            iterate();
            iterations--;
            if (iterations == 0) {
                System.out.println("AdvGenController reached max iterations");
                break;
            }
        }
    }


    /**
     * Applies the rules active in the current phase in reverse list order, then checks whether the
     * phase may advance; the phase never goes past PHASE_END.
     */
    public void iterate() {
        for (int i = pushRulesList.size() - 1; i >= 0; i--) {
            PushRules pushRules = pushRulesList.get(i);
            if (!pushRules.isActive(currentPhase)) continue;
            pushRules.applyRules();
        }

        phaseSwitchCountDown--;
        if (activeRulesSatisfied() && currentPhase != PHASE_END) {
            setCurrentPhase(currentPhase + 1);
        }
    }


    /**
     * Example: a phase entered with a countdown of 150 is forced through after 151 iterate calls,
     * when the countdown reaches -1. The exception is PHASE_OTHER_PLANETS, which advances only
     * once all its active rules are satisfied.
     */
    private boolean activeRulesSatisfied() {
        if (phaseSwitchCountDown < 0 && currentPhase != PHASE_OTHER_PLANETS) return true;

        for (PushRules pushRules : pushRulesList) {
            if (!pushRules.isActive(currentPhase)) continue;
            if (!pushRules.satisfied()) return false;
        }

        return true;
    }


    public void showWhoIsNotSatisfied() {
        System.out.println("");
        System.out.println("Not satisfied:");
        for (PushRules pushRules : pushRulesList) {
            if (!pushRules.isActive(currentPhase)) continue;
            if (!pushRules.satisfied()) {
                System.out.println("- " + pushRules.getClass().getSimpleName());
            }
        }
    }


    /**
     * True only in the last phase, once its active rules are satisfied or its countdown has run
     * out.
     */
    public boolean satisfied() {
        return (currentPhase == PHASE_END && activeRulesSatisfied());
    }


    /**
     * Positions are uniform inside the bounds minus a margin of 10% of the screen width on each
     * side. With boundWidth 2000 and screen width 1000 the margin is 100, so x falls in [100,
     * 1900).
     */
    public void spawnNeededPlanets() {
        planets = new ArrayList<>();
        double offset = 0.1 * GraphicsYio.width;
        double width = gameController.boundWidth - 2 * offset;
        double height = gameController.boundHeight - 2 * offset;
        PointYio pos = new PointYio();
        for (Integer neededPlanet : neededPlanets) {
            // The same pos object is reused on each pass; spawnPlanet passes its x and y by value
            // to setPosition.
            pos.set(offset + random.nextDouble() * width, offset + random.nextDouble() * height);
            Planet planet = spawnPlanet(neededPlanet, pos);
            planets.add(planet);
        }
    }


    /**
     * Steps the planet outward along the ray from the pusher's spawn point, one pushDistance at a
     * time, until it is no longer inside the level bounds.
     */
    private void moveAwayFromSpawn(Planet planet) {
        double angle = planetsPusher.spawnPoint.angleTo(planet.position);
        while (planet.isInsideLevelBounds()) {
            planet.position.relocateRadial(planetsPusher.pushDistance, angle);
        }
    }


    public Adventure getRandomAdventure() {
        while (true) {
            int index = random.nextInt(fullList.size());
            Adventure adventure = fullList.get(index);
            if (adventure.used) continue;
            adventure.used = true;
            return adventure;
        }
    }


    /**
     * Creates the planet, registers it with the planets manager and calls onBuilt, so each spawned
     * planet is already in the game before pushing starts.
     */
    protected Planet spawnPlanet(int type, PointYio position) {
        Planet planet = PlanetFactory.createPlanet(gameController, type);
        planet.setPosition(position.x, position.y);
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, planet);
        planet.onBuilt();
        return planet;
    }


    /**
     * Obstacles get their radii only after the push away from the spawn point, and the push away
     * from obstacles follows. The rules receive planets and pusher last, so iterate must not run
     * before this.
     */
    public void beginAddingPlanets() {
        spawnNeededPlanets();
        initPusher();
        planetsPusher.moveAllPlanetsAwayFromSpawn();
        specialTreatmentForObstacles();
        updatePushRulesReferences();
    }


    public void addPlanetToPushList(Planet planet) {
        planets.add(planet);
    }


    /**
     * The cast relies on type 14 being an ObstaclePlanet. Worked example: with boundWidth 3000 and
     * screen width 1000 the raw radius spans 60 to 360, and the cap of 200 clips the upper part of
     * that range.
     */
    private void specialTreatmentForObstacles() {
        // first we should randomize radius of all obstacle planets
        for (Planet planet : planets) {
            if (planet.getType() != 14) continue;
            ObstaclePlanet obstaclePlanet = (ObstaclePlanet) planet;
            float radius = (0.02f + 0.1f * random.nextFloat()) * gameController.boundWidth;
            if (radius > 0.2 * GraphicsYio.width) {
                radius = (float) (GraphicsYio.width * 0.2);
            }
            obstaclePlanet.setRadius(radius);
        }

        // and then push all planets
        planetsPusher.moveAllPlanetsAwayFromObstacles();
    }


    private void updatePushRulesReferences() {
        for (PushRules pushRules : pushRulesList) {
            pushRules.setPlanets(planets);
            pushRules.setPusher(planetsPusher);
        }
    }


    /**
     * Positions go into the position map and onSetPosition runs before linking, since links and
     * the later distance checks read final positions.
     */
    public void endAddingPlanets() {
        for (Planet planet : planets) {
            gameController.planetsManager.posMapPlanets.updateObjectPos(planet);
            planet.onSetPosition();
        }

        linkPlanets();
        // Additions run after linkPlanets because getSafeBuildAngle reads the adjoinedLinks of the
        // chosen planet.
        checkForAdditionsAfterCreation();
        checkToRemoveSomeStuffAfterCreation();
    }


    private void checkToRemoveSomeStuffAfterCreation() {
        removeObstaclesThatAreTooCloseToPlanets();
    }


    private void removeObstaclesThatAreTooCloseToPlanets() {
        ArrayList<Planet> otherPlanets = gameController.planetsManager.otherPlanets;
        // Walks backward so that, if deletion shrinks otherPlanets, the entries not yet visited
        // keep their indices.
        for (int i = otherPlanets.size() - 1; i >= 0; i--) {
            Planet planet = otherPlanets.get(i);
            if (planet.isNot(14)) continue;
            ObstaclePlanet obstaclePlanet = (ObstaclePlanet) planet;
            if (isObstacleValid(obstaclePlanet)) continue;
            gameController.planetsManager.deletePlanetManager.deletePlanet(obstaclePlanet);
            System.out.println("killed obstacle planet that was too close");
        }
    }


    /**
     * An obstacle fails when any player planet, or any other planet that is not an obstacle, has
     * its centre closer than twice that planet's default radius plus the obstacle radius. For a
     * default radius of 20 and an obstacle radius of 50 the limit is 90. Other obstacles are not
     * checked.
     */
    boolean isObstacleValid(ObstaclePlanet obstaclePlanet) {
        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            if (playerPlanet.distanceTo(obstaclePlanet) < playerPlanet.getDefaultRadius() * 2 + obstaclePlanet.getRadius()) return false;
        }
        for (Planet otherPlanet : gameController.planetsManager.otherPlanets) {
            if (otherPlanet == obstaclePlanet) continue;
            if (otherPlanet instanceof ObstaclePlanet) continue;
            if (otherPlanet.distanceTo(obstaclePlanet) < otherPlanet.getDefaultRadius() * 2 + obstaclePlanet.getRadius()) return false;
        }
        return true;
    }


    private void checkForAdditionsAfterCreation() {
        checkToAddPowerStation();
        checkForBoneDeposit();
        checkForEnemyBase();
        checkForFriendlyBase();
    }


    /**
     * Draws up to 125 random points over the level; if none passes, the last point drawn is still
     * used.
     */
    private void checkForFriendlyBase() {
        if (!parameters.friendlyBaseEnabled) return;

        RectangleYio levelBounds = gameController.levelBounds;
        PointYio position = new PointYio();
        PointYio center = new PointYio(levelBounds.width / 2, levelBounds.height / 2);
        // Half the distance from the centre to the origin, which is a quarter of the level
        // diagonal; for a 1000 by 600 level that is about 292.
        double minDistance = 0.5 * center.distanceTo(Yio.zeroPoint);

        int maxAttempts = 125;
        while (maxAttempts > 0) {
            maxAttempts--;

            position.x = random.nextFloat() * levelBounds.width;
            position.y = random.nextFloat() * levelBounds.height;

            if (isPositionGoodForFriendlyBase(position, center, minDistance)) break;
        }

        spawnPlanet(31, position);
    }


    /**
     * Rejects points within 1.5 radii of a generator planet or within 5 radii of an enemy planet.
     * It accepts only points farther from the centre than minDistance, which places the base
     * toward the edges.
     */
    private boolean isPositionGoodForFriendlyBase(PointYio position, PointYio center, double minDistance) {
        for (Planet planet : planets) {
            if (position.distanceTo(planet.position) < 1.5 * planet.getRadius()) return false;
        }

        EnemyBaseManager enemyBaseManager = gameController.enemiesManager.enemyBaseManager;
        ArrayList<AbstractEnemyPlanet> enemyPlanets = enemyBaseManager.enemyPlanets;
        for (AbstractEnemyPlanet enemyPlanet : enemyPlanets) {
            if (position.distanceTo(enemyPlanet.position) < 5 * enemyPlanet.getRadius()) return false;
        }

        if (position.distanceTo(center) > minDistance) return true;

        return false;
    }


    /**
     * Same scheme as the friendly base, but with 25 attempts and a larger margin of 0.7 of the
     * centre-to-origin distance. The last draw is used if none passes, and this runs before
     * checkForFriendlyBase.
     */
    private void checkForEnemyBase() {
        if (!parameters.enemyBaseEnabled) return;

        RectangleYio levelBounds = gameController.levelBounds;
        PointYio position = new PointYio();
        PointYio center = new PointYio(levelBounds.width / 2, levelBounds.height / 2);
        double minDistance = 0.7 * center.distanceTo(Yio.zeroPoint);

        int maxAttempts = 25;
        while (maxAttempts > 0) {
            maxAttempts--;

            position.x = random.nextFloat() * levelBounds.width;
            position.y = random.nextFloat() * levelBounds.height;

            if (isPositionGoodForEnemyBase(position, center, minDistance)) break;
        }

        spawnPlanet(23, position);
    }


    private boolean isPositionGoodForEnemyBase(PointYio position, PointYio center, double minDistance) {
        for (Planet planet : planets) {
            if (position.distanceTo(planet.position) < 1.5 * planet.getDefaultRadius()) return false;
        }

        if (position.distanceTo(center) > minDistance) return true;

        return false;
    }


    private void checkForBoneDeposit() {
        if (doesAdventureDepositsHaveBoneDeposit()) {
            // Picks the planet farthest from the centroid found by findOptimalPosition and sets
            // its resource type; the cast requires that planet to be a DepositPlanet.
            Planet planetFromPoint = planetsPusher.findMostFarPlanetFromPoint(findOptimalPosition(), 2);
            DepositPlanet depositPlanet = (DepositPlanet) planetFromPoint;
            depositPlanet.setResType(1);
        }
    }


    /**
     * Places the new planet next to the player planet closest to the centroid, at 1.5 times that
     * planet's radius along an angle away from its links, then links the two.
     */
    private void checkToAddPowerStation() {
        if (!GameRules.electricityEnabled) return;

        Planet closestPlanetToPoint = planetsPusher.findClosestPlanetToPoint(findOptimalPosition(), 0);
        double safeBuildAngle = getSafeBuildAngle(closestPlanetToPoint);
        PointYio position = new PointYio();
        position.setBy(closestPlanetToPoint.position);
        position.relocateRadial(1.5 * closestPlanetToPoint.getRadius(), safeBuildAngle);
        Planet powerStation = spawnPlanet(17, position);
        Planet.linkPlanets(closestPlanetToPoint, powerStation);
    }


    private boolean doesAdventureDepositsHaveBoneDeposit() {
        for (Adventure adventure : adventures) {
            if (!(adventure instanceof AdventureDeposits)) continue;
            AdventureDeposits adventureDeposits = (AdventureDeposits) adventure;
            if (adventureDeposits.boneDeposit) return true;
        }
        return false;
    }


    /**
     * Averages the positions of player planets whose type is 0; count is the number of planets
     * averaged.
     */
    private PointYio findOptimalPosition() {
        PointYio sumPoint = new PointYio();
        int count = 0;
        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            if (playerPlanet.isNot(0)) continue;
            sumPoint.x += playerPlanet.position.x;
            sumPoint.y += playerPlanet.position.y;
            count++;
        }
        PointYio optimalPosition = new PointYio();
        optimalPosition.x = sumPoint.x / count;
        optimalPosition.y = sumPoint.y / count;
        return optimalPosition;
    }


    /**
     * No links gives a random angle, and one link gives the direction from the neighbour through
     * the planet, straight away from it. With several links, each adds a unit step away from its
     * neighbour, and the answer bisects the gap between the two link directions that bracket the
     * summed direction.
     */
    private double getSafeBuildAngle(Planet planet) {
        double answer;

        if (planet.adjoinedLinks.size() == 0) {
            answer = Yio.getRandomAngle();
        } else if (planet.adjoinedLinks.size() == 1) {
            Planet opposite = planet.adjoinedLinks.get(0).getOpposite(planet);
            answer = opposite.angleTo(planet);
        } else {
            sum.set(0, 0);
            for (Link adjoinedLink : planet.adjoinedLinks) {
                Planet opposite = adjoinedLink.getOpposite(planet);
                double angle = planet.angleTo(opposite);
                vector.set(0, 0);
                vector.relocateRadial(-1, angle);
                sum.x += vector.x;
                sum.y += vector.y;
            }
            double sumAngle = Yio.zeroPoint.angleTo(sum);
            double closestAngleToRight = findClosestAngleToRight(sumAngle, planet);
            double closestAngleToLeft = findClosestAngleToLeft(sumAngle, planet);

            // Normalizes left into (right, right + 2π] so that the average lands inside the gap.
            // Example: links at 0 and π/2 give a sum pointing at 5π/4; right is π/2, left is 2π,
            // and the answer is 5π/4.
            while (closestAngleToLeft < closestAngleToRight) {
                closestAngleToLeft += 2 * Math.PI;
            }
            while (closestAngleToLeft > closestAngleToRight + 2 * Math.PI) {
                closestAngleToLeft -= 2 * Math.PI;
            }

            answer = (closestAngleToLeft + closestAngleToRight) / 2;
        }

        return answer;
    }


    /**
     * Shifts each link angle down by whole turns until it is at most srcAngle and keeps the
     * largest, giving the nearest link direction at or below srcAngle.
     */
    private double findClosestAngleToRight(double srcAngle, Planet planet) {
        boolean first = true;
        double closestAngle = 0;
        for (Link adjoinedLink : planet.adjoinedLinks) {
            Planet opposite = adjoinedLink.getOpposite(planet);
            double angle = planet.angleTo(opposite);
            while (angle > srcAngle) {
                angle -= 2 * Math.PI;
            }

            if (first){
                closestAngle = angle;
                first = false;
                continue;
            }

            if (angle > closestAngle) {
                closestAngle = angle;
            }
        }
        return closestAngle;
    }


    /**
     * Mirror of findClosestAngleToRight: shifts each angle up until it is at least srcAngle and
     * keeps the smallest.
     */
    private double findClosestAngleToLeft(double srcAngle, Planet planet) {
        boolean first = true;
        double closestAngle = 0;
        for (Link adjoinedLink : planet.adjoinedLinks) {
            Planet opposite = adjoinedLink.getOpposite(planet);
            double angle = planet.angleTo(opposite);
            while (angle < srcAngle) {
                angle += 2 * Math.PI;
            }

            if (first){
                closestAngle = angle;
                first = false;
                continue;
            }

            if (angle < closestAngle) {
                closestAngle = angle;
            }
        }
        return closestAngle;
    }


    public void addGoals(ArrayList<AbstractGoal> goals) {
        for (Adventure adventure : adventures) {
            adventure.addGoals(goals);
        }
    }


    public void addScripts(Scenario scenario) {
        for (Adventure adventure : adventures) {
            adventure.addScripts(scenario);
        }
    }


    /**
     * Must run after the planets exist, since it sizes deposits from the count of deposit planets
     * and may spawn units and minerals on walkable planets.
     */
    public void guaranteeThatAdventuresCanBeCompleted() {
        // guarantee
        for (Adventure adventure : adventures) {
            adventure.guaranteeCompletion();
        }

        // resources
        ArrayList<Integer> totalNeededMinerals = new ArrayList<>();
        for (Adventure adventure : adventures) {
            ArrayList<Integer> neededMinerals = adventure.getNeededMinerals();
            totalNeededMinerals.addAll(neededMinerals);
        }

        int metal = 0;
        for (Integer mineralType : totalNeededMinerals) {
            if (mineralType == 1) metal++;
        }
        int numberOfDeposits = getNumberOfDeposits();
        // Uses integer division. Example: 40 needed minerals of type 1 over 5 deposits give 40 / 4
        // + 25 = 35 per deposit.
        int metalMin = (metal/(numberOfDeposits - 1)) + 25;
        fillUpDeposits(metalMin);

        // units requirement
        if (adventures.contains(adventurePalace) && adventures.contains(adventureDefense)) {
            // The size is read once before the loop, so the unit count doubles: 10 units become
            // 20.
            int units = gameController.unitsManager.units.size();
            for (int i = 0; i < units; i++) {
                UnitFactory.createUnit(gameController, gameController.planetsManager.getRandomWalkablePlanet());
            }
        }

        // bases
        if (adventures.contains(adventurePalace) && adventures.contains(adventureFriendlyBase)) {
            // Deposits are raised again, to at least 500, and four minerals each of types 9 and 10
            // are placed where there is room.
            fillUpDeposits(500);
            for (int i = 0; i < 4; i++) {
                spawnMineralSomewhereOnBase(9);
                spawnMineralSomewhereOnBase(10);
            }
        }
    }


    /**
     * Returns early when no linked walkable player planet has room. Otherwise it tries 100 random
     * walkable planets and gives up silently if none of them has room.
     */
    private void spawnMineralSomewhereOnBase(int mineralType) {
        if (!atLeastOnePlanetHasFreeSpace()) return;

        int attempts = 100;
        Planet randomWalkablePlanet;
        while (attempts > 0) {
            attempts--;
            randomWalkablePlanet = gameController.planetsManager.getRandomWalkablePlanet();
            if (randomWalkablePlanet.canFitMoreMinerals()) {
                MineralFactory.createMineral(gameController, mineralType, randomWalkablePlanet);
                return;
            }
        }
    }


    public boolean atLeastOnePlanetHasFreeSpace() {
        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            if (!playerPlanet.isLinked()) continue;
            if (!playerPlanet.isWalkable()) continue;

            if (playerPlanet.canFitMoreMinerals()) return true;
        }

        return false;
    }


    public void cutRedundantGoals() {
        for (Adventure adventure : adventures) {
            adventure.cutRedundantGoals();
        }
    }


    /**
     * Counts other planets of type 2, the same type that fillUpDeposits casts to DepositPlanet.
     */
    private int getNumberOfDeposits() {
        int count = 0;
        for (Planet otherPlanet : gameController.planetsManager.otherPlanets) {
            if (otherPlanet.getType() == 2) count++;
        }
        return count;
    }


    /**
     * Every phase change restarts the countdown at MAX_PHASE.
     */
    private void setCurrentPhase(int currentPhase) {
        this.currentPhase = currentPhase;
        phaseSwitchCountDown = MAX_PHASE;
    }


    /**
     * Valid only after initPusher has created planetsPusher.
     */
    public PointYio getSpawnPoint() {
        return planetsPusher.spawnPoint;
    }


    /**
     * Also writes the value into the global GameRules, so the rest of the game sees it; call this
     * before init so the adventures receive it.
     */
    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
        GameRules.difficulty = difficulty;
    }


    public GameController getGameController() {
        return gameController;
    }


    /**
     * Adds units on random walkable planets until the manager's unit list reaches minNumber, and
     * does nothing when it already has that many.
     */
    public void fillUpUnits(int minNumber) {
        while (gameController.unitsManager.units.size() < minNumber) {
            UnitFactory.createUnit(gameController, gameController.planetsManager.getRandomWalkablePlanet());
        }
    }


    /**
     * Raises only deposits below the minimum; richer deposits keep their amount.
     */
    public void fillUpDeposits(int minDepositResource) {
        for (Planet otherPlanet : gameController.planetsManager.otherPlanets) {
            if (otherPlanet.isNot(2)) continue;
            DepositPlanet depositPlanet = (DepositPlanet) otherPlanet;
            if (depositPlanet.getResource() >= minDepositResource) continue;
            depositPlanet.setResource(minDepositResource);
        }
    }


    public AdventureGenerationParameters getParameters() {
        return parameters;
    }
}
