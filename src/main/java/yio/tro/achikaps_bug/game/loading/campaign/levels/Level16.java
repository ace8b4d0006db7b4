/*
 * Sets up a small level with enemies on and one goal: survive 3 waves. Three messages are queued
 * at start and 10 units are spawned. A type-0 planet at the centre is ringed by two type-10
 * planets and six type-16 planets. Minerals are then placed according to each planet's type.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveWaves;

public class Level16 extends Level{
    @Override
    public void begin() {

    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = true;
        GameRules.firstWaveNumber = 20;
        // waveDelta is 900, maxWaveDelay is 1800 and minWaveDelay is 720. None of these lines
        // reads another, so their order does not matter.
        GameRules.waveDelta = 15 * 60;
        GameRules.maxWaveDelay = 30 * 60;
        GameRules.minWaveDelay = 12 * 60;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        beginGoals(1);
        goals[0] = new GoalSurviveWaves(3);
        endGoals();
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_16_hello", immediately());
        addShowMessageScript("lvl_16_laser_good", immediately());
        addShowMessageScript("lvl_16_laser_bad", immediately());
    }


    @Override
    public void addPlanets() {
        spawnPlanet(0, 50, 50);

        spawnPlanet(10, 50, 52);
        spawnPlanet(16, 53, 52);
        spawnPlanet(16, 53, 50);
        spawnPlanet(16, 53, 48);
        spawnPlanet(10, 50, 48);
        spawnPlanet(16, 47, 48);
        spawnPlanet(16, 47, 50);
        spawnPlanet(16, 47, 52);
    }


    @Override
    public void addUnits() {
        spawnUnits(10);
    }


    @Override
    public void addMinerals() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            // The type checks are separate ifs, and a planet has a single type, so each planet
            // matches at most one branch. Type-16 planets get spawnMinerals(planet, 7, 2) and
            // type-10 planets get (8, 3). The type-0 centre planet gets nothing.
            if (planet.getType() == 16) {
                spawnMinerals(planet, 7, 2);
            }

            if (planet.getType() == 10) {
                spawnMinerals(planet, 8, 3);
            }
        }
    }
}
