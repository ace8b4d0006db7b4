/*
 * Builds a small campaign level from individual spawnPlanet calls next to three platforms, and
 * adds minerals through a RecipeMinePlanet recipe. addScripts queues two immediate messages and
 * ties a 20-unit award to goals[1], so it relies on addGoals having already filled the goal list.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.recipes.RecipeMinePlanet;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildSpecificPlanet;
import yio.tro.achikaps_bug.game.scenario.goals.GoalProduceMinerals;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveWaves;

public class Level11 extends Level {

    @Override
    public void setupGameRules() {
        // Wave timing is written as products: waveDelta is 240*15 = 3600 and maxWaveDelay is
        // 240*240 = 57600, far above the 900 minimum.
        GameRules.firstWaveNumber = 15;
        GameRules.maxWaveDelay = 240*240;
        GameRules.minWaveDelay = 900;
        GameRules.waveDelta = 240*15;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void begin() {
        angle = 0.3;
    }


    @Override
    public void addGoals() {
        beginGoals(3);
        goals[0] = new GoalBuildSpecificPlanet(3);
        goals[1] = new GoalProduceMinerals(1,5);
        goals[2] = new GoalSurviveWaves(2);
        endGoals();
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_11_hello", immediately());
        addShowMessageScript("lvl_11_more", immediately());

        // This reads goals[1], the GoalProduceMinerals slot, so reordering the goals in addGoals
        // would attach the award to a different goal.
        appointAwardUnits(20, goals[1]);
    }


    @Override
    public void addPlanets() {
        spawnThreePlatforms(spawnPoint, angle);
        spawnPlanet(0, 45, 44);
        spawnPlanet(0, 40, 52);
        spawnPlanet(2, 44, 48);
        spawnPlanet(10, 37, 52);
        spawnPlanet(10, 44, 42);
        spawnPlanet(10, 56, 51);
    }


    @Override
    public void addUnits() {
        spawnUnits(4);
    }


    @Override
    public void addMinerals() {
        spawnMinerals(new RecipeMinePlanet());
    }
}
