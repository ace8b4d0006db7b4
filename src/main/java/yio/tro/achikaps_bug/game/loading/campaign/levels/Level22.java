/*
 * Sets up a short defense level with ammunition switched on. The player must survive one wave, and
 * waves start at number 4 with a fixed delay. There are seven planets, four of them type 10, along
 * with 10 units and no minerals.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveWaves;

public class Level22 extends Level{
    @Override
    public void begin() {

    }


    @Override
    public void setupGameRules() {
        GameRules.ammunitionEnabled = true;
        GameRules.firstWaveNumber = 4;
        // Equal maximum and minimum delays of 3000 leave no range between them.
        GameRules.maxWaveDelay = 3000;
        GameRules.minWaveDelay = 3000;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        beginGoals(1);
        goals[0] = new GoalSurviveWaves(1);
        endGoals();
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_22_hello", immediately());
        addShowMessageScript("lvl_22_ammunition", immediately());
    }


    @Override
    public void addPlanets() {
        spawnPlanet(0, 49, 49);
        spawnPlanet(0, 51, 52);
        spawnPlanet(10, 50, 54);
        spawnPlanet(10, 54, 53);
        spawnPlanet(10, 46, 48);
        spawnPlanet(10, 50, 47);
        spawnPlanet(20, 54, 50);
    }


    @Override
    public void addUnits() {
        spawnUnits(10);
    }


    @Override
    public void addMinerals() {

    }
}
