/*
 * Builds the tutorial-style level that introduces the home planet, unit building and enemy waves,
 * rotating its opening layout by the angle set in begin. A platform and a storage are placed on
 * opposite sides of the center, then a second platform is linked to both. The level then adds more
 * planets and stocks two storages with minerals. Its scripts show messages at the start, after a
 * button press and as each goal completes. Wave timing is set between 1800 and 3600 with a step of
 * 600.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.PlatformPlanet;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildSpecificPlanet;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveWaves;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;

public class Level2 extends Level{

    /**
     * Set in addPlanets and read again in addMinerals. storage2 must be assigned before
     * addMinerals runs, or spawnMinerals gets null.
     */
    Planet storage;
    Planet storage2;


    @Override
    public void begin() {
        angle = 0.2;
    }


    @Override
    public void setupGameRules() {
        GameRules.maxWaveDelay = 3600;
        GameRules.minWaveDelay = 1800;
        GameRules.waveDelta = 600;
    }


    @Override
    public void setupMapSize() {
        mapSize = 0;
    }


    @Override
    public void addGoals() {
        // The array is built directly with three slots, all of which are filled below.
        goals = new AbstractGoal[3];
        goals[0] = new GoalBuildSpecificPlanet(7);
        goals[1] = new GoalBuildUnits(15);
        goals[2] = new GoalSurviveWaves(3);
        // Attaches the units goal under the home-planet goal; the surviving-waves goal stays at
        // the top level.
        goals[0].addChild(goals[1]);
        endGoals();
    }


    @Override
    public void addScripts() {
        // Every script after this one reads entries of goals, so addGoals must already have filled
        // the array. lvl_2_enemies waits for all earlier scripts to be done.
        addShowMessageScript("lvl_2_hello", immediately());
        addShowMessageScript("lvl_2_build_home", immediately());
        addShowMessageScript("lvl_2_about_home", onGoalCompleted(goals[0]));
        addShowMessageScript("lvl_2_enemies", onPreviousScriptsDone());
        addShowMessageScript("lvl_2_actions_menu", onButtonPressed(39));
        addShowMessageScript("lvl_2_units_done", onGoalCompleted(goals[1]));
        addShowMessageScript("lvl_2_enemies_done", onGoalCompleted(goals[2]));
    }


    @Override
    public void addPlanets() {
        // Uses the angle 0.2 set in begin; centerPoint comes from the base Level.
        spawnPlatformAndStorage(centerPoint, angle);
        // Relies on the platform and storage just added being the first two player planets:
        // platform at index 0, storage at index 1.
        storage = gameController.planetsManager.playerPlanets.get(1);
        Planet secondPlatform = spawnPlanet(0, 52, 45, false);
        Planet.linkPlanets(secondPlatform, gameController.planetsManager.playerPlanets.get(0));
        Planet.linkPlanets(secondPlatform, storage);
        // Retypes only the links that exist at this point, which come from linkAllPlanets and the
        // two links above. The fast link and the meatgrinder–mine link made later keep their own
        // types.
        for (Link link : gameController.planetsManager.links) {
            link.setType(1);
        }
        spawnPlanet(1, 46, 44);
        Planet meatgrinder = spawnPlanet(1, 50, 41);
        spawnPlanet(10, 57, 44);
        storage2 = spawnPlanet(8, 56, 39, false);
        Planet.linkPlanets(storage2, secondPlatform, Link.TYPE_FAST);
        spawnPlanet(2, 49, 36);
        Planet mine = spawnPlanet(3, 45, 39, false);
        Planet.linkPlanets(meatgrinder, mine);
    }


    /**
     * Places a PlatformPlanet and a type-8 planet on opposite sides of centerPoint, both at
     * distance r, then links everything. With angle 0.2, cos≈0.980 and sin≈0.199, so the platform
     * goes at about center + (0.118w, 0.024w) and the storage at center − (0.118w, 0.024w).
     */
    protected void spawnPlatformAndStorage(PointYio centerPoint, double angle) {
        // r scales with screen width, not map size. For example, with a width of 1000, r is 120.
        double r = 0.12f*GraphicsYio.width;
        Planet platform = new PlatformPlanet(gameController);
        platform.setPosition(
                centerPoint.x + (float)Math.cos(angle)*r,
                centerPoint.y + (float)Math.sin(angle)*r
        );
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, platform);
        // Adding π to the angle puts the storage diametrically opposite the platform.
        Planet storage = PlanetFactory.createPlanet(gameController, 8);
        storage.setPosition(
                centerPoint.x + (float)Math.cos(angle + Math.PI)*r,
                centerPoint.y + (float)Math.sin(angle + Math.PI)*r
        );
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, storage);
        // Runs only after both planets are in the manager's arrays, so the two new planets are
        // included.
        linkAllPlanets();
    }


    @Override
    public void addUnits() {
        spawnUnits(8);
    }


    @Override
    public void addMinerals() {
        // This local re-reads index 1 and shadows the field of the same name. The type and amount
        // arguments are passed as they stand.
        Planet storage = gameController.planetsManager.playerPlanets.get(1);
        spawnMinerals(storage, 0, 17);
        spawnMinerals(storage2, 4, 15);
    }
}
