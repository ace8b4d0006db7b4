/*
 * Defines one user level by overriding the AbstractUserLevel hooks. It supplies a credit string
 * and naming strings, writes wave and palace timing into static GameRules fields, sets map size 1,
 * builds four ordered goals, hands a serialized map to restoreBase and spawns 15 units. Because
 * the GameRules fields are static, the values set here stay shared after setup returns.
 */
package yio.tro.achikaps_bug.game.loading.user_levels.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps_bug.game.scenario.goals.GoalCaptureDeposits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveWaves;

public class LevelCalledLimitedMetal extends AbstractUserLevel{

    @Override
    public String getAuthorName() {
        return "Marco Vellani";
    }


    @Override
    public String getMapKey() {
        return "limited_metal";
    }


    @Override
    public String getMapName() {
        return "Limited Metal";
    }


    @Override
    public void setupGameRules() {
        // These are static fields, so each write replaces the value left by any earlier level; the
        // wave delays span 3644 to 5444, a window 1800 wide.
        GameRules.electricityEnabled = true;
        GameRules.firstWaveNumber = 0;
        GameRules.waveDelta = 3600;
        GameRules.minWaveDelay = 3644;
        GameRules.maxWaveDelay = 5444;

        GameRules.palaceFirstCount = 0;
        GameRules.palaceDelta = 16 * 45;
        // Palace delays run from 2148 to 3611, a window 1463 wide, while 16 * 45 above gives a
        // palace delta of 720.
        GameRules.palaceMinDelay = 2148;
        GameRules.palaceMaxDelay = 3611;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        // Keep the count given to beginGoals equal to the slots filled below, indices 0 to 3,
        // before endGoals closes the list.
        beginGoals(4);
        goals[0] = new GoalSacrificeMinerals(9, 18);
        goals[1] = new GoalCaptureDeposits(6);
        goals[2] = new GoalSacrificeMinerals(5, 40);
        goals[3] = new GoalSurviveWaves(12);
        endGoals();
    }


    @Override
    public void addPlanets() {
        restoreBase("14 8 91.3 78.1 17,14 9 21.8 11.7 19,14 10 15.9 91.1 20,14 11 61.0 83.1 14,14 12 59.7 25.3 31,14 13 22.0 53.1 28,14 14 75.6 52.6 17,14 15 38.3 48.7 0,2 16 89.4 63.9 50 0,2 17 30.2 77.1 50 0,2 18 92.1 4.0 10 1,2 19 83.2 93.0 50 0,2 20 18.9 23.5 75 0,2 21 52.6 8.1 75 0,2 22 48.2 94.4 50 0,2 23 96.6 23.5 50 0,2 24 54.3 44.2 200 0,11 0 50.5 59.1 ,0 1 54.4 54.6 ,0 2 52.9 63.3 ,0 3 61.4 68.2 ,0 4 56.9 47.4 ,17 5 62.3 68.5 ,13 6 59.5 59.5 ,17 7 53.7 54.1 ,#1 7 0,1 0 1,2 0 1,3 2 1,1 4 1,3 5 0,6 2 1,1 6 1,#1>3 10 1 1 1 1 1 ,2>4 10 0 0 ,3>7 7 10 5 ,4>10 5 ,6>5 ,##");
    }


    @Override
    public void addUnits() {
        spawnUnits(15);
    }
}
