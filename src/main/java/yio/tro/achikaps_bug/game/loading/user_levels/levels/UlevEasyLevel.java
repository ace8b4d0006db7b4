/*
 * Sets up a small user level through the AbstractUserLevel hooks: constant label and key strings,
 * GameRules with electricity and enemies both off, mapSize 1, three goals, one literal map string
 * for restoreBase, and a single spawnUnits call. Among the three levels here, only this one writes
 * GameRules.enemiesEnabled.
 */
package yio.tro.achikaps_bug.game.loading.user_levels.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildPlanets;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalMakeFriends;

public class UlevEasyLevel extends AbstractUserLevel{


    @Override
    public String getAuthorName() {
        return "Juniper";
    }


    @Override
    public String getMapName() {
        return "Easy Level";
    }


    @Override
    public String getMapKey() {
        return "easy_level";
    }


    @Override
    public void setupGameRules() {
        GameRules.electricityEnabled = false;
        // Of these three levels, only this one assigns enemiesEnabled. Because GameRules is
        // static, the other two levels never write this flag.
        GameRules.enemiesEnabled = false;

        // All four wave values are zeroed, while the palace timings below still multiply out to
        // 720, 1440 and 2160.
        GameRules.firstWaveNumber = 0;
        GameRules.waveDelta = 0;
        GameRules.minWaveDelay = 0;
        GameRules.maxWaveDelay = 0;

        GameRules.palaceFirstCount = 0;
        GameRules.palaceDelta = 12*60;
        GameRules.palaceMinDelay = 24*60;
        GameRules.palaceMaxDelay = 36*60;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        // Three slots, 0 to 2, match this count. GoalMakeFriends takes no argument, unlike the
        // other two.
        beginGoals(3);
        goals[0] = new GoalBuildPlanets(16);
        goals[1] = new GoalBuildUnits(50);
        goals[2] = new GoalMakeFriends();
        endGoals();
    }


    @Override
    public void addPlanets() {
        // The layout is one literal string given unchanged to the inherited restoreBase, which
        // must receive it in exactly this form.
        restoreBase("2 2 48.7 51.7 999999 0,2 3 52.5 46.4 999999 1,31 4 97.0 99.1 ,31 5 97.9 97.3 ,31 6 95.9 97.7 ,32 7 93.6 97.7 ,33 8 95.4 94.6 ,34 9 98.9 94.8 ,31 10 93.8 96.2 ,0 0 48.9 49.3 ,0 1 52.4 48.8 ,#0 1 0,#0>1 1 1 1 1 ,1>0 0 7 ,##l 0 1-,l 1 5-1-,p 13 5-5-5-5-5-5-1-1-,p 27 1-1-1-1-1-4-4-4-,p 20 1-1-1-1-0-0-0-0-,p 21 5-5-5-5-5-5-5-5-5-,p 17 1-1-1-0-0-,p 30 13-13-13-13-13-9-9-,p 7 0-0-0-0-0-1-,p 3 1-1-1-1-1-,p 10 0-1-1-1-,p 5 0-1-1-1-,p 0 1-1-0-0-,p 6 3-1-1-1-1-1-1-,p 11 9-9-9-3-3-3-,p 35 15-15-15-1-1-13-,p 8 0-0-1-1-1-1-1-,p 9 4-1-1-1-1-1-,p 1 1-1-1-1-0-0-,p 36 1-1-1-1-1-4-3-,p 29 1-1-1-1-1-5-5-9-,p 19 1-1-1-1-1-1-0-,p 24 9-9-1-1-1-5-5-5-,p 16 5-5-5-1-1-1-1-,p 28 1-1-1-1-5-5-,p 25 9-1-1-1-1-1-1-,#3 4,4 3 5,0 6,8 7 13 10,#");
    }


    @Override
    public void addUnits() {
        // Passes 1 to the inherited spawnUnits.
        spawnUnits(1);
    }
}
