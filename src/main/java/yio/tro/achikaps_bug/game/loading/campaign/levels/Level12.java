/*
 * Sets up a campaign level by placing 24 planets with separate spawnPlanet calls. Its goals are
 * surviving one wave and building 45 units. The rules fix the wave delay to a single value and set
 * the unit recipe from an array before play starts.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveWaves;

public class Level12 extends Level {

    @Override
    public void setupGameRules() {
        GameRules.firstWaveNumber = 40;
        // Both delay bounds are 240*30 = 7200, so the minimum and maximum coincide.
        GameRules.maxWaveDelay = 240*30;
        GameRules.minWaveDelay = 240*30;
        // Fills GameRules.unitRecipe through the static setRecipeWithArray, using a two-element
        // array of zeros.
        GameRules.setRecipeWithArray(GameRules.unitRecipe, new int[]{0, 0});
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void begin() {

    }


    @Override
    public void addGoals() {
        beginGoals(2);
        goals[0] = new GoalSurviveWaves(1);
        goals[1] = new GoalBuildUnits(45);
        endGoals();
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void addPlanets() {
        // The calls are grouped by first argument: six with 0, four with 10, two each with 1 and
        // 8, and ten with 7, 24 in all.
        spawnPlanet(0, 49, 50);
        spawnPlanet(0,55,46);
        spawnPlanet(0,45,45);
        spawnPlanet(0,49,55);
        spawnPlanet(0,53,59);
        spawnPlanet(0,42,58);
        spawnPlanet(10,40,59);
        spawnPlanet(10,57,45);
        spawnPlanet(10,55,60);
        spawnPlanet(10,43,43);
        spawnPlanet(1,51,54);
        spawnPlanet(1,46,50);
        spawnPlanet(8,52,51);
        spawnPlanet(8,46,54);
        spawnPlanet(7,50,47);
        spawnPlanet(7,48,57);
        spawnPlanet(7,41,56);
        spawnPlanet(7,44,59);
        spawnPlanet(7,50,59);
        spawnPlanet(7,55,57);
        spawnPlanet(7,57,48);
        spawnPlanet(7,52,45);
        spawnPlanet(7,48,45);
        spawnPlanet(7,43,47);
    }


    @Override
    public void addMinerals() {

    }


    @Override
    public void addUnits() {
        spawnUnits(15);
    }
}
