/*
 * Builds a fight in which all enemies are placed once, because enemiesEnabled is off and end()
 * spawns ENEMIES enemies after the base class finishes. One goal counts kills of that same number
 * and the other asks for a mineral sacrifice. A script gives minerals once the kill goal is
 * complete. The level starts with 50 units and no spawned minerals, and seven planets of type 0
 * are placed, with the first linked to the last.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalKillEnemies;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.SaGiveMinerals;

public class Level60 extends Level{

    /**
     * Used by both the kill goal and the spawning loop in end(), so the kill target always equals
     * the number of enemies placed.
     */
    public static final int ENEMIES = 25;


    @Override
    public void begin() {

    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        // With sec = 60 and min = 3600, the palace first count is 3600, palaceDelta 900 (15 * 60),
        // max delay 1800 and min delay 300.
        int sec = 60;
        int min = 60 * sec;
        GameRules.palaceFirstCount = min;
        GameRules.palaceDelta = 15 * sec;
        GameRules.palaceMaxDelay = 30 * sec;
        GameRules.palaceMinDelay = 5 * sec;
        // Overwrites the shared chewing gum and food recipes in GameRules, and the change stays
        // set for later readers.
        GameRules.setRecipeWithArray(GameRules.chewingGumRecipe, new int[]{1, 1, 1});
        GameRules.setRecipeWithArray(GameRules.foodRecipe, new int[]{4, 4, 4});
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        beginGoals(2);
        // 0
        goals[0] = new GoalKillEnemies(ENEMIES);
        // 1
        goals[1] = new GoalSacrificeMinerals(5, 8);
        endGoals();
    }


    @Override
    public void addScripts() {
        // Built as a ScriptYio instead of through addShowMessageScript, so when goals[0] completes
        // it runs SaGiveMinerals with 1 and 30 rather than showing text.
        ScriptYio scriptYio = new ScriptYio(
                new SaGiveMinerals(1, 30),
                onGoalCompleted(goals[0])
        );
        scenario.addScript(scriptYio);
    }


    @Override
    public void addPlanets() {
        Planet linkStart = spawnPlanet(0, 47, 51);
        spawnPlanet(0, 52, 55);
        spawnPlanet(13, 52, 51);
        spawnPlanet(0, 56, 54);
        spawnPlanet(0, 59, 51);
        spawnPlanet(0, 57, 48);
        Planet linkEnd = spawnPlanet(0, 54, 46);
        // Connects the first planet spawned in this method to the seventh, which is spawned on the
        // line above.
        Planet.linkPlanets(linkStart, linkEnd);
        spawnPlanet(10, 44, 51);
        spawnPlanet(10, 61, 51);
        spawnPlanet(9, 59, 55);
        spawnPlanet(8, 51, 57);
        spawnPlanet(8, 55, 44);
    }


    @Override
    public void addUnits() {
        spawnUnits(50);
    }


    @Override
    public void addMinerals() {

    }


    @Override
    public void end() {
        // The base end() runs first. Then the loop calls spawnEnemy(false) ENEMIES times (25),
        // adding the enemies that the kill goal counts.
        super.end();
        for (int i = 0; i < ENEMIES; i++) {
            gameController.enemiesManager.spawnEnemy(false);
        }
    }
}
