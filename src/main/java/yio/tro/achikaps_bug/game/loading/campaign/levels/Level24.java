/*
 * Sets up a level with no enemies, difficulty 2 and a food recipe of {0}, where the goal is to
 * produce minerals with arguments 0 and 70. Five type-23 planets sit apart near y≈20, while the
 * player's base lies around y 40–66. addMinerals stocks the type-16 and type-10 planets. After
 * super.end, end reconfigures the storage kept from addPlanets so that it burns everything and
 * requests only types 2 and 4.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalProduceMinerals;

public class Level24 extends Level{

    private StoragePlanet storage;


    @Override
    public void begin() {

    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        GameRules.difficulty = 2;
        GameRules.setRecipeWithArray(GameRules.foodRecipe, new int[]{0});
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        beginGoals(1);
        goals[0] = new GoalProduceMinerals(0, 70);
        endGoals();
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_28_hello", immediately());
        addShowMessageScript("lvl_28_turrets", immediately());
        addShowMessageScript("lvl_28_do_not_build", immediately());
    }


    @Override
    public void addPlanets() {
        spawnPlanet(23, 50, 18);
        spawnPlanet(23, 53, 19);
        spawnPlanet(23, 47, 20);
        spawnPlanet(23, 50, 21);
        spawnPlanet(23, 50, 23);

        spawnPlanet(0, 50, 64);
        spawnPlanet(0, 43, 62);
        spawnPlanet(0, 57, 61);
        spawnPlanet(0, 58, 57);
        spawnPlanet(0, 52, 55);
        spawnPlanet(0, 44, 56);
        spawnPlanet(0, 44, 50);
        spawnPlanet(0, 46, 45);
        spawnPlanet(0, 58, 51);
        spawnPlanet(0, 55, 45);
        // Called right after the platforms at (58,51) and (55,45), before the next ones are
        // spawned.
        linkLastTwoPlatforms();
        spawnPlanet(0, 45, 41);
        spawnPlanet(0, 56, 42);

        spawnPlanet(16, 42, 40);
        spawnPlanet(16, 48, 40);
        spawnPlanet(16, 53, 40);
        spawnPlanet(16, 59, 40);

        spawnPlanet(19, 53, 43);

        spawnPlanet(10, 49, 54);
        spawnPlanet(10, 52, 53);
        spawnPlanet(10, 61, 55);
        spawnPlanet(10, 41, 55);

        spawnPlanet(20, 52, 58);
        spawnPlanet(1, 48, 66);
        // The cast holds only while type 8 yields a StoragePlanet. The field is needed later by
        // end.
        storage = (StoragePlanet) spawnPlanet(8, 52, 66);

        spawnPlanet(6, 61, 57);
    }


    @Override
    public void addUnits() {
        spawnUnits(50);
    }


    @Override
    public void addMinerals() {
        // Scans every player planet and matches its type. The four type-16 planets get
        // spawnMinerals(p, 7, 2), the four type-10 planets get (p, 8, 2), and all other planets
        // get nothing.
        for (Planet playerPlanet : gameController.planetsManager.playerPlanets) {
            if (playerPlanet.getType() == 16) spawnMinerals(playerPlanet, 7, 2);
            if (playerPlanet.getType() == 10) spawnMinerals(playerPlanet, 8, 2);
        }
    }


    @Override
    public void end() {
        super.end();

        // clearRequests runs before the two setRequestByType calls, so only these two requests,
        // each with value 5, are set afterwards. Reversing the order would wipe them.
        storage.setBurnAll(true);
        storage.clearRequests();
        storage.setRequestByType(2, 5);
        storage.setRequestByType(4, 5);
    }
}
