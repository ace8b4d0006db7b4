/*
 * Rebuilds a level from a text code split into sections, each opened by "#name:" and closed by the
 * next "#". perform stores the code in source and applies the sections in a fixed order. Planets
 * come before links, minerals and units because those entries refer to planets by id through
 * getPlanetById. Within a section, entries are separated by commas and fields by spaces, and a
 * missing or empty section is skipped. Positions are given as percentages of the game bounds and
 * turned into world coordinates by convertToReal.
 */
package yio.tro.achikaps_bug.game.editor;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.combat.EnemiesManager;
import yio.tro.achikaps_bug.game.combat.EnemyFighter;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.UnitFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Motivator;
import yio.tro.achikaps_bug.game.game_objects.planets.ObstaclePlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.RecipesManager;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalFactory;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;

public class DecodeManager {

    GameController gameController;
    private String source;
    /**
     * Scratch list reused across recipe entries; restoreSingleRecipe clears it at the start of
     * each entry.
     */
    ArrayList<Integer> tempList;


    public DecodeManager(GameController gameController) {
        this.gameController = gameController;

        tempList = new ArrayList<>();
    }


    public void perform(String code) {
        source = code;

        // The order matters: planets must exist before links, minerals and units look them up by
        // id.
        applyCamera();
        applyPlanets();
        applyLinks();
        applyMinerals();
        applyEnemies();
        applyBuildingRecipes();
        applyRecipes();
        applyGameRules();
        applyUnits();
        applyGoals();
        applyGreetings();

        end();
    }


    private void end() {
        // Runs after all sections, so it reflects a completionTag set while decoding game rules.
        if (GameRules.completionTag) {
            Scenes.notification.show("completed");
        }
    }


    private void applyGreetings() {
        String section = getSection("greetings");
        if (section == null) return;
        gameController.greetingsManager.decode(section);
    }


    private void applyGoals() {
        String section = getSection("goals");
        if (section == null) return;
        String[] split = section.split(",");
        for (String o : split) {
            restoreSingleGoal(o);
        }
    }


    private void restoreSingleGoal(String string) {
        String[] split = string.split(" ");
        // The first field selects the goal class; the goal then decodes the whole entry, including
        // that type field.
        int type = Integer.valueOf(split[0]);
        AbstractGoal abstractGoal = GoalFactory.createGoalByType(type);
        abstractGoal.decode(string);
        gameController.scenario.addGoal(abstractGoal);
    }


    private void applyUnits() {
        String section = getSection("units");
        if (section == null) return;
        String[] split = section.split(",");
        for (String o : split) {
            restoreSingleUnit(o);
        }
    }


    private void restoreSingleUnit(String string) {
        String[] split = string.split(" ");
        // The first field is the id of the planet the unit is created on; getPlanetById returns
        // null if no planet has that id.
        int planetId = Integer.valueOf(split[0]);
        int unitType = Integer.valueOf(split[1]);
        Planet planetById = getPlanetById(planetId);
        UnitFactory.createUnit(gameController, planetById);
    }


    private void applyGameRules() {
        String section = getSection("game_rules");
        if (section == null) return;
        // Decoding goes through a fresh GameRules instance.
        GameRules gameRules = new GameRules();
        gameRules.decode(section);
    }


    private void applyRecipes() {
        String section = getSection("recipes");
        if (section == null) return;
        // Sections shorter than two characters are treated as holding no recipes.
        if (section.length() < 2) return;
        String[] parts = section.split(",");
        for (String part : parts) {
            restoreSingleRecipe(part);
        }
    }


    /**
     * All fields but the last are ingredient mineral types, and the last is the result type. For
     * "3 3 5 7", the recipe for type 7 becomes [3, 3, 5].
     */
    private void restoreSingleRecipe(String string) {
        tempList.clear();
        String[] split = string.split(" ");
        for (int i = 0; i < split.length; i++) {
            if (i == split.length - 1) {
                int resultType = Integer.valueOf(split[i]);
                ArrayList<Integer> recipeByResultType = GameRules.getRecipeByResultType(resultType);
                // The existing list is emptied and refilled in place, so the recipe for that
                // result type is replaced rather than extended.
                recipeByResultType.clear();
                recipeByResultType.addAll(tempList);
                return;
            }
            int mineralType = Integer.valueOf(split[i]);
            tempList.add(mineralType);
        }
    }


