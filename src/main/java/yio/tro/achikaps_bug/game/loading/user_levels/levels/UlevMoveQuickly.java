/*
 * Defines a user level with electricity turned off, a map given to restoreBase and 50 starting
 * units. Its two goals are capturing nine deposits and a survive-waves goal with argument 0.
 */
package yio.tro.achikaps_bug.game.loading.user_levels.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalCaptureDeposits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveWaves;

public class UlevMoveQuickly extends AbstractUserLevel{


    @Override
    public String getAuthorName() {
        return "Wanderer";
    }


    @Override
    public String getMapName() {
        return "Move quickly";
    }


    @Override
    public String getMapKey() {
        return "move_quickly";
    }


    @Override
    public void setupGameRules() {
        // This is the only level of the four that sets electricityEnabled to false.
        GameRules.electricityEnabled = false;
        GameRules.firstWaveNumber = 45;
        // waveDelta 652 is small next to the delay range of 7200 to 18000, whose upper bound is
        // 2.5 times the lower.
        GameRules.waveDelta = 652;
        GameRules.minWaveDelay = 7200;
        GameRules.maxWaveDelay = 18000;
        GameRules.palaceFirstCount = 0;
        GameRules.palaceDelta = 720;
        // Both palace delays are multiples of palaceDelta 720: 1440 is twice it and 2160 is three
        // times it.
        GameRules.palaceMinDelay = 1440;
        GameRules.palaceMaxDelay = 2160;
    }


    @Override
    public void setupMapSize() {
        // This is the same mapSize of 1 that the builder level sets.
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        // GoalSurviveWaves receives 0. What that count means is settled inside the goal class.
        makeGoalsEasily(new AbstractGoal[]{
            new GoalCaptureDeposits(9),
            new GoalSurviveWaves(0)
        });
    }


    @Override
    public void addPlanets() {
        // The concatenation only splits the map literal across lines, and the pieces join into a
        // single value for restoreBase.
        restoreBase("2 9 56.9 48.5 10 0,2 10 53.2 58.4 75 0,2 11 80.4 34.7 75 0,2 12 82.0 37.2 75 0,2 13 47.8 31.1 75 0,2 14 36.4 42.3 75 0," +
            "2 15 35.2 54.7 75 0,2 16 56.4 57.4 50 0,2 17 58.8 39.0 50 0," +
            "0 0 48.6 42.9 ,0 1 43.4 46.4 ,0 2 48.9 50.0 ,0 3 52.6 46.1 ,1 4 47.1 46.2 ,3 5 55.4 47.5 ,7 6 51.2 49.9 ,7 7 47.0 50.6 ,7 8 49.2 46.5 ," +
            "#0 1 0,1 2 0,2 3 0,3 0 0,1 4 0,3 5 0,2 6 0,2 7 0,3 8 0,5 9 0," +
            "###" +
            "l 0 1-,l 1 5-1-,p 8 0-0-1-1-1-1-1-,p 7 0-0-0-0-0-1-,p 24 9-9-1-1-1-5-5-5-,p 0 1-1-0-0-,p 5 0-1-1-1-,p 10 0-1-1-1-,p 28 1-1-1-1-5-5-,p 30 13-13-13-13-13-9-9-,p 6 3-1-1-1-1-1-1-,p 11 9-9-9-3-3-3-,p 17 1-1-1-0-0-,p 36 1-1-1-1-1-4-3-,p 19 1-1-1-1-1-1-0-,p 13 5-5-5-5-5-5-1-1-,p 35 15-15-15-1-1-13-,p 16 5-5-5-1-1-1-1-,p 21 5-5-5-5-5-5-5-5-5-,p 25 9-1-1-1-1-1-1-,p 29 1-1-1-1-1-5-5-9-,p 1 1-1-1-1-0-0-,p 3 1-1-1-1-1-,p 20 1-1-1-1-0-0-0-0-,p 9 4-1-1-1-1-1-,p 27 1-1-1-1-1-4-4-4-,#3 3 1 4,0 4 3 5,0 0 0 0 4 6,8 7 5 10,#");
    }


    @Override
    public void addUnits() {
        spawnUnits(50);
    }
}
