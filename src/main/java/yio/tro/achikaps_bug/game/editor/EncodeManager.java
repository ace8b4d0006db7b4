/*
 * Builds a text code for the whole level. Each call to perform starts a new builder and writes a
 * fixed watermark, then a series of sections, each opened by "#name:". The output is closed with a
 * final "#". Planet ids are assigned before the planet, link and mineral sections are written,
 * because the mineral section refers to planets by those ids. Entries within list sections each
 * end with a comma. performToClipboard also puts the result on the system clipboard through
 * libGDX.
 */
package yio.tro.achikaps_bug.game.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Clipboard;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.combat.AbstractEnemy;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.game.game_objects.planets.RecipesManager;
import yio.tro.achikaps_bug.game.save.SaveSlotInfo;
import yio.tro.achikaps_bug.game.save.SaveSystem;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;

public class EncodeManager {

    private StringBuilder builder;
    private PlanetsManager planetsManager;
    GameController gameController;


    public EncodeManager(GameController gameController) {
        this.gameController = gameController;
    }


    /**
     * The same string is returned as is copied, so callers can also show or store it.
     */
    public String performToClipboard() {
        String ans = perform();
        Clipboard clipboard = Gdx.app.getClipboard();
        clipboard.setContents(ans);
        return ans;
    }


    /**
     * builder and planetsManager are fields reset at the start of each call, so the private
     * encoders must only run from within perform.
     */
    public String perform() {
        builder = new StringBuilder();
        planetsManager = gameController.planetsManager;

        addWatermark();
        encodeGeneralInfo();
        encodeMapName();
        encodeCameraPosition();
        // Ids must be set before encodePlanets, encodeLinks and encodeMinerals run, so every
        // section uses one numbering.
        giveIds();
        encodePlanets();
        encodeLinks();
        encodeMinerals();
        encodeEnemies();
        encodeBuildingRecipes();
        encodeRecipes();
        encodeGameRules();
        encodeUnits();
        encodeGoals();
        encodeGreetings();

        // Every section opens with "#", so this closing "#" also marks where the last (greetings)
        // section ends.
        builder.append("#");
        return builder.toString();
    }


    private void encodeGreetings() {
        startSection("greetings");
        builder.append(gameController.greetingsManager.encode());
    }


    private void encodeMapName() {
        startSection("map_name");
        SaveSystem saveSystem = gameController.yioGdxGame.getSaveSystem();
        // Takes the name of the save slot for GameRules.loadedSlotKey from the editor's slot
        // preferences.
        SaveSlotInfo slotInfo = saveSystem.getSlotInfo(GameRules.loadedSlotKey, "achikaps.editor_slot_prefs");
        builder.append(slotInfo.name);
    }


    private void encodeGoals() {
        startSection("goals");
        for (AbstractGoal abstractGoal : gameController.scenario.getGoals()) {
            builder.append(abstractGoal.encode()).append(",");
        }
    }


    private void encodeUnits() {
        startSection("units");
        for (Unit unit : gameController.unitsManager.units) {
            builder.append(unit.encode()).append(",");
        }
    }


    private void encodeGameRules() {
        startSection("game_rules");
        GameRules gameRules = new GameRules();
        builder.append(gameRules.encode());
    }


    private void addWatermark() {
        builder.append("achikaps_level_code");
    }


    private void encodeRecipes() {
        startSection("recipes");
        builder.append(convertRecipeIntoString(GameRules.foodRecipe, 4)).append(",");
        builder.append(convertRecipeIntoString(GameRules.chewingGumRecipe, 5)).append(",");
        builder.append(convertRecipeIntoString(GameRules.unitRecipe, 6)).append(",");
        builder.append(convertRecipeIntoString(GameRules.explosiveBombRecipe, 10)).append(",");
    }


    /**
     * Writes the ingredient types separated by spaces, then the result type. For example,
     * composition [1, 2, 2] with result 4 gives "1 2 2 4".
     */
    private String convertRecipeIntoString(ArrayList<Integer> composition, int result) {
        StringBuilder sb = new StringBuilder();
        for (int i : composition) {
            sb.append(i).append(" ");
        }
        sb.append(result);
        return sb.toString();
    }


    private void encodeBuildingRecipes() {
        startSection("building_recipes");
        RecipesManager recipesManager = gameController.sampleManager.recipesManager;
        builder.append(recipesManager.encode());
    }


    private void encodeEnemies() {
        startSection("enemies");
        for (AbstractEnemy enemy : gameController.enemiesManager.getEnemies()) {
            builder.append(enemy.encode()).append(",");
        }
    }


    private void encodeMinerals() {
        startSection("minerals");
        for (Planet player : planetsManager.playerPlanets) {
            // Planets with no stored minerals are skipped, so the section lists only stocked
            // planets.
            if (!player.isEmpty()) builder.append(getMineralsString(player)).append(",");
        }
        for (Planet other : planetsManager.otherPlanets) {
            if (!other.isEmpty()) builder.append(getMineralsString(other)).append(",");
        }
    }


    /**
     * Gives the planet's id and ">", then each mineral type followed by a space. For example,
     * planet 3 holding types 1, 1 and 2 gives "3>1 1 2 ".
     */
    private String getMineralsString(Planet planet) {
        StringBuilder localBuilder = new StringBuilder();
        localBuilder.append(planet.getId()).append(">");
        for (Mineral mineral : planet.getStoredMinerals()) {
            localBuilder.append(mineral.getType()).append(" ");
        }
        return localBuilder.toString();
    }


    private void encodeLinks() {
        startSection("links");
        for (Link link : planetsManager.links) {
            builder.append(link.encode()).append(",");
        }
    }


    private void encodePlanets() {
        startSection("planets");
        for (Planet planet : planetsManager.otherPlanets) {
            builder.append(planet.encode()).append(",");
        }
        for (Planet planet : planetsManager.playerPlanets) {
            builder.append(planet.encode()).append(",");
        }
    }


    private void encodeCameraPosition() {
        startSection("camera");
        builder.append(gameController.cameraController.encode());
    }


    private void encodeGeneralInfo() {
        startSection("main");
        builder.append(gameController.initialLevelSize);
    }


    /**
     * Player planets are numbered first from 0, then the other planets continue the count. For
     * example, 3 player planets and 2 others get ids 0 to 2 and 3 to 4.
     */
    private void giveIds() {
        int idCounter = 0;

        for (Planet planet : planetsManager.playerPlanets) {
            planet.setId(idCounter++);
        }

        for (Planet planet : planetsManager.otherPlanets) {
            planet.setId(idCounter++);
        }
    }


    private void startSection(String name) {
        builder.append("#").append(name).append(":");
    }
}
