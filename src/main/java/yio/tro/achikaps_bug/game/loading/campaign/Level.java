/*
 * Base class for campaign levels: subclasses fill in the abstract hooks, and this class supplies
 * the tools they build with. Positions are given as percentages of the game bounds and turned into
 * world coordinates by convertToReal. Helpers spawn and link planets, units, minerals and
 * obstacles. restoreBase rebuilds a whole map from a '#'-separated text. Goal and script helpers
 * wire ReadyConditions to the scenario field, so setScenario must come before them, and
 * setGameController before anything else.
 */
package yio.tro.achikaps_bug.game.loading.campaign;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.RandomizeYio;
import yio.tro.achikaps_bug.game.combat.AbstractEnemy;
import yio.tro.achikaps_bug.game.combat.EnemiesManager;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.UnitFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Motivator;
import yio.tro.achikaps_bug.game.game_objects.planets.ObstaclePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.PlatformPlanet;
import yio.tro.achikaps_bug.game.recipes.Recipe;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.SaGiveMinerals;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.SaGiveUnits;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.SaShowMessage;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.ScriptAction;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.RcAfterAnotherScript;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.RcImmediately;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.RcOnButtonPressed;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.RcOnGoalCompletion;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.RcOnPreviousDone;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.ReadyCondition;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;

public abstract class Level {

    /**
     * min is sixty times sec.
     */
    protected final int sec = 60;
    protected final int min = 3600;
    public static final int MAP_SIZE_SMALL = 0;
    public static final int MAP_SIZE_NORMAL = 1;
    public static final int MAP_SIZE_BIG = 2;
    protected PointYio spawnPoint;
    protected PointYio centerPoint;
    protected double angle;
    protected GameController gameController;
    protected MenuControllerYio menuControllerYio;
    protected AbstractGoal[] goals;
    protected Scenario scenario;
    protected ScriptYio lastAddedScript;
    protected Random random;
    public int mapSize;
    /**
     * Scratch buffers reused by restore and spawn helpers. They are created in initCommonStuff, so
     * that must run before restoreBase.
     */
    ArrayList<Integer> tempList;
    PointYio tempPoint;


    public Level() {
    }


    public void initCommonStuff(int levelIndex) {
        spawnPoint = new PointYio();
        // The spawn point starts at the centre of the bounds until setSpawnPoint moves it.
        centerPoint = new PointYio(gameController.boundWidth / 2, gameController.boundHeight / 2);
        spawnPoint.setBy(centerPoint);
        tempPoint = new PointYio();
        tempList = new ArrayList<>();

        GameRules.ammunitionEnabled = false;
        GameRules.bonesDisabled = true;
        GameRules.bombingEnabled = false;
        GameRules.dronesEnabled = false;
        GameRules.mosquitoesEnabled = false;
        GameRules.motivatorEnabled = false;
        GameRules.garbageFactoryEnabled = false;
        GameRules.pacifierEnabled = false;

        // From index 25 upward these two flags are left as earlier code set them.
        if (levelIndex < 25) {
            GameRules.eateryEnabled = false;
            GameRules.cottageEnabled = false;
        }
    }


    /**
     * Only enemies that exist at the moment of the call are limited; enemies spawned later keep
     * their defaults.
     */
    protected void limitEnemies(float unitsDiameter) {
        EnemiesManager enemiesManager = gameController.enemiesManager;
        for (AbstractEnemy enemy : enemiesManager.getEnemies()) {
            enemy.setAttackLimited(true);
            enemy.setAttackRadius(unitsDiameter);
        }

    }


    public void end() {
        // Places two minerals of type 7 on the first linked planet able to hold them, as chosen by
        // getPlanetThatCanFitMineral.
        if (GameRules.electricityEnabled) spawnMinerals(7, 2);
    }


    public void setGameController(GameController gameController) {
        this.gameController = gameController;
        menuControllerYio = gameController.yioGdxGame.menuControllerYio;
        // Every level shares the same predictable random source instead of seeding its own.
        random = RandomizeYio.predictableRandom;
    }


    public abstract void setupGameRules();


    public abstract void addPlanets();


    public abstract void addUnits();


    protected void spawnUnits(int amount) {
        for (int i = 0; i < amount; i++) {
            // A random linked planet is picked again for each unit, so units can spread over
            // several planets.
            UnitFactory.createUnit(gameController, gameController.planetsManager.getRandomLinkedPlanet());
        }
    }


