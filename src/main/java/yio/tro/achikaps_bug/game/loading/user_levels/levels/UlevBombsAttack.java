/*
 * Defines one user level through the same AbstractUserLevel overrides, with a single goal built
 * through beginGoals/goals/endGoals. setupGameRules writes shared static GameRules fields but
 * leaves enemiesEnabled unassigned, so that field keeps whatever value was last stored in it.
 */
package yio.tro.achikaps_bug.game.loading.user_levels.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps_bug.game.scenario.goals.GoalDestroyEnemyBase;

public class UlevBombsAttack extends AbstractUserLevel {

    @Override
    public String getAuthorName() {
        return "Trisk Velo";
    }


    @Override
    public String getMapName() {
        return "Bomb's attack";
    }


    @Override
    public String getMapKey() {
        return "bombs_attack";
    }


    @Override
    public void setupGameRules() {
        GameRules.electricityEnabled = false;
        // The wave timings are plain literals rather than products. The minimum delay of 2456
        // stays below the maximum of 3617.
        GameRules.firstWaveNumber = 2;
        GameRules.waveDelta = 1206;
        GameRules.minWaveDelay = 2456;
        GameRules.maxWaveDelay = 3617;
        GameRules.palaceFirstCount = 0;
        GameRules.palaceDelta = 120 * 6;
        GameRules.palaceMinDelay = 120 * 12;
        GameRules.palaceMaxDelay = 120 * 18;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        // beginGoals(1) is called before the only slot, index 0, is filled, and endGoals follows
        // it. Adding a goal means raising this count and also filling goals[1] before endGoals.
        beginGoals(1);
        goals[0] = new GoalDestroyEnemyBase();
        endGoals();
    }


    @Override
    public void addPlanets() {
        // The level content is one serialized string consumed by restoreBase, so edits must follow
        // restoreBase's format.
        restoreBase("2 11 50.7 51.2 100 0,23 12 90.8 96.1 ,18 13 91.5 93.7 ,0 0 47.3 47.6 ,3 1 50.3 48.8 ,1 2 44.1 48.6 ,5 3 44.3 46.5 ,0 4 46.5 43.4 ,6 5 43.9 44.9 ,9 6 43.1 43.0 ,0 7 47.6 38.5 ,8 8 44.4 38.0 ,10 9 50.4 39.7 ,10 10 51.1 47.2 ,#0 1 1,0 2 1,0 3 1,0 4 1,4 5 1,4 6 1,4 7 1,7 8 1,7 9 1,0 10 1,0 4 0,1 11 0,#4>2 2 1 1 1 1 1 1 1 ,7>0 0 0 0 0 0 0 0 0 ,8>3 3 3 3 3 3 3 3 3 3 3 3 3 3 3 3 ,##");
    }


    @Override
    public void addUnits() {
        // spawnUnits gets 25 here.
        spawnUnits(25);
    }

}
