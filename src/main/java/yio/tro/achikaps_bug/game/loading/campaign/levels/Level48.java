/*
 * Sets up a small level (map size 1) with enemiesEnabled false. end() still spawns exactly
 * NUMBER_OF_ENEMIES enemies, the same constant the kill goal is given, so the spawn loop and the
 * goal stay in step. The player starts with 49 units against a build goal of UNITS_TO_BUILD (50)
 * and must also capture 3 deposits.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalCaptureDeposits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalKillEnemies;

public class Level48 extends Level{

    /**
     * This constant feeds both GoalKillEnemies and the loop in end(), so changing it changes both
     * together.
     */
    public static final int NUMBER_OF_ENEMIES = 30;
    public static final int UNITS_TO_BUILD = 50;


    @Override
    public void begin() {

    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        beginGoals(3);
        goals[0] = new GoalKillEnemies(NUMBER_OF_ENEMIES);
        goals[1] = new GoalCaptureDeposits(3);
        goals[2] = new GoalBuildUnits(UNITS_TO_BUILD);
        endGoals();
    }


    @Override
    public void addScripts() {
        // nothing
    }


    @Override
    public void addPlanets() {
        spawnPlanet(2, 45, 43);
        spawnPlanet(2, 33, 51);
        spawnPlanet(2, 36, 36);

        spawnPlanet(0, 51, 49);
        spawnPlanet(0, 53, 49);
        spawnPlanet(10, 48, 51);
        spawnPlanet(10, 53, 51);
        spawnPlanet(10, 51, 47);
    }


    @Override
    public void addUnits() {
        spawnUnits(49);
    }


    @Override
    public void addMinerals() {
        // No starting mineral pack is spawned here; spawnMinerals(0, 5) is the only mineral call.
        spawnMinerals(0, 5);
    }


    @Override
    public void end() {
        super.end();
        for (int i = 0; i < NUMBER_OF_ENEMIES; i++) {
            gameController.enemiesManager.spawnEnemy(false);
        }
    }
}