    protected void spawnUnits(int amount, Planet planet) {
        for (int i = 0; i < amount; i++) {
            UnitFactory.createUnit(gameController, planet);
        }
    }


    protected Planet spawnPlanet(int type, double x, double y) {
        // Auto-links the new planet to its nearest parent unless its type is 2, 14 or 12, or no
        // player planet exists yet. For example, the very first planet spawned is never linked.
        boolean linkingEnabled = true;
        int[] exceptions = {2, 14, 12};
        for (int i = 0; i < exceptions.length; i++) {
            if (type == exceptions[i]) {
                linkingEnabled = false;
            }
        }
        if (gameController.planetsManager.playerPlanets.size() == 0) {
            linkingEnabled = false;
        }
        return spawnPlanet(type, x, y, linkingEnabled);
    }


    protected Planet spawnPlanet(int type, double modifierX, double modifierY, boolean trueLinkFalseJustSpawn) {
        // Coordinates are percentages of the bounds. For example, (50, 25) in 1000 by 2000 bounds
        // gives (500, 500).
        PointYio realPos = convertToReal(modifierX, modifierY);
        return spawnPlanet(type, realPos, trueLinkFalseJustSpawn);
    }


    protected Planet spawnPlanet(int type, PointYio realPos, boolean trueLinkFalseJustSpawn) {
        Planet planet = PlanetFactory.createPlanet(gameController, type);
        planet.setPosition(realPos.x, realPos.y);
        // The planet is already in the arrays when the parent search runs; findClosestParentPlanet
        // skips the planet itself, so it never links to itself. onBuilt runs only after any link
        // exists.
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, planet);
        if (trueLinkFalseJustSpawn) {
            Planet parentPlanet = findClosestParentPlanet(planet);
            if (parentPlanet != null) Planet.linkPlanets(planet, parentPlanet, Link.TYPE_NORMAL);
        }
        planet.onBuilt();
        return planet;
    }


    protected Planet spawnObstacle(double x, double y, int radius) {
        // Type 14 is cast to ObstaclePlanet below. Unlike spawnPlanet, this also syncs the view
        // position and never links.
        Planet obstacle = PlanetFactory.createPlanet(gameController, 14);
        PointYio pos = convertToReal(x, y);
        obstacle.setPosition(pos.x, pos.y);
        obstacle.onSetPosition();
        obstacle.setViewPositionByRealPosition();
        ObstaclePlanet obstaclePlanet = (ObstaclePlanet) obstacle;
        // The radius is a percentage of the screen width: 10 on a width of 720 gives 72.
        obstaclePlanet.setRadius(0.01f * radius * GraphicsYio.width);
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, obstacle);
        obstacle.onBuilt();
        return obstacle;
    }


    /**
     * Copies the given goals into the goals array and registers each one with the scenario, so
     * setScenario must have run.
     */
    protected void makeGoalsEasily(AbstractGoal[] goals) {
        beginGoals(goals.length);
        for (int i = 0; i < goals.length; i++) {
            this.goals[i] = goals[i];
        }
        endGoals();
    }


    protected void restoreBase(String baseString) {
        // Section order is planets, links, minerals, enemies, building recipes, usual recipes.
        // Planets come first because links and minerals find planets by the ids restored there.
        // Java's split drops trailing empty sections, so getSectionFromMainSplit returns "" for
        // any section past the array's end.
        String[] mainSplit = baseString.split("#");

        String sPlanets = getSectionFromMainSplit(mainSplit, 0);
        String[] split1 = sPlanets.split(",");
        for (int i = 0; i < split1.length; i++) {
            // Splitting "" yields one empty item. The link, mineral and enemy restorers skip items
            // shorter than two characters, so empty sections cost nothing there.
            restoreSinglePlanet(split1[i]);
        }

        String sLinks = getSectionFromMainSplit(mainSplit, 1);
        String[] split2 = sLinks.split(",");
        for (int i = 0; i < split2.length; i++) {
            restoreSingleLink(split2[i]);
        }

        String sMinerals = getSectionFromMainSplit(mainSplit, 2);
        String[] split3 = sMinerals.split(",");
        for (int i = 0; i < split3.length; i++) {
            restoreMineralsOnSinglePlanet(split3[i]);
        }

        String sEnemies = getSectionFromMainSplit(mainSplit, 3);
        String[] split4 = sEnemies.split(",");
        for (int i = 0; i < split4.length; i++) {
            restoreSingleEnemy(split4[i]);
        }

        String sBuildingRecipes = getSectionFromMainSplit(mainSplit, 4);
        restoreBuildingRecipes(sBuildingRecipes);

        String sUsualRecipes = getSectionFromMainSplit(mainSplit, 5);
        restoreUsualRecipes(sUsualRecipes);
    }


    private void restoreUsualRecipes(String source) {
        // each chunk lists ingredient types, the last number is the result type
        if (source.length() < 2) return;
        String[] split = source.split(",");
        for (int i = 0; i < split.length; i++) {
            // For example, "3 4 4 9" collects 3, 4 and 4 as ingredients and 9 as the result type.
            tempList.clear();
            String[] chunk = split[i].split(" ");
            for (int j = 0; j < chunk.length; j++) {
                if (j == chunk.length - 1) {
                    int type = Integer.valueOf(chunk[j]);
                    ArrayList<Integer> rRecipe = GameRules.getRecipeByResultType(type);
                    // The recipe list held by GameRules is replaced in place. addAll copies the
                    // elements, so clearing tempList on the next chunk leaves it intact.
                    rRecipe.clear();
                    rRecipe.addAll(tempList);
                    break; // stop here
                }
                tempList.add(Integer.valueOf(chunk[j]));
            }
        }
    }


    private void restoreBuildingRecipes(String str) {
        if (str.length() < 2) return;
        gameController.sampleManager.recipesManager.decode(str);
    }


    private void restoreSingleEnemy(String str) {
        if (str.length() < 2) return;
        // Format is "type x y", with x and y in percent. Types other than 1 to 4 match no case and
        // spawn nothing.
        String[] split = str.split(" ");
        int type = Integer.valueOf(split[0]);
        double x = Double.valueOf(split[1]);
        double y = Double.valueOf(split[2]);
        PointYio pos = convertToReal(x, y);
        EnemiesManager e = gameController.enemiesManager;
        switch (type) {
            case 1:
                e.spawnEnemy(pos, false);
                break;
            case 2:
                e.spawnHelicopter(pos);
                break;
            case 3:
                e.spawnDrone(pos);
                break;
            case 4:
                e.spawnSadRobot(pos);
                break;
        }
    }


    private String getSectionFromMainSplit(String[] mainSplit, int index) {
        // Indices past the end of the array read as an empty section instead of throwing.
        return index >= mainSplit.length ? "" : mainSplit[index];
    }


    private void restoreMineralsOnSinglePlanet(String str) {
        if (str.length() < 2) return;
        // Format is "id>types". For example, "5>1 1 3" puts two type-1 minerals and one type-3
        // mineral on the planet whose id is 5.
        String[] split = str.split(">");
        int id = Integer.valueOf(split[0]);
        Planet planet = getPlanetById(id);
        String[] split1 = split[1].split(" ");
        for (String s : split1) {
            int type = Integer.valueOf(s);
            spawnMinerals(planet, type, 1);
        }
    }


    private void restoreSingleLink(String str) {
        if (str.length() < 2) return;
        // Format is "id1 id2 linkType". Both ids must already have been assigned by the planets
        // section.
        String[] split = str.split(" ");
        int id1 = Integer.valueOf(split[0]);
        int id2 = Integer.valueOf(split[1]);
        int type = Integer.valueOf(split[2]);
        Planet.linkPlanets(getPlanetById(id1), getPlanetById(id2), type);
    }


    private void restoreSinglePlanet(String str) {
        // Format is "type id x y", followed by extra fields for types 2, 36 and 14. Every planet
        // is spawned unlinked; links come only from the links section.
        String[] split = str.split(" ");
        int type = Integer.valueOf(split[0]);
        int id = Integer.valueOf(split[1]);
        double x = Double.valueOf(split[2]);
        double y = Double.valueOf(split[3]);
        Planet planet;
        switch (type) {
            default:
                planet = spawnPlanet(type, x, y, false);
                break;
            case 2:
                // Type-2 planets carry two extra fields, resource and resType, that are applied to
                // the DepositPlanet.
                int resource = Integer.valueOf(split[4]);
                int resType = Integer.valueOf(split[5]);
                planet = spawnPlanet(type, x, y, false);
                ((DepositPlanet) planet).setResource(resource);
                ((DepositPlanet) planet).setResType(resType);
                break;
            case 36:
                int mode = Integer.valueOf(split[4]);
                planet = spawnPlanet(type, x, y, false);
                ((Motivator) planet).setWorkMode(mode);
                break;
            case 14:
                // Type 14 goes through spawnObstacle so that its fifth field becomes the obstacle
                // radius.
                int radius = Integer.valueOf(split[4]);
                planet = spawnObstacle(x, y, radius);
                break;
        }
        // The id from the string overrides the one the planet received at creation, which is what
        // the later sections refer to.
        planet.setId(id);
    }


    protected Planet getPlanetById(int id) {
        // Player planets are searched before other planets, and the first id match wins.
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.getId() == id) return planet;
        }
        for (Planet planet : gameController.planetsManager.otherPlanets) {
            if (planet.getId() == id) return planet;
        }
        return null;
    }


    protected Planet getPlanetByType(int arg_type) {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            // A player planet only counts if it is linked; other planets match on type alone.
            if (planet.isLinked() && planet.getType() == arg_type) return planet;
        }
        for (Planet planet : gameController.planetsManager.otherPlanets) {
            if (planet.getType() == arg_type) return planet;
        }
        return null;
    }


    protected Planet findClosestParentPlanet(Planet planet) {
        Planet result = null;
        double bestDistance = 0;
        for (Planet planet1 : gameController.planetsManager.playerPlanets) {
            // Skips a planet only when canBeParent() is false and isNot(13) is true.
            if (!planet1.canBeParent() && planet1.isNot(13)) continue;
            if (planet1 == planet) continue;
            double n = planet.distanceTo(planet1);
            // The result == null test makes the initial bestDistance of 0 harmless. The strict <
            // keeps the earlier planet on a tie.
            if (result == null || n < bestDistance) {
                result = planet1;
                bestDistance = n;
            }
        }
        return result;
    }


    protected void spawnTwoPlatforms(PointYio worldCenter, double angle) {
        // With a width of 1000 the platforms sit 120 units from the centre, at angle and at angle
        // + π, on opposite sides.
        double radius = 0.12f * GraphicsYio.width;
        double a = angle;

        for (int i = 0; i < 2; i++) {
            Planet planet = new PlatformPlanet(gameController);
            planet.setPosition(worldCenter.x + (float) Math.cos(a) * radius, worldCenter.y + (float) Math.sin(a) * radius);
            PlanetFactory.addPlanetToArrays(gameController.planetsManager, planet);
            a += Math.PI;
        }

        // Links every pair of player planets, not just the two new platforms.
        linkAllPlanets();
    }


    protected void spawnThreePlatforms(PointYio worldCenter, double angle) {
        double radius = 0.12f * GraphicsYio.width;
        double a = angle;

        for (int i = 0; i < 3; i++) {
            Planet planet = new PlatformPlanet(gameController);
            planet.setPosition(worldCenter.x + (float) Math.cos(a) * radius, worldCenter.y + (float) Math.sin(a) * radius);
            PlanetFactory.addPlanetToArrays(gameController.planetsManager, planet);
            // Steps of 2π/3 place the three platforms 120 degrees apart on one circle.
            a += 2 * Math.PI / 3;
        }

        linkAllPlanets();
    }


    protected Link linkLastTwoPlatforms() {
        ArrayList<Planet> pl = gameController.planetsManager.playerPlanets;

        Planet p1 = null;
        Planet p2 = null;

        int i;
        // Scans from the end for the newest type-0 player planet, then repeats the scan skipping
        // it to find the one before.
        for (i = pl.size() - 1; i >= 0; i--) {
            Planet planet = pl.get(i);
            if (planet.getType() == 0) {
                p1 = planet;
                break;
            }
        }

        for (i = pl.size() - 1; i >= 0; i--) {
            Planet planet = pl.get(i);
            if (planet != p1 && planet.getType() == 0) {
                p2 = planet;
                break;
            }
        }

        return Planet.linkPlanets(p1, p2);
    }


    protected void linkAllPlanets() {
        ArrayList<Planet> planets = gameController.planetsManager.playerPlanets;

        // Every pair is linked once: three planets give three links, and n planets give n(n-1)/2
        // link calls.
        for (int i = 0; i < planets.size(); i++) {
            for (int j = i + 1; j < planets.size(); j++) {
                Planet p1 = planets.get(i);
                Planet p2 = planets.get(j);
                Planet.linkPlanets(p1, p2, Link.TYPE_NORMAL);
            }
        }
    }


    protected PointYio convertToReal(double modifierX, double modifierY) {
        return new PointYio(modifierX / 100 * gameController.boundWidth, modifierY / 100 * gameController.boundHeight);
    }


    public abstract void setupMapSize();


    public abstract void begin();


    protected ReadyCondition onButtonPressed(int id) {
        // Each condition factory captures the current scenario field, so they must be called after
        // setScenario.
        return new RcOnButtonPressed(scenario, id);
    }


    protected ReadyCondition onPreviousScriptsDone() {
        return new RcOnPreviousDone(scenario);
    }


    protected ReadyCondition immediately() {
        return new RcImmediately(scenario);
    }


    protected ReadyCondition onGoalCompleted(AbstractGoal goal) {
        return new RcOnGoalCompletion(scenario, goal);
    }


    protected ReadyCondition onScriptDone(ScriptYio scriptYio) {
        return new RcAfterAnotherScript(scenario, scriptYio);
    }


    private Planet getPlanetThatCanFitMineral(int type) {
        // Returns the first linked player planet that accepts the type and still has room, or null
        // when none does.
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (!planet.isLinked()) continue;
            if (!planet.acceptsMineral(type)) continue;
            if (planet.canFitMoreMinerals()) {
                return planet;
            }
        }
        return null;
    }


    protected void spawnMinerals(int type, int amount) {
        for (int i = 0; i < amount; i++) {
            // A target planet is looked up again for each mineral, so once a planet fills up the
            // next one is used.
            MineralFactory.createMineral(gameController, type, getPlanetThatCanFitMineral(type));
        }
    }


    protected void spawnMinerals(Planet planet, int type, int amount) {
        for (int i = 0; i < amount; i++) {
            MineralFactory.createMineral(gameController, type, planet);
        }
    }


    protected void spawnMinerals(Recipe recipe) {
        // Spawns one mineral per entry of the recipe's composition, each placed independently.
        for (Mineral mineral : recipe.composition) {
            MineralFactory.createMineral(gameController, mineral.getType(), getPlanetThatCanFitMineral(mineral.getType()));
        }
    }


    protected void spawnStartingMineralPack() {
        // Sixteen minerals in all: nine of type 1, three of type 0, two of type 4 and one each of
        // types 3 and 5.
        spawnMinerals(1, 9);
        spawnMinerals(0, 3);
        spawnMinerals(4, 2);
        spawnMinerals(3, 1);
        spawnMinerals(5, 1);
    }


    public abstract void addMinerals();


    public abstract void addGoals();


    protected void beginGoals(int size) {
        // Subclasses fill the slots between beginGoals and endGoals. endGoals registers every slot
        // with the scenario.
        goals = new AbstractGoal[size];
    }


    protected void endGoals() {
        for (AbstractGoal goal : goals) {
            scenario.addGoal(goal);
        }
    }


    protected void setSpawnPoint(int percentX, int percentY) {
        // Dividing by 100.0 avoids integer division: 30 becomes 0.3 and not 0.
        double pX = percentX / 100.0;
        double pY = percentY / 100.0;

        spawnPoint.set(gameController.boundWidth * pX, gameController.boundHeight * pY);
    }


    public abstract void addScripts();


    protected void addShowMessageScript(String key, ReadyCondition condition) {
        ScriptYio scriptYio = new ScriptYio(new SaShowMessage(key), condition);
        addScript(scriptYio);
    }


    protected void addScript(ScriptAction action, ReadyCondition condition) {
        ScriptYio scriptYio = new ScriptYio(action, condition);
        addScript(scriptYio);
    }


    protected void appointAwardUnits(int amount, AbstractGoal goal) {
        ScriptYio scriptYio = new ScriptYio(new SaGiveUnits(amount), new RcOnGoalCompletion(scenario, goal));
        addScript(scriptYio);
    }


    protected void appointAwardMinerals(int mineralType, int amount, AbstractGoal goal) {
        ScriptYio scriptYio = new ScriptYio(new SaGiveMinerals(mineralType, amount), new RcOnGoalCompletion(scenario, goal));
        addScript(scriptYio);
    }


    private void addScript(ScriptYio scriptYio) {
        // Recording the script lets a level chain the next one through
        // onScriptDone(lastAddedScript).
        lastAddedScript = scriptYio;
        scenario.addScript(scriptYio);
    }


    public void setScenario(Scenario scenario) {
        this.scenario = scenario;
    }
}
