/*
 * Defines one user level through the AbstractUserLevel hooks: fixed strings, GameRules values with
 * electricity off and no wave growth, the largest map size of these five levels, five goals passed
 * as one array, a layout string for restoreBase and a unit count for spawnUnits. Each hook writes
 * its own fields or calls a single helper, so none relies on another's result.
 */
package yio.tro.achikaps_bug.game.loading.user_levels.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildPlanets;
import yio.tro.achikaps_bug.game.scenario.goals.GoalKillEnemies;
import yio.tro.achikaps_bug.game.scenario.goals.GoalMakeFriends;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveMosquitoes;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveWaves;

public class UlevSurvival extends AbstractUserLevel{

    @Override
    public String getAuthorName() {
        return "Leo Marsh";
    }


    @Override
    public String getMapName() {
        return "Survival";
    }


    @Override
    public String getMapKey() {
        return "survival";
    }


    @Override
    public void setupGameRules() {
        GameRules.electricityEnabled = false;
        GameRules.firstWaveNumber = 0;
        // waveDelta is 0 while the wave delays span 2 * 3600 = 7200 to 20 * 3600 = 72000, a
        // tenfold range.
        GameRules.waveDelta = 0;
        GameRules.minWaveDelay = 2 * 60 * 60;
        GameRules.maxWaveDelay = 20 * 60 * 60;
        GameRules.palaceFirstCount = 0;
        GameRules.palaceDelta = 60 * 12;
        GameRules.palaceMinDelay = 60 * 24;
        GameRules.palaceMaxDelay = 60 * 36;
    }


    @Override
    public void setupMapSize() {
        // Size 2 is used by no other level here; the others pass 1 or 0.
        mapSize = 2;
    }


    @Override
    public void addGoals() {
        // The goals go in as one array, so unlike beginGoals and endGoals there is no separate
        // count or index range to keep in step when a goal is added.
        makeGoalsEasily(new AbstractGoal[]{
                new GoalSurviveMosquitoes(13),
                new GoalSurviveWaves(50),
                new GoalKillEnemies(100),
                new GoalBuildPlanets(23),
                new GoalMakeFriends()
        });
    }


    @Override
    public void addPlanets() {
        // Sections are split by '#': records, one pair triple, then key>values records closed by
        // '##'. After that come records starting with l or p whose values each end in '-', then a
        // section of groups of four or five numbers, and a final '#'. Each piece ends in a comma
        // so neighbouring records stay apart once the literals are joined.
        restoreBase(
                "2 4 2.0 85.8 100 0,"+
                        "34 5 5.4 88.5 ,"+
                        "32 6 5.5 91.0 ,"+
                        "34 7 8.4 90.0 ,"+
                        "33 8 7.1 90.7 ,"+
                        "32 9 7.2 89.1 ,"+
                        "31 10 5.5 90.0 ,"+
                        "2 11 0.8 92.7 300 1,"+
                        "2 12 1.9 97.9 2000 0,"+
                        "22 13 94.7 3.4 ,"+
                        "18 14 95.9 3.4 ,"+
                        "23 15 96.8 5.2 ,"+
                        "0 0 3.8 97.1 ,"+
                        "0 1 1.3 93.9 ,"+
                        "0 2 5.4 94.6 ,"+
                        "8 3 3.0 93.2 ,"+
                        "#0 1 0,"+
                        "#1>1 ," +
                        "2>1 1 1 1 1 0 0 ," +
                        "##" +
                        "l 0 1-,"+
                        "l 1 5-1-,"+
                        "p 27 1-1-1-1-1-4-4-4-,"+
                        "p 1 1-1-1-1-0-0-,"+
                        "p 30 13-13-13-13-13-9-9-,"+
                        "p 24 9-9-1-1-1-5-5-5-,"+
                        "p 28 1-1-1-1-5-5-,"+
                        "p 13 5-5-5-5-5-5-1-1-,"+
                        "p 5 0-1-1-1-,"+
                        "p 0 1-1-0-0-,"+
                        "p 20 1-1-1-1-0-0-0-0-,"+
                        "p 29 1-1-1-1-1-5-5-9-,"+
                        "p 16 5-5-5-1-1-1-1-,"+
                        "p 21 5-5-5-5-5-5-5-5-5-,"+
                        "p 25 9-1-1-1-1-1-1-,"+
                        "p 8 0-0-1-1-1-1-1-,"+
                        "p 7 0-0-0-0-0-1-,"+
                        "p 6 3-1-1-1-1-1-1-,"+
                        "p 9 4-1-1-1-1-1-,"+
                        "p 19 1-1-1-1-1-1-0-,"+
                        "p 11 9-9-9-3-3-3-,"+
                        "p 36 1-1-1-1-1-4-3-,"+
                        "p 17 1-1-1-0-0-,"+
                        "p 35 15-15-15-1-1-13-,"+
                        "p 3 1-1-1-1-1-,"+
                        "p 10 0-1-1-1-,"+
                        "#3 3 1 4,"+
                        "0 4 3 5,"+
                        "0 0 0 4 6,"+
                        "8 7 5 10,"+
                        "#"
        );
    }


    @Override
    public void addUnits() {
        // Passes 7 units, one fewer than the stronghold and survive_for_pro levels.
        spawnUnits(7);
    }
}
