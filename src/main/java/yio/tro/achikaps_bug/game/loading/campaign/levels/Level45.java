/*
 * Builds a larger level (map size 2) entirely by hand. Two type-2 planets sit near the centre,
 * obstacles come in two sizes, and a wide network of type-0 platforms spreads out from the middle.
 * A tight cluster of other planet types finishes the base. The player starts with 25 units and the
 * starting mineral pack, and the goals are building 60 units and surviving 5 waves. setupGameRules
 * writes nothing, so GameRules keeps whatever values it already holds. end() runs Level's own
 * end() first and then spawns 20 enemies.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveWaves;

public class Level45 extends Level{

    @Override
    public void begin() {

    }


    /**
     * Left empty, so flags such as enemiesEnabled and the wave timings come from whatever last
     * wrote them.
     */
    @Override
    public void setupGameRules() {

    }


    @Override
    public void setupMapSize() {
        mapSize = 2;
    }


    @Override
    public void addGoals() {
        beginGoals(2);
        // Two goals fill the two slots requested from beginGoals: build units with 60, and survive
        // waves with 5.
        goals[0] = new GoalBuildUnits(60);
        goals[1] = new GoalSurviveWaves(5);
        endGoals();
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void addPlanets() {
        // Both type-2 planets at (53,51) and (46,45) lie inside the central platform cluster
        // spawned further down.
        spawnPlanet(2, 53, 51);
        spawnPlanet(2, 46, 45);

        // obstacles
        spawnObstacle(42, 34, 25);
        spawnObstacle(26, 59, 25);
        spawnObstacle(83, 34, 25);
        spawnObstacle(68, 19, 25);
        spawnObstacle(17, 24, 25);
        spawnObstacle(57, 65, 25);
        spawnObstacle(73, 68, 25);
        spawnObstacle(24, 81, 25);
        // The third argument drops here from 25, used by the eight calls above, to 16 for the ten
        // calls that follow.
        spawnObstacle(38, 21, 16);
        spawnObstacle(31, 43, 16);
        spawnObstacle(42, 64, 16);
        spawnObstacle(42, 75, 16);
        spawnObstacle(52, 80, 16);
        spawnObstacle(73, 77, 16);
        spawnObstacle(65, 87, 16);
        spawnObstacle(89, 59, 16);
        spawnObstacle(48, 12, 16);
        spawnObstacle(11, 49, 16);

        // base platforms
        spawnPlanet(0, 49, 50);
        // Platforms are spawned in a fixed order, and the link call after the fourth one depends
        // on that order.
        spawnPlanet(0, 47, 48);
        spawnPlanet(0, 52, 48);
        spawnPlanet(0, 49, 46);
        // This sits right after the spawns at (52,48) and (49,46), so inserting or reordering
        // platform spawns above it changes what it acts on. It is the only link call in this
        // method.
        linkLastTwoPlatforms();
        spawnPlanet(0, 50, 43);
        spawnPlanet(0, 43, 48);
        spawnPlanet(0, 49, 53);
        spawnPlanet(0, 57, 48);

        // The following groups branch outward from the centre. The west reaches x 14, the north
        // reaches y 18, the east runs out to x 88 and the south down to y 83.
        spawnPlanet(0, 38, 46);
        spawnPlanet(0, 33, 46);
        spawnPlanet(0, 38, 43);

        spawnPlanet(0, 30, 48);
        spawnPlanet(0, 34, 40);

        spawnPlanet(0, 26, 50);
        spawnPlanet(0, 26, 46);
        spawnPlanet(0, 24, 54);
        spawnPlanet(0, 21, 47);
        spawnPlanet(0, 16, 45);
        spawnPlanet(0, 20, 55);

        spawnPlanet(0, 36, 37);
        spawnPlanet(0, 29, 40);
        spawnPlanet(0, 25, 38);
        spawnPlanet(0, 22, 35);
        spawnPlanet(0, 17, 34);
        spawnPlanet(0, 14, 35);
        spawnPlanet(0, 19, 32);

        spawnPlanet(0, 34, 34);
        spawnPlanet(0, 36, 31);
        spawnPlanet(0, 39, 28);
        spawnPlanet(0, 39, 25);
        spawnPlanet(0, 35, 23);
        spawnPlanet(0, 42, 22);

        spawnPlanet(0, 30, 25);
        spawnPlanet(0, 32, 21);
        spawnPlanet(0, 33, 18);

        spawnPlanet(0, 51, 40);
        spawnPlanet(0, 52, 37);
        spawnPlanet(0, 56, 35);
        spawnPlanet(0, 50, 33);
        spawnPlanet(0, 51, 30);
        spawnPlanet(0, 55, 27);
        spawnPlanet(0, 56, 24);
        spawnPlanet(0, 56, 21);

        spawnPlanet(0, 61, 37);
        spawnPlanet(0, 59, 33);
        spawnPlanet(0, 66, 36);
        spawnPlanet(0, 71, 35);
        spawnPlanet(0, 75, 33);
        spawnPlanet(0, 78, 30);
        spawnPlanet(0, 82, 28);
        spawnPlanet(0, 77, 28);
        spawnPlanet(0, 73, 36);

        spawnPlanet(0, 64, 31);
        spawnPlanet(0, 65, 28);
        spawnPlanet(0, 67, 31);

        spawnPlanet(0, 62, 49);
        spawnPlanet(0, 66, 47);
        spawnPlanet(0, 63, 52);
        spawnPlanet(0, 67, 54);
        spawnPlanet(0, 71, 46);
        spawnPlanet(0, 72, 55);
        spawnPlanet(0, 70, 51);
        spawnPlanet(0, 75, 50);
        spawnPlanet(0, 76, 52);
        spawnPlanet(0, 77, 49);
        spawnPlanet(0, 75, 44);
        spawnPlanet(0, 81, 45);
        spawnPlanet(0, 84, 47);
        spawnPlanet(0, 85, 43);
        spawnPlanet(0, 88, 41);

        spawnPlanet(0, 77, 57);
        spawnPlanet(0, 82, 57);
        spawnPlanet(0, 86, 54);
        spawnPlanet(0, 71, 59);
        spawnPlanet(0, 73, 62);
        spawnPlanet(0, 77, 64);
        spawnPlanet(0, 82, 63);

        spawnPlanet(0, 48, 56);
        spawnPlanet(0, 51, 59);
        spawnPlanet(0, 42, 57);
        spawnPlanet(0, 38, 59);
        spawnPlanet(0, 36, 62);
        spawnPlanet(0, 50, 62);
        spawnPlanet(0, 57, 59);


        spawnPlanet(0, 61, 61);
        spawnPlanet(0, 63, 65);
        spawnPlanet(0, 62, 68);
        spawnPlanet(0, 58, 71);
        spawnPlanet(0, 66, 71);
        spawnPlanet(0, 58, 75);
        spawnPlanet(0, 61, 78);
        spawnPlanet(0, 66, 79);
        spawnPlanet(0, 71, 80);
        spawnPlanet(0, 75, 82);
        spawnPlanet(0, 58, 81);
        spawnPlanet(0, 54, 83);

        spawnPlanet(0, 50, 66);
        spawnPlanet(0, 47, 69);
        spawnPlanet(0, 43, 70);
        spawnPlanet(0, 37, 70);
        spawnPlanet(0, 32, 69);
        spawnPlanet(0, 26, 69);
        spawnPlanet(0, 23, 71);
        spawnPlanet(0, 24, 68);
        spawnPlanet(0, 35, 73);
        spawnPlanet(0, 35, 76);
        spawnPlanet(0, 37, 80);
        spawnPlanet(0, 40, 82);

        // Non-platform planets come last and are packed between x 46 and 56 and between y 45 and
        // 51. Types 3, 1, 7 and 10 each appear twice, and types 5, 6 and 8 once each.
        spawnPlanet(3, 51, 51);
        spawnPlanet(3, 48, 45);
        spawnPlanet(1, 49, 49);
        spawnPlanet(5, 49, 47);
        spawnPlanet(6, 53, 47);
        spawnPlanet(8, 53, 49);
        spawnPlanet(1, 46, 49);
        spawnPlanet(7, 52, 45);
        spawnPlanet(7, 47, 51);
        spawnPlanet(10, 46, 47);
        spawnPlanet(10, 56, 47);
    }


    @Override
    public void addUnits() {
        // The player starts with 25 units, well below the 60 passed to the build goal.
        spawnUnits(25);
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
    }


    @Override
    public void end() {
        super.end();
        // The enemies are spawned one at a time with spawnEnemy(false), after super.end() has
        // finished. The count of 20 is a literal here and is not tied to any goal.
        for (int i = 0; i < 20; i++) {
            gameController.enemiesManager.spawnEnemy(false);
        }
    }
}
