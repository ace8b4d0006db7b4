/*
 * Fills a sandbox map from the menu choices held in LoadingParameters. begin copies those choices
 * into GameRules and sets up an AdvGenController. Planet creation lets that controller iterate
 * until it is satisfied or 300 rounds pass. Units and starting minerals are then placed on
 * planets, and end makes the adventures completable, sets deposit amounts and queues a one-time
 * welcome message. createUnits and createMinerals read GameRules flags that begin sets.
 */
package yio.tro.achikaps_bug.game.loading;

import yio.tro.achikaps_bug.OneTimeInfo;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.UnitFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.SaShowMessage;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.RcImmediately;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;

public class SandboxLevelGenerator extends LevelGenerator {

    /**
     * Starting unit count; createUnits doubles it to 14 when an enemy base is enabled.
     */
    public static final int DEFAULT_NUMBER_OF_UNITS = 7;
    /**
     * Amount given to every deposit when rich deposits are chosen, and the upper bound for
     * distance-scaled amounts.
     */
    public static final int RICH_DEPOSITS_RESOURCE = 999999;
    /**
     * Counts controller iterations; reset in begin and capped at 300 in createPlanets.
     */
    int numberOfIterations;
    LoadingParameters loadingParameters;
    AdvGenController advGenController;


    /**
     * The adventure controller is built from the parameters that LoadingManager filled in, but its
     * difficulty is set and it is initialized only in begin.
     */
    public SandboxLevelGenerator(GameController gameController, AdventureGenerationParameters ggp, LoadingParameters loadingParameters) {
        super(gameController);
        this.loadingParameters = loadingParameters;
        advGenController = new AdvGenController(gameController, ggp);
    }


    @Override
    protected void begin() {
        super.begin();

        // Each of these keys, and difficulty below, must be present, since casting null to a
        // primitive throws.
        GameRules.enemiesEnabled = (boolean) loadingParameters.getParameter("enemies");
        GameRules.electricityEnabled = (boolean) loadingParameters.getParameter("electricity");
        GameRules.enemyBaseEnabled = (boolean) loadingParameters.getParameter("enemy_base");
        GameRules.sandboxTasks = (boolean) loadingParameters.getParameter("tasks");
        GameRules.dronesEnabled = true;
        GameRules.eateryEnabled = true;
        GameRules.cottageEnabled = true;

        advGenController.setDifficulty((int) loadingParameters.getParameter("difficulty"));
        advGenController.init();

        numberOfIterations = 0;
    }


    /**
     * Gives every deposit among the non-player planets the same rich amount, regardless of
     * distance.
     */
    private void makeDepositsRich() {
        for (Planet planet : planetsManager.otherPlanets) {
            if (planet instanceof DepositPlanet) {
                DepositPlanet depositPlanet = (DepositPlanet) planet;
                depositPlanet.setResource(RICH_DEPOSITS_RESOURCE);
            }
        }
    }


    @Override
    protected void createPlanets() {
        advGenController.beginAddingPlanets();

        Planet storage = checkToSpawnStorage();
        if (storage != null) {
            advGenController.addPlanetToPushList(storage);
        }

        // The do-while runs at least once, then stops when the controller is satisfied or after
        // 300 iterations, so an unsatisfiable setup still ends.
        do {
            numberOfIterations++;
            advGenController.iterate();
        } while (!advGenController.satisfied() && numberOfIterations < 300);

        advGenController.endAddingPlanets();
    }


    /**
     * Only for resource level 2 or higher: places a type 8 planet half a screen width from the map
     * centre at a random angle and registers it. Lower levels return null, so no storage is
     * pushed.
     */
    private Planet checkToSpawnStorage() {
        if ((int) loadingParameters.getParameter("resources") < 2) return null;
        float r = 0.5f * GraphicsYio.width;
        double a = Yio.getRandomAngle();
        PointYio center = new PointYio(gameController.boundWidth / 2, gameController.boundHeight / 2);
        Planet p = PlanetFactory.createPlanet(gameController, 8);
        p.setPosition(center.x + r * ((float) Math.cos(a)), center.y + r * ((float) Math.sin(a)));
        PlanetFactory.addPlanetToArrays(planetsManager, p);
        return p;
    }


    @Override
    protected void createUnits() {
        int numberOfUnits = DEFAULT_NUMBER_OF_UNITS;

        if (GameRules.enemyBaseEnabled) {
            numberOfUnits *= 2;
        }

        // Each unit gets an independently chosen walkable planet, so several units may share one.
        for (int i = 0; i < numberOfUnits; i++) {
            Planet randomWalkablePlanet = planetsManager.getRandomWalkablePlanet();
            UnitFactory.createUnit(gameController, randomWalkablePlanet);
        }
    }