    private void applyBuildingRecipes() {
        String section = getSection("building_recipes");
        if (section == null) return;
        if (section.length() < 2) return;
        RecipesManager recipesManager = gameController.sampleManager.recipesManager;
        recipesManager.decode(section);
    }


    private void applyEnemies() {
        String section = getSection("enemies");
        if (section == null) return;
        String[] split = section.split(",");
        for (String s : split) {
            restoreSingleEnemy(s);
        }
    }


    private void restoreSingleEnemy(String s) {
        // Entries shorter than two characters, such as empty ones, are ignored.
        if (s.length() < 2) return;
        String[] split = s.split(" ");
        int type = Integer.valueOf(split[0]);
        double x = Double.valueOf(split[1]);
        double y = Double.valueOf(split[2]);
        PointYio temp = convertToReal(x, y);

        EnemiesManager enemiesManager = gameController.enemiesManager;

        switch (type) {
            case 1:
                boolean inactive = false;
                // Only fighters (type 1) read an optional sixth field as the inactive flag;
                // without it they spawn active.
                if (split.length >= 6) {
                    inactive = Boolean.valueOf(split[5]);
                }
                EnemyFighter e = (EnemyFighter) enemiesManager.spawnEnemy(temp, inactive);
                // The fighter decodes the full entry string after spawning. Types 2 to 4 use only
                // the position, and any other type spawns nothing.
                e.decode(s);
                break;
            case 2:
                enemiesManager.spawnHelicopter(temp);
                break;
            case 3:
                enemiesManager.spawnDrone(temp);
                break;
            case 4:
                enemiesManager.spawnSadRobot(temp);
                break;
        }
    }


    private void applyMinerals() {
        String section = getSection("minerals");
        if (section == null) return;
        String[] parts = section.split(",");
        for (String part : parts) {
            restoreMineralsOnSinglePlanet(part);
        }
    }


    private void restoreMineralsOnSinglePlanet(String string) {
        if (string.length() < 2) return;

        // Entry format is planet id, then ">", then space-separated mineral types. For "4>1 1 3",
        // two type 1 minerals and one type 3 mineral are created on planet 4.
        String[] split = string.split(">");
        int planetId = Integer.valueOf(split[0]);
        Planet planetById = getPlanetById(planetId);

        String[] split1 = split[1].split(" ");
        for (String s : split1) {
            int type = Integer.valueOf(s);
            spawnMinerals(planetById, type, 1);
        }
    }


    protected void spawnMinerals(Planet planet, int type, int amount) {
        for (int i = 0; i < amount; i++) {
            MineralFactory.createMineral(gameController, type, planet);
        }
    }


    private void applyLinks() {
        String section = getSection("links");
        if (section == null) return;

        String[] splits = section.split(",");
        for (String string : splits) {
            decodeLink(string);
        }
    }


    private void decodeLink(String string) {
        String[] splits = string.split(" ");
        int id0 = Integer.valueOf(splits[0]);
        int id1 = Integer.valueOf(splits[1]);
        int structureType = Integer.valueOf(splits[2]);
        Planet.linkPlanets(getPlanetById(id0), getPlanetById(id1), structureType);
    }


