/*
 * Sets up a level with no enemies and a food recipe of {1, 1, 1}, where the player must discover
 * five monuments and reach 25 units. When the monuments goal completes, a script gives minerals
 * with arguments 4 and 15. Most planets form a core near (50,50), while five type-12 planets are
 * spread around the map edges. The deposit planet's resource is set to 80 after every planet has
 * been spawned.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.SaGiveMinerals;

public class Level21 extends Level{
    @Override
    public void begin() {

    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        // setRecipeWithArray writes the given array into GameRules.foodRecipe.
        GameRules.setRecipeWithArray(GameRules.foodRecipe, new int[]{1, 1, 1});
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        beginGoals(2);
        goals[0] = new GoalDiscoverMonuments(5);
        goals[1] = new GoalBuildUnits(25);
        endGoals();
    }


    @Override
    public void addScripts() {
        // Built directly with ScriptYio and added to the scenario, not through
        // addShowMessageScript, because it gives minerals rather than showing a message. It reads
        // goals[0], so addGoals must run first.
        ScriptYio scriptYio = new ScriptYio(new SaGiveMinerals(4, 15), onGoalCompleted(goals[0]));
        scenario.addScript(scriptYio);
    }


    @Override
    public void addPlanets() {
        // Kept so that the closing line of addPlanets can cast it to DepositPlanet and set its
        // resource to 80.
        Planet deposit = spawnPlanet(2, 42, 54);
        spawnPlanet(0, 48, 50);
        spawnPlanet(0, 48, 47);
        Planet platform1 = spawnPlanet(0, 53, 47);
        Planet platform2 = spawnPlanet(0, 53, 51);
        Planet.linkPlanets(platform1, platform2);
        spawnPlanet(0, 47, 54);
        spawnPlanet(0, 53, 54);
        spawnPlanet(0, 53, 44);
        spawnPlanet(0, 47, 43);
        spawnPlanet(3, 44, 54);
        spawnPlanet(1, 56, 54);
        spawnPlanet(6, 56, 47);
        spawnPlanet(5, 45, 50);
        spawnPlanet(8, 56, 51);
        spawnPlanet(12, 43, 63);
        spawnPlanet(12, 67, 34);
        spawnPlanet(12, 34, 30);
        spawnPlanet(12, 27, 47);
        spawnPlanet(12, 72, 55);
        ((DepositPlanet) deposit).setResource(80);
    }


    @Override
    public void addUnits() {
        spawnUnits(15);
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
    }
}
