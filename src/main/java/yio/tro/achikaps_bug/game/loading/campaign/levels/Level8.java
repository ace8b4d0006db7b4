/*
 * Builds a small level from explicit spawn calls: three platforms at a spawn point, four storage
 * planets kept in a field, eight obstacles and one more planet. Fifteen units are spawned, and
 * every unit is put in the build workgroup. addMinerals stocks the four stored planets, so it
 * depends on addPlanets having filled storagePlanets first; called earlier, it would meet a null
 * array. Two messages show immediately, and the goals ask for a specific action and one discovered
 * monument.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps_bug.game.scenario.goals.GoalDoSpecificAction;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;

public class Level8 extends Level {

    /**
     * Filled in addPlanets and read in addMinerals. It stays null until addPlanets runs.
     */
    Planet[] storagePlanets;


    @Override
    public void setupGameRules() {
        GameRules.firstWaveNumber = 10;
        GameRules.maxWaveDelay = 170 * 60;
        // The minimum and maximum delay are equal, both 170 * 60 = 10200, so there is no range
        // between waves.
        GameRules.minWaveDelay = 170 * 60;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        beginGoals(2);

        goals[0] = new GoalDoSpecificAction(6);
        goals[1] = new GoalDiscoverMonuments(1);

        endGoals();
    }


    @Override
    public void begin() {
        // addPlanets passes this angle to spawnThreePlatforms, so begin must run before addPlanets
        // for 0.01 to take effect.
        angle = 0.01;
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_8_hello", immediately());
        addShowMessageScript("lvl_8_fast_link", immediately());
    }


    @Override
    public void addPlanets() {
        setSpawnPoint(33, 25);
        spawnThreePlatforms(spawnPoint, angle);

        storagePlanets = new Planet[4];
        storagePlanets[0] = spawnPlanet(8, 33, 21);
        storagePlanets[1] = spawnPlanet(8, 28, 21);
        storagePlanets[2] = spawnPlanet(8, 28, 26);
        storagePlanets[3] = spawnPlanet(8, 29, 29);

        spawnObstacle(40, 39, 27);
        spawnObstacle(33, 44, 30);
        spawnObstacle(30, 51, 31);
        spawnObstacle(49, 37, 20);
        spawnObstacle(79, 44, 40);
        spawnObstacle(52, 61, 31);
        spawnObstacle(72, 63, 20);
        spawnObstacle(61, 74, 40);

        spawnPlanet(12, 59, 51);
    }


    @Override
    public void addUnits() {
        spawnUnits(15);
        // Loops over every unit the manager holds, not only the fifteen just spawned.
        for (Unit unit : gameController.unitsManager.units) {
            unit.setWorkgroup(Workgroup.workgroupBuild);
        }
    }


    @Override
    public void addMinerals() {
        // Each storage planet gets 15 minerals, with the middle argument alternating 1, 0, 1, 0.
        // The final call takes no planet.
        spawnMinerals(storagePlanets[0], 1, 15);
        spawnMinerals(storagePlanets[1], 0, 15);
        spawnMinerals(storagePlanets[2], 1, 15);
        spawnMinerals(storagePlanets[3], 0, 15);
        spawnMinerals(5, 10);
    }
}
