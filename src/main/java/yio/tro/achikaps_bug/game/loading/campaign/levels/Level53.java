/*
 * Runs a level where enemies are disabled in GameRules, yet fifteen are spawned directly once
 * setup ends, matching the goal of killing fifteen. Completing that goal fires two scripts that
 * each grant minerals. The player must also reach unitsGoal units, starting one short of it. Units
 * cost a recipe of six fives.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalKillEnemies;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.SaGiveMinerals;

public class Level53 extends Level {

    /**
     * The field is shared by addGoals and addUnits so that the goal and the starting unit count
     * stay tied. The value 25 gives a goal of 25 and 24 starting units.
     */
    int unitsGoal;


    public Level53() {
        unitsGoal = 25;
    }


    @Override
    public void begin() {

    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        GameRules.setRecipeWithArray(GameRules.unitRecipe, new int[]{5, 5, 5, 5, 5, 5});
    }


    @Override
    public void setupMapSize() {
        mapSize = 2;
    }


    @Override
    public void addGoals() {
        beginGoals(2);
        goals[0] = new GoalKillEnemies(15);
        goals[1] = new GoalBuildUnits(unitsGoal);
        endGoals();
    }


    @Override
    public void addScripts() {
        // Both scripts share the same trigger, completion of goals[0], so two separate
        // SaGiveMinerals grants run when it completes.
        scenario.addScript(new ScriptYio(
                new SaGiveMinerals(5, 5),
                onGoalCompleted(goals[0])
        ));
        scenario.addScript(new ScriptYio(
                new SaGiveMinerals(0, 10),
                onGoalCompleted(goals[0])
        ));
    }


    @Override
    public void addPlanets() {
        spawnPlanet(2, 43, 47);
        spawnPlanet(2, 42, 48);

        spawnObstacle(26, 16, 34);
        spawnObstacle(34, 15, 34);
        spawnObstacle(25, 83, 34);
        spawnObstacle(32, 86, 34);
        spawnObstacle(76, 77, 45);
        spawnObstacle(76, 72, 45);
        spawnObstacle(67, 74, 45);

        spawnPlanet(0, 50, 50);
        spawnPlanet(0, 51, 49);
        spawnPlanet(0, 46, 48);
        spawnPlanet(0, 48, 52);
        spawnPlanet(0, 47, 47);
        spawnPlanet(0, 44, 50);
        spawnPlanet(10, 47, 46);
        spawnPlanet(10, 48, 53);
    }


    @Override
    public void addUnits() {
        // unitsGoal - 1 = 24, which is one short of the 25 required by goals[1].
        spawnUnits(unitsGoal - 1);
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
    }


    @Override
    public void end() {
        // super.end runs first so the base level finishes its own end step before any enemies are
        // spawned.
        super.end();
        for (int i = 0; i < 15; i++) {
            // Enemies are spawned by hand here because enemiesEnabled is false. The loop count of
            // 15 equals the count in GoalKillEnemies(15).
            gameController.enemiesManager.spawnEnemy(false);
        }
    }

}