    @Override
    protected void createMinerals() {
        // Levels 0, 1 and 2 spawn preset mixes of 15, 22 and 34 minerals; any other value spawns
        // none from the table. Electricity adds two of type 7 in every case.
        int resources = (int) loadingParameters.getParameter("resources");
        GameRules.startingResources = resources;
        switch (resources) {
            default:
                break;
            case 0:
                spawnMinerals(1, 9);
                spawnMinerals(0, 2);
                spawnMinerals(4, 2);
                spawnMinerals(3, 1);
                spawnMinerals(5, 1);
                break;
            case 1:
                spawnMinerals(1, 12);
                spawnMinerals(0, 4);
                spawnMinerals(4, 3);
                spawnMinerals(3, 2);
                spawnMinerals(5, 1);
                break;
            case 2:
                spawnMinerals(1, 15);
                spawnMinerals(0, 8);
                spawnMinerals(4, 5);
                spawnMinerals(3, 3);
                spawnMinerals(5, 3);
                break;
        }
        if (GameRules.electricityEnabled) {
            spawnMinerals(7, 2);
        }
    }


    /**
     * Each mineral goes to the first planet found with room, so earlier planets in the list fill
     * up before later ones are used.
     */
    protected void spawnMinerals(int type, int quantity) {
        for (int i = 0; i < quantity; i++) {
            MineralFactory.createMineral(gameController, type, getPlanetThatCanFitMineral());
        }
    }


    // prefers planets of type 8, then type 0, then any linked planet
    private Planet getPlanetThatCanFitMineral() {
        for (Planet p : planetsManager.playerPlanets) {
            if (p.getType() != 8) continue;
            if (!p.canFitMoreMinerals()) continue;
            return p;
        }
        for (Planet p : planetsManager.playerPlanets) {
            if (p.getType() != 0) continue;
            if (!p.canFitMoreMinerals()) continue;
            return p;
        }
        for (Planet p : planetsManager.playerPlanets) {
            if (!p.isLinked()) continue;
            if (!p.canFitMoreMinerals()) continue;
            return p;
        }
        return null;
    }


    /**
     * Scales each deposit by the sixth power of its distance from the platform centre, divided by
     * half the map diagonal and clamped at 1, with a floor of 100. A deposit at half that distance
     * gets 999999 × 0.015625, truncated to 15624; one at a tenth gets 0 and is raised to 100.
     */
    private void makeFarDepositsBetter() {
        double maxDistance = Yio.distance(0, 0, gameController.boundWidth, gameController.boundHeight) / 2;
        PointYio center = getCenterByPlatforms();
        for (Planet planet : planetsManager.otherPlanets) {
            if (planet instanceof DepositPlanet) {
                DepositPlanet dp = (DepositPlanet) planet;
                float distance = dp.position.distanceTo(center);
                double k = distance / maxDistance;
                if (k > 1) k = 1;

                // k becomes k to the sixth power, because it is multiplied by k five more times.
                k *= k * k * k * k * k;

                int resource = (int) (RICH_DEPOSITS_RESOURCE * k);

                if (resource < 100) resource = 100;

                dp.setResource(resource);
            }
        }
    }


    /**
     * Averages the positions of player planets, skipping any for which isNot(0) is true.
     */
    PointYio getCenterByPlatforms() {
        PointYio center = new PointYio();
        center.set(0, 0);
        int counter = 0;
        for (Planet p : gameController.planetsManager.playerPlanets) {
            if (p.isNot(0)) continue;
            center.x += p.position.x;
            center.y += p.position.y;
            counter++;
        }
        center.x /= counter;
        center.y /= counter;
        return center;
    }


    /**
     * Rich deposits set every deposit to the maximum and record that choice in GameRules;
     * otherwise amounts grow with distance from the platforms. The greeting is scheduled once: its
     * flag is cleared and saved before the script is added, so later sandbox games skip it.
     */
    @Override
    protected void end() {
        advGenController.guaranteeThatAdventuresCanBeCompleted();

        boolean richDeposits = (boolean) loadingParameters.getParameter("rich_deposits");
        if (richDeposits) {
            GameRules.richDeposits = true;
            makeDepositsRich();
        } else {
            makeFarDepositsBetter();
        }

        OneTimeInfo oneTimeInfo = OneTimeInfo.getInstance();
        if (oneTimeInfo.aboutSandbox) {
            oneTimeInfo.aboutSandbox = false;
            oneTimeInfo.save();
            ScriptYio scriptYio = new ScriptYio(new SaShowMessage("skirmish_hello"), new RcImmediately(gameController.scenario));
            gameController.scenario.addScript(scriptYio);
        }
    }

}
