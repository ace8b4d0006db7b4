/*
 * Sets up a level without enemies. It writes global GameRules values, sets the map size, registers
 * four goals, and places obstacles, resource deposits, linked planets, units and minerals at fixed
 * positions. Each method overrides an AbstractUserLevel hook and only supplies data; the base
 * class decides when the hooks run.
 */
package yio.tro.achikaps_bug.game.loading.user_levels.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSacrificeMinerals;

public class LevelByBartWisialowskiFour extends AbstractUserLevel {

    @Override
    public String getAuthorName() {
        return "Sam Rivers";
    }


    @Override
    public String getMapName() {
        // The name is built from getAuthorName, so changing that string renames the map. The key
        // below is a separate literal and does not change with it.
        return getAuthorName() + " 4";
    }


    @Override
    public String getMapKey() {
        return "sam_rivers4";
    }


    @Override
    public void setupGameRules() {
        // GameRules fields are static, so these assignments are shared global state that stays in
        // force until other code overwrites it.
        GameRules.electricityEnabled = true;

        // Only enemiesEnabled is set here. The wave fields are never assigned in this class, so
        // they keep whatever values were last written to them.
        GameRules.enemiesEnabled = false;

        GameRules.palaceFirstCount = 1;
        GameRules.palaceDelta = 900;
        GameRules.palaceMaxDelay = 10800;
        GameRules.palaceMinDelay = 1800;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        // The count passed to beginGoals matches the four slots filled below, indices 0 to 3, so
        // the two must change together.
        beginGoals(4);

        goals[0] = new GoalDiscoverMonuments(2);
        goals[1] = new GoalSacrificeMinerals(5, 15);
        goals[2] = new GoalSacrificeMinerals(4, 10);
        goals[3] = new GoalBuildUnits(40);

        endGoals();
    }


    @Override
    public void addPlanets() {
        // There are twenty obstacle calls. After them, six type-2 planets are cast to
        // DepositPlanet and given resources: five hold 25 and one holds 50, so 175 in total.
        spawnObstacle(27.7, 70.9, 5);
        spawnObstacle(74.3, 50.1, 5);
        spawnObstacle(21.6, 26.6, 5);
        spawnObstacle(35.4, 52.1, 5);
        spawnObstacle(44.1, 26.0, 5);
        spawnObstacle(39.2, 26.7, 9);
        spawnObstacle(12.3, 92.4, 9);
        spawnObstacle(10.7, 60.6, 11);
        spawnObstacle(66.8, 94.2, 7);
        spawnObstacle(89.9, 86.1, 7);
        spawnObstacle(65.1, 77.9, 10);
        spawnObstacle(31.7, 76.2, 12);
        spawnObstacle(62.8, 56.1, 7);
        spawnObstacle(69.7, 54.2, 11);
        spawnObstacle(63.7, 23.4, 2);
        spawnObstacle(67.2, 23.9, 5);
        spawnObstacle(73.9, 23.0, 7);
        spawnObstacle(36.0, 24.2, 5);
        spawnObstacle(26.7, 33.6, 5);
        spawnObstacle(22.7, 31.6, 10);

        ((DepositPlanet) spawnPlanet(2, 50.5, 37.6)).setResource(25);
        ((DepositPlanet) spawnPlanet(2, 22.3, 36.1)).setResource(25);
        ((DepositPlanet) spawnPlanet(2, 33.9, 36.2)).setResource(25);
        ((DepositPlanet) spawnPlanet(2, 39.2, 21.7)).setResource(25);
        ((DepositPlanet) spawnPlanet(2, 24.0, 18.7)).setResource(50);
        ((DepositPlanet) spawnPlanet(2, 25.0, 28.4)).setResource(25);

        spawnPlanet(0, 25.1, 16.9);
        spawnPlanet(0, 31.3, 12.2);
        // A planet is kept in a variable only when an explicit link needs it later.
        Planet platform1 = spawnPlanet(0, 22.6, 14.4);
        spawnPlanet(0, 25.5, 8.5);
        // Its position in the sequence matters: it runs after the planet at 25.5, 8.5 is spawned
        // and before platform2 exists.
        linkLastTwoPlatforms();
        Planet platform2 = spawnPlanet(0, 17.0, 9.7);
        // Joins the planet at 22.6, 14.4 to the one at 17.0, 9.7, using the references kept above.
        Planet.linkPlanets(platform1, platform2);
        spawnPlanet(3, 26.4, 18.1);

        spawnPlanet(12, 68.4, 31.8);
        spawnPlanet(12, 77.5, 13.0);

        spawnPlanet(0, 9.4, 12.4);
        spawnPlanet(0, 6.2, 17.9);
        spawnPlanet(0, 4.7, 24.1);
        spawnPlanet(0, 5.8, 30.2);
        spawnPlanet(0, 8.9, 35.8);
        spawnPlanet(13, 11.2, 38.3);
        spawnPlanet(11, 4.7, 16.6);

        spawnPlanet(17, 26.4, 8.3);
    }


    @Override
    public void addUnits() {
        spawnUnits(20);
    }


    @Override
    public void addMinerals() {
        spawnMinerals(1, 9);
        spawnMinerals(5, 2);
        spawnMinerals(4, 2);
        spawnMinerals(7, 2);
        spawnMinerals(3, 1);
        spawnMinerals(0, 3);
    }
}
