/*
 * Sets up a map-size-2 level with electricity on and enemies and ammunition off. Two type-2
 * planets are cast to DepositPlanet so that their resource amounts can be set to 70 and 50. The
 * setup also replaces the food and chewing-gum recipes in GameRules. The goals are two mineral
 * sacrifices and discovering 2 monuments.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSacrificeMinerals;

public class Level47 extends Level{

    @Override
    public void begin() {

    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        GameRules.electricityEnabled = true;
        GameRules.ammunitionEnabled = false;

        GameRules.palaceFirstCount = 0;
        GameRules.palaceMaxDelay = 60*60;
        GameRules.palaceMinDelay = 24*60;
        GameRules.palaceDelta = 12*60;

        GameRules.difficulty = 2;

        // The recipes live in static GameRules fields, so these arrays stay in force for any later
        // reader of foodRecipe or chewingGumRecipe until something sets them again.
        GameRules.setRecipeWithArray(GameRules.foodRecipe, new int[]{1, 1, 3});
        GameRules.setRecipeWithArray(GameRules.chewingGumRecipe, new int[]{4, 4});
    }


    @Override
    public void setupMapSize() {
        mapSize = 2;
    }


    @Override
    public void addGoals() {
        beginGoals(3);
        goals[0] = new GoalSacrificeMinerals(5, 10);
        goals[1] = new GoalSacrificeMinerals(4, 15);
        goals[2] = new GoalDiscoverMonuments(2);
        endGoals();
    }


    @Override
    public void addScripts() {
        // nothing
    }


    @Override
    public void addPlanets() {
        // The cast relies on spawnPlanet returning a DepositPlanet for type 2. If it returned any
        // other class, this line would throw ClassCastException.
        DepositPlanet sulfur = (DepositPlanet) spawnPlanet(2, 20, 34);
        sulfur.setResource(70);
        // The same local is reused for the second deposit, so the first deposit's amount has to be
        // set before this reassignment.
        sulfur = (DepositPlanet) spawnPlanet(2, 13, 37);
        sulfur.setResource(50);

        spawnObstacle(11, 20, 20);
        spawnObstacle(50, 80, 20);

        spawnPlanet(0, 27, 40);
        spawnPlanet(0, 23, 39);
        spawnPlanet(0, 27, 43);
        spawnPlanet(0, 32, 40);
        spawnPlanet(0, 20, 37);

        spawnPlanet(1, 32, 42);
        spawnPlanet(3, 20, 35);
        spawnPlanet(8, 34, 41);

        spawnPlanet(13, 29, 44);
        spawnPlanet(11, 27, 45);
        spawnPlanet(17, 27, 39);

        // Two type-12 planets stand apart from the base, at (33,32) and (16,45).
        spawnPlanet(12, 33, 32);
        spawnPlanet(12, 16, 45);
        spawnPlanet(0, 22, 42);
    }


    @Override
    public void addUnits() {
        spawnUnits(20);
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
        spawnMinerals(5, 2);
    }
}
