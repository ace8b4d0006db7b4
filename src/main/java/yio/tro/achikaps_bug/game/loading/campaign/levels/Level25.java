/*
 * Level25 configures one campaign level through overridden Level hooks. It sets static GameRules
 * flags, allocates four goals with a three-step chain, and hooks messages to goal completion. It
 * spawns planets including five storages, fills those storages with minerals, and marks the laser
 * as spawned when the level ends. The storage fields carry state from addPlanets to addMinerals,
 * so planets must be spawned before minerals are placed. addScripts reads the goals array, so
 * addGoals must have run first.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildSpecificPlanet;
import yio.tro.achikaps_bug.game.scenario.goals.GoalDestroyEnemyBase;
import yio.tro.achikaps_bug.game.scenario.goals.GoalProduceMinerals;

public class Level25 extends Level {

    /**
     * Filled by the casts in addPlanets and read only by addMinerals; these stay null until
     * addPlanets has run.
     */
    private StoragePlanet storage1;
    private StoragePlanet storage2;
    private StoragePlanet storage3;
    private StoragePlanet storage4;
    private StoragePlanet storage5;


    @Override
    public void begin() {

    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        GameRules.bombingEnabled = true;
        GameRules.difficulty = 2;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        beginGoals(4);
        goals[0] = new GoalBuildSpecificPlanet(25);
        goals[1] = new GoalProduceMinerals(10, 3);
        goals[2] = new GoalBuildSpecificPlanet(24);
        goals[3] = new GoalDestroyEnemyBase();
        endGoals();

        // Links goals[1] to goals[2] and goals[2] to goals[3], forming a chain; goals[0] gets no
        // link in this file.
        goals[1].addChild(goals[2]);
        goals[2].addChild(goals[3]);
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_25_hello", immediately());
        addShowMessageScript("lvl_25_bomb_workshop", immediately());
        // Each of these three messages fires on completion of one goal in the chain, indexes 1 to
        // 3.
        addShowMessageScript("lvl_25_airport", onGoalCompleted(goals[1]));
        addShowMessageScript("lvl_25_attack", onGoalCompleted(goals[2]));
        addShowMessageScript("lvl_25_be_careful", onGoalCompleted(goals[3]));
    }


    @Override
    public void addPlanets() {
        spawnPlanet(18, 50d, 8d);
        spawnPlanet(0, 48d, 47d);
        spawnPlanet(0, 43d, 45d);
        spawnPlanet(0, 45d, 51d);
        spawnPlanet(0, 54d, 49d);
        spawnPlanet(0, 56d, 46d);
        spawnPlanet(0, 54d, 52d);
        spawnPlanet(10, 44d, 42d);
        spawnPlanet(10, 56d, 44d);
        // Type 8 planets are cast to StoragePlanet so addMinerals can pass them as storages.
        storage1 = (StoragePlanet) spawnPlanet(8, 47d, 52d);
        storage2 = (StoragePlanet) spawnPlanet(8, 41d, 52d);
        storage3 = (StoragePlanet) spawnPlanet(8, 42d, 49d);
        storage4 = (StoragePlanet) spawnPlanet(8, 51d, 54d);
        storage5 = (StoragePlanet) spawnPlanet(8, 56d, 54d);
    }


    @Override
    public void addUnits() {
        spawnUnits(8);
    }


    @Override
    public void addMinerals() {
        // storage2 receives two spawnMinerals calls and storage5 receives three; the other
        // storages get one each.
        spawnMinerals(storage1, 1, 15);
        spawnMinerals(storage2, 9, 5);
        spawnMinerals(storage2, 8, 9);
        spawnMinerals(storage3, 5, 13);
        spawnMinerals(storage4, 7, 11);
        spawnMinerals(storage5, 8, 5);
        spawnMinerals(storage5, 7, 5);
        spawnMinerals(storage5, 5, 5);
    }


    @Override
    public void end() {
        // Because laserSpawned is set after super.end(), this value wins over anything the parent
        // end assigns to it.
        super.end();
        gameController.enemiesManager.enemyBaseManager.laserSpawned = true;
    }
}
