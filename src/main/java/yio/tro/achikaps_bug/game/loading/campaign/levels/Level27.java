/*
 * Level27 builds a level of map size 1 without enemies and with bonesDisabled cleared. One deposit
 * has its resource type set right after it is spawned. Four goals are created with goals[1] as
 * parent of goals[2] and goals[3]. Scripts attach messages to goals[1] and goals[3] and call
 * appointAwardUnits with goals[2]. storage1 is stored by addPlanets and topped up in addMinerals,
 * so planets must be spawned first.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildSpecificPlanet;
import yio.tro.achikaps_bug.game.scenario.goals.GoalProduceMinerals;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSacrificeUnits;

public class Level27 extends Level {

    private DepositPlanet deposit;
    private Planet storage1;

    @Override
    public void begin() {

    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;

        GameRules.bonesDisabled = false;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        beginGoals(4);
        goals[0] = new GoalBuildSpecificPlanet(3);
        goals[1] = new GoalProduceMinerals(9, 5);
        goals[2] = new GoalBuildSpecificPlanet(21);
        goals[3] = new GoalSacrificeUnits(3);

        // Both child links are made before endGoals is called.
        goals[1].addChild(goals[2]);
        goals[1].addChild(goals[3]);

        endGoals();
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_27_deposit", immediately());
        addShowMessageScript("lvl_27_bioreactor", onGoalCompleted(goals[1]));
        addShowMessageScript("lvl_27_altar", onGoalCompleted(goals[3]));
        appointAwardUnits(5, goals[2]);
    }


    @Override
    public void addPlanets() {
        // Type 2 spawns as a DepositPlanet; the reference is kept so setResType(1) can follow
        // immediately.
        deposit = (DepositPlanet) spawnPlanet(2, 38d, 52d);
        deposit.setResType(1);

        spawnPlanet(0, 49d, 50d);
        spawnPlanet(0, 40d, 48d);
        spawnPlanet(0, 56d, 48d);
        spawnPlanet(1, 37d, 47d);
        // Kept as a plain Planet, not cast, because addMinerals only passes it to spawnMinerals.
        storage1 = spawnPlanet(8, 47d, 47d);
        spawnPlanet(0, 47d, 54d);
        spawnPlanet(8, 60d, 49d);
        spawnPlanet(8, 59d, 47d);
        spawnPlanet(8, 54d, 51d);
    }


    @Override
    public void addUnits() {
        spawnUnits(14);
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
        // The starting pack is spawned first, then storage1 gets its extra minerals.
        spawnMinerals(storage1, 5, 9);
    }
}
