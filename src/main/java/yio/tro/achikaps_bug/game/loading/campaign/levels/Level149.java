/*
 * Builds a small, enemy-free level with two goals: capture 16 deposits and build 100 units. A
 * cluster of four type-0 planets sits near the centre, surrounded by seventeen type-2 planets and
 * three groups of obstacles. Units and the starting mineral pack are added by their own hooks.
 * end() first lets the base class finish, then sets type 1 on every link held by planetsManager.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalCaptureDeposits;

public class Level149 extends Level{
    @Override
    public void begin() {

    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        // Both recipes are replaced by setRecipeWithArray from fixed arrays. The unit recipe gets
        // two entries and the chewing gum recipe gets one.
        GameRules.setRecipeWithArray(GameRules.unitRecipe, new int[]{1, 0});
        GameRules.setRecipeWithArray(GameRules.chewingGumRecipe, new int[]{0});
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        // The count given to beginGoals must match the slots filled before endGoals. Here that is
        // indexes 0 and 1.
        beginGoals(2);
        goals[0] = new GoalCaptureDeposits(16);
        goals[1] = new GoalBuildUnits(100);
        endGoals();
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void addPlanets() {
        spawnPlanet(2, 50, 53);
        spawnPlanet(2, 35, 49);
        spawnPlanet(2, 45, 35);
        spawnPlanet(2, 70, 56);
        spawnPlanet(2, 68, 36);
        spawnPlanet(2, 26, 39);
        spawnPlanet(2, 58, 27);
        spawnPlanet(2, 31, 27);
        spawnPlanet(2, 34, 62);
        spawnPlanet(2, 56, 67);
        spawnPlanet(2, 17, 54);
        spawnPlanet(2, 77, 67);
        spawnPlanet(2, 82, 46);
        spawnPlanet(2, 82, 28);
        spawnPlanet(2, 24, 73);
        spawnPlanet(2, 45, 75);
        spawnPlanet(2, 10, 31);

        // Obstacles are grouped by their third argument: 25 here, 12 in the next block, and 22 in
        // the last.
        spawnObstacle(77, 13, 25);
        spawnObstacle(54, 9, 25);
        spawnObstacle(16, 16, 25);
        spawnObstacle(11, 86, 25);
        spawnObstacle(18, 85, 25);
        spawnObstacle(18, 92, 25);
        spawnObstacle(42, 89, 25);
        spawnObstacle(84, 84, 25);

        spawnObstacle(28, 10, 12);
        spawnObstacle(51, 14, 12);
        spawnObstacle(87, 9, 12);
        spawnObstacle(29, 17, 12);
        spawnObstacle(32, 10, 12);
        spawnObstacle(55, 85, 12);
        spawnObstacle(74, 89, 12);
        spawnObstacle(64, 91, 12);
        spawnObstacle(92, 79, 12);

        spawnObstacle(15, 7, 22);
        spawnObstacle(61, 87, 22);
        spawnObstacle(6, 90, 22);
        spawnObstacle(23, 7, 22);
        spawnObstacle(73, 9, 22);

        // The four type-0 planets are spawned after every other object in this method.
        spawnPlanet(0, 50, 50);
        spawnPlanet(0, 45, 47);
        spawnPlanet(0, 53, 47);
        spawnPlanet(0, 49, 44);

        // This call comes after every spawn in this method. A planet added below it would not be
        // seen by it.
        linkLastTwoPlatforms();
    }


    @Override
    public void addUnits() {
        spawnUnits(15);
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
    }


    @Override
    public void end() {
        super.end();

        // Because this loop runs after super.end(), it also reaches links created during loading,
        // such as the one from linkLastTwoPlatforms.
        for (Link link : gameController.planetsManager.links) {
            link.setType(1);
        }
    }
}