    /**
     * Searches player planets first, then other planets, and returns the first id match, or null
     * if none matches.
     */
    protected Planet getPlanetById(int id) {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.getId() == id) return planet;
        }

        for (Planet planet : gameController.planetsManager.otherPlanets) {
            if (planet.getId() == id) return planet;
        }

        return null;
    }


    private void applyPlanets() {
        String section = getSection("planets");
        if (section == null) return;

        String[] splits = section.split(",");
        for (String s : splits) {
            decodePlanet(s);
        }
    }


    /**
     * Fields are type, id, x, y and active, followed by extras for some types. Obstacles (14) take
     * a radius, deposits (2) take a resource amount and a resource type, and motivators (36) take
     * a work mode.
     */
    public void decodePlanet(String source) {
        String parts[] = source.split(" ");
        int type = Integer.valueOf(parts[0]);
        int id = Integer.valueOf(parts[1]);
        double x = Double.valueOf(parts[2]);
        double y = Double.valueOf(parts[3]);
        boolean active = Boolean.valueOf(parts[4]);
        Planet planet;
        switch (type) {
            case 14:
                int r = Integer.valueOf(parts[5]);
                planet = spawnObstacle(x, y, r);
                break;
            case 2:
                int res = Integer.valueOf(parts[5]);
                int resType = Integer.valueOf(parts[6]);
                planet = spawnPlanet(type, x, y);
                ((DepositPlanet) planet).setResource(res);
                ((DepositPlanet) planet).setResType(resType);
                break;
            case 36:
                int wm = Integer.valueOf(parts[5]);
                planet = spawnPlanet(type, x, y);
                ((Motivator) planet).setWorkMode(wm);
                break;
            default:
                planet = spawnPlanet(type, x, y);
                break;
        }
        // Active state, deactivation factor and id are applied after spawning, so the decoded id
        // replaces whatever id the planet had on creation.
        planet.setActive(active);
        planet.forceDeactivationFactor();
        planet.setId(id);
    }


    protected Planet spawnPlanet(int type, double x, double y) {
        return spawnPlanet(type, convertToReal(x, y));
    }


    /**
     * Percent to world coordinates: with boundWidth 2000, x = 50 gives 50 / 100 * 2000 = 1000.
     */
    protected PointYio convertToReal(double x, double y) {
        return new PointYio(x / 100d * gameController.boundWidth, y / 100d * gameController.boundHeight);
    }


    protected Planet spawnPlanet(int type, PointYio position) {
        Planet planet = PlanetFactory.createPlanet(gameController, type);
        planet.setPosition(position.x, position.y);
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, planet);
        planet.onBuilt();
        return planet;
    }


    protected Planet spawnObstacle(double x, double y, int r) {
        Planet planet = PlanetFactory.createPlanet(gameController, 14);
        PointYio temp = convertToReal(x, y);
        planet.setPosition(temp.x, temp.y);
        planet.onSetPosition();
        // The radius is r percent of GraphicsYio.width rather than of the game bounds; unlike
        // spawnPlanet, this path also calls onSetPosition and sets the view position before adding
        // the planet.
        planet.setViewPositionByRealPosition();
        ((ObstaclePlanet) planet).setRadius(r * 0.01f * GraphicsYio.width);
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, planet);
        planet.onBuilt();
        return planet;
    }


    private void applyCamera() {
        String section = getSection("camera");
        if (section == null) return;
        gameController.cameraController.decode(section);
    }


    /**
     * Also replaces source, so getSection reads from this string. Returns the integer after the
     * first ":" inside the main section, or parses the whole section if it has none, and returns
     * -1 when the section is missing or empty.
     */
    public int extractLevelSize(String source) {
        this.source = source;
        String section = getSection("main");
        if (section == null) return -1;

        int index = section.indexOf(":");
        String temp = section.substring(index + 1);
        return Integer.valueOf(temp);
    }


    private String getSection(String key) { //returns null if no such key or the section is empty
        String keyName = "#" + key;
        String res = null;
        int index = source.indexOf(keyName);

        if (index == -1) return res; // no section

        // Skips the "#" so the search for ":" starts inside the key name.
        index++; // #
        index = source.indexOf(":", index);
        // If no "#" follows, lastIndex is -1 and the check below yields null, so every section,
        // including the last, needs a closing "#".
        int lastIndex = source.indexOf("#", index); // section ends with "#"
        // At least one character must lie between ":" and "#". For "#camera:1 2#", ":" is at 7 and
        // "#" at 11, which gives "1 2".
        if (lastIndex - index >= 2) { // not empty
            res = source.substring(index + 1, lastIndex);
        }

        return res;
    }

}
