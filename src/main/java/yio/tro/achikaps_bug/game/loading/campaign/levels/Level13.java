/*
 * Builds a small campaign level by placing planets and obstacles with explicit coordinate calls,
 * then sets waves, goals, units and starting minerals through the Level base class hooks. Only two
 * GameRules fields are assigned here: enemies are turned on and waves start at number 3. The three
 * goals (survive waves, produce minerals, capture deposits) are filled between beginGoals and
 * endGoals.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalCaptureDeposits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalProduceMinerals;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveWaves;

public class Level13 extends Level {
    @Override
    public void begin() {
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = true;
        GameRules.firstWaveNumber = 3;
    }


    @Override
    public void setupMapSize() {
        mapSize = 0;
    }


    @Override
    public void addGoals() {
        beginGoals(3);
        // The goals array is sized by beginGoals(3), so adding a goal means raising that count
        // too.
        goals[0] = new GoalSurviveWaves(5);
        goals[1] = new GoalProduceMinerals(1, 80);
        goals[2] = new GoalCaptureDeposits(3);
        endGoals();
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void addPlanets() {
        spawnPlanet(2, 82, 57);
        spawnPlanet(2, 82, 43);
        spawnObstacle(23, 81, 23);
        spawnObstacle(78, 14, 19);
        spawnObstacle(21, 16, 19);
        spawnObstacle(65, 13, 10);
        spawnObstacle(35, 84, 10);
        spawnObstacle(83, 85, 6);
        spawnObstacle(83, 82, 6);
        spawnPlanet(2, 61, 53);
        spawnPlanet(0, 49, 52);
        spawnPlanet(0, 58, 43);
        spawnPlanet(0, 56, 62);
        spawnPlanet(0, 32, 52);
        spawnPlanet(0, 49, 72);
        spawnPlanet(0, 50, 34);
        // Only these two planets are kept in variables because Planet.linkPlanets joins them
        // below. Every other spawn result is discarded.
        Planet planet = spawnPlanet(0, 32, 33);
        Planet planet1 = spawnPlanet(0, 24, 43);
        Planet.linkPlanets(planet, planet1);
        spawnPlanet(1, 46, 56);
        spawnPlanet(3, 56, 52);
        spawnPlanet(8, 46, 49);
        spawnPlanet(5, 52, 43);
        spawnPlanet(6, 35, 49);
        spawnPlanet(9, 35, 37);
        spawnPlanet(10, 17, 43);
        spawnPlanet(10, 54, 31);
        spawnPlanet(10, 62, 63);
    }


    @Override
    public void addUnits() {
        spawnUnits(25);
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
    }
}
