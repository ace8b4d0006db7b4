/*
 * Builds a peaceful level by direct placement calls instead of a code string. Two type 2 planets
 * come first, then 25 obstacles, ten type 0 planets and single planets of several other types,
 * three of them type 12. Eleven units and the starting mineral pack follow. The three goals are
 * discovering monuments, sacrificing minerals and building 50 units.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSacrificeMinerals;

public class Level38 extends Level{
    @Override
    public void begin() {

    }


    @Override
    public void setupGameRules() {
        // Only enemiesEnabled is set; electricity and the wave timing fields keep whatever values
        // the static GameRules already hold.
        GameRules.enemiesEnabled = false;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        beginGoals(3);
        // Three goals fill the three slots reserved by beginGoals(3).
        goals[0] = new GoalDiscoverMonuments(3);
        goals[1] = new GoalSacrificeMinerals(5, 15);
        goals[2] = new GoalBuildUnits(50);
        endGoals();
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void addPlanets() {
        spawnPlanet(2, 51, 57);
        spawnPlanet(2, 50, 54);

        // Each of the 25 obstacle calls below takes three integers; the third ranges from 31 down
        // to 5.
        spawnObstacle(22, 23, 31);
        spawnObstacle(59, 28, 25);
        spawnObstacle(82, 14, 20);
        spawnObstacle(37, 19, 14);
        spawnObstacle(70, 26, 14);
        spawnObstacle(72, 16, 10);
        spawnObstacle(90, 6, 10);
        spawnObstacle(47, 30, 10);
        spawnObstacle(52, 7, 10);
        spawnObstacle(23, 7, 25);
        spawnObstacle(13, 12, 8);
        spawnObstacle(51, 24, 8);
        spawnObstacle(78, 20, 8);
        spawnObstacle(59, 14, 8);
        spawnObstacle(13, 30, 5);
        spawnObstacle(92, 12, 5);
        spawnObstacle(66, 6, 5);
        spawnObstacle(33, 5, 5);
        spawnObstacle(7, 20, 5);
        spawnObstacle(21, 38, 5);
        spawnObstacle(10, 45, 5);
        spawnObstacle(67, 36, 5);
        spawnObstacle(78, 39, 5);
        spawnObstacle(80, 48, 5);
        spawnObstacle(91, 42, 5);


        // The ten type 0 planets are clustered around the first two planets, with x from 43 to 67
        // and y from 47 to 61.
        spawnPlanet(0, 43, 49);
        spawnPlanet(0, 48, 51);
        spawnPlanet(0, 55, 51);
        spawnPlanet(0, 59, 47);
        spawnPlanet(0, 46, 56);
        spawnPlanet(0, 58, 55);
        spawnPlanet(0, 47, 59);
        spawnPlanet(0, 43, 61);
        spawnPlanet(0, 62, 57);
        spawnPlanet(0, 67, 57);

        spawnPlanet(1, 49, 49);


        spawnPlanet(5, 58, 51);

        // Unlike the rest, the three type 12 planets are set far apart, at y values of 21, 13 and
        // 70.
        spawnPlanet(12, 66, 21);
        spawnPlanet(12, 32, 13);
        spawnPlanet(12, 53, 70);

        spawnPlanet(11, 61, 59);
    }


    @Override
    public void addUnits() {
        // Eleven units are spawned, with no workgroup assigned here.
        spawnUnits(11);
    }


    @Override
    public void addMinerals() {
        // Only the starting pack is spawned; no further minerals are added.
        spawnStartingMineralPack();
    }
}
