/*
 * Sets up a small level with enemies off and a single GoalBurnMineral(50, 1) goal. It shows two
 * messages at start and spawns 21 units. The nine type-0 planets at the centre get random mineral
 * piles, while the three type-8 planets get none.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBurnMineral;

public class Level15 extends Level{
    @Override
    public void begin() {

    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        beginGoals(1);
        goals[0] = new GoalBurnMineral(50, 1);
        endGoals();
    }


    @Override
    public void addScripts() {
        // Both message scripts use the immediately() trigger and are registered in this order.
        addShowMessageScript("lvl_15_hello", immediately());
        addShowMessageScript("lvl_15_more", immediately());
    }


    @Override
    public void addPlanets() {
        spawnObstacle(77, 73, 37);
        spawnObstacle(22, 77, 37);
        spawnObstacle(85, 32, 37);
        spawnObstacle(62, 11, 37);
        spawnObstacle(47, 14, 37);
        spawnObstacle(45, 21, 37);
        spawnObstacle(33, 21, 37);

        spawnPlanet(0, 48, 52);
        spawnPlanet(0, 53, 49);
        spawnPlanet(0, 51, 55);
        spawnPlanet(0, 49, 46);
        spawnPlanet(0, 45, 48);
        spawnPlanet(0, 43, 53);
        spawnPlanet(0, 57, 51);
        spawnPlanet(0, 56, 46);
        spawnPlanet(0, 48, 43);

        spawnPlanet(8, 50, 57);
        spawnPlanet(8, 53, 57);
        spawnPlanet(8, 54, 54);
    }


    @Override
    public void addUnits() {
        spawnUnits(21);
    }


    @Override
    public void addMinerals() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            // Only type-0 planets receive minerals, so the type-8 planets spawned in addPlanets
            // are skipped.
            if (planet.getType() != 0) continue;

            // 6 + random.nextInt(4) ranges from 6 to 9. Across the nine type-0 planets, the values
            // sum to between 54 and 81, and the total changes from run to run.
            spawnMinerals(planet, 1, 6 + random.nextInt(4));
        }
    }
}
