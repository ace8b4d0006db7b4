/*
 * Builds an enemy-free level with three goals: discover one monument, sacrifice minerals, and
 * capture eight deposits. Nine planets with first argument 2 are spread among sixteen obstacles
 * near a small starting group. The chewing gum recipe is set to {1, 1, 1}. After setup, end
 * switches every link in planetsManager to type 1, including the one made by linkLastTwoPlatforms.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalCaptureDeposits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSacrificeMinerals;

public class Level57 extends Level {


    @Override
    public void begin() {

    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        GameRules.setRecipeWithArray(GameRules.chewingGumRecipe, new int[]{1, 1, 1});
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        beginGoals(3);
        goals[0] = new GoalDiscoverMonuments(1);
        goals[1] = new GoalSacrificeMinerals(5, 15);
        goals[2] = new GoalCaptureDeposits(8);
        endGoals();
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void addPlanets() {
        spawnObstacle(47,44,38);
        spawnObstacle(75,27,38);
        spawnObstacle(50,73,38);
        spawnObstacle(32,41,22);
        spawnObstacle(19,45,22);
        spawnObstacle(8,37,22);
        spawnObstacle(81,36,22);
        spawnObstacle(29,56,22);
        spawnObstacle(31,67,22);
        spawnObstacle(21,52,31);
        spawnObstacle(19,85,31);
        spawnObstacle(77,66,16);
        spawnObstacle(88,50,16);
        spawnObstacle(12,63,16);
        spawnObstacle(71,9,16);
        spawnObstacle(86,7,16);
        // These are nine planets with first argument 2, one more than the eight deposits that
        // goals[2] asks for.
        spawnPlanet(2,14, 12);
        spawnPlanet(2,9, 21);
        spawnPlanet(2,38, 6);
        spawnPlanet(2,16, 28);
        spawnPlanet(2,30, 30);
        spawnPlanet(2,21, 37);
        spawnPlanet(2,45, 34);
        spawnPlanet(2,26, 36);
        spawnPlanet(2,40, 36);
        spawnPlanet(0,20, 12);
        spawnPlanet(0,26, 10);
        spawnPlanet(0,21, 17);
        spawnPlanet(0,30, 15);
        spawnPlanet(0,27, 20);
        // This call comes after the five spawnPlanet(0, ...) calls, so only planets spawned before
        // it can be the pair it links.
        linkLastTwoPlatforms();
        spawnPlanet(13,27, 8);
        spawnPlanet(12,45, 59);
    }


    @Override
    public void addUnits() {
        spawnUnits(20);
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
    }


    @Override
    public void end() {
        super.end();
        // This loop runs after super.end so that it sees the links created during setup. Every
        // link in planetsManager.links gets type 1.
        for (Link link : gameController.planetsManager.links) {
            link.setType(1);
        }
    }

}
