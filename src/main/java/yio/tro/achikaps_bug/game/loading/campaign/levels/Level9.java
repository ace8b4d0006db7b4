/*
 * Sets up a size-0 map with enemies off, where the single goal is GoalSacrificeMinerals(5, 10).
 * Planets are placed one by one around a spawn point set in addPlanets. addMinerals spawns none.
 * Two messages show immediately.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSacrificeMinerals;

public class Level9 extends Level {



    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;

        // The minimum of 10 * 60 = 600 lies below the maximum of 120 * 60 = 7200, while
        // palaceDelta is 100 * 60 = 6000.
        GameRules.palaceMaxDelay = 120 * 60;
        GameRules.palaceMinDelay = 10 * 60;
        GameRules.palaceDelta = 100 * 60;
    }


    @Override
    public void setupMapSize() {
        mapSize = 0;
    }


    @Override
    public void addGoals() {
        beginGoals(1);

        goals[0] = new GoalSacrificeMinerals(5, 10);

        endGoals();
    }


    @Override
    public void begin() {
        // spawnThreePlatforms in addPlanets reads this value, so it only shapes the platforms if
        // begin runs first.
        angle = 0.7;
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_9_hello", immediately());
        addShowMessageScript("lvl_9_more", immediately());
    }


    @Override
    public void addPlanets() {
        setSpawnPoint(22, 18);
        spawnThreePlatforms(spawnPoint, angle);

        // Six planets with first argument 0 step outward from (39, 28) to (71, 78), ending beside
        // the planet placed at (75, 80).
        spawnPlanet(0, 39, 28);
        spawnPlanet(0, 49, 37);
        spawnPlanet(0, 55, 47);
        spawnPlanet(0, 56, 58);
        spawnPlanet(0, 61, 69);
        spawnPlanet(0, 71, 78);

        spawnPlanet(13, 75, 80);

        spawnPlanet(2, 35, 13);
        spawnPlanet(3, 29, 14);

        spawnPlanet(1, 16, 23);

        spawnPlanet(5, 22, 10);

        spawnPlanet(6, 10, 20);

        spawnPlanet(9, 15, 15);

        spawnPlanet(8, 24, 24);
    }


    @Override
    public void addUnits() {
        spawnUnits(15);
    }


    @Override
    public void addMinerals() {
        // nothing
    }
}
