/*
 * Sets up a small campaign level: a starting angle, wave timing in GameRules, five goals, two
 * message scripts, planets placed around three starting platforms, 12 units and the starting
 * mineral pack. Each override fills a field or static setting that the Level base class reads.
 * addScripts reads goals[4], so it relies on addGoals having run first.
 */
package yio.tro.achikaps_bug.game.loading.campaign.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.campaign.Level;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildSpecificPlanet;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveWaves;

public class Level5 extends Level {


    @Override
    public void begin() {
        // The angle is kept in a field and later passed to spawnThreePlatforms in addPlanets.
        angle = 0.2;
    }


    @Override
    public void setupGameRules() {
        // The products give a maximum of 5400 and a minimum of 3600, with a step of 300 between
        // them.
        GameRules.maxWaveDelay = 90 * 60;
        GameRules.minWaveDelay = 60 * 60;
        GameRules.waveDelta = 5 * 60;
    }


    @Override
    public void setupMapSize() {
        mapSize = 0;
    }


    @Override
    public void addGoals() {
        // The array is sized by hand to exactly five entries instead of going through beginGoals,
        // but endGoals is still called once every slot is filled.
        goals = new AbstractGoal[5];
        goals[0] = new GoalBuildSpecificPlanet(1);
        goals[1] = new GoalBuildSpecificPlanet(3);
        goals[2] = new GoalBuildSpecificPlanet(5);
        goals[3] = new GoalBuildSpecificPlanet(6);
        goals[4] = new GoalSurviveWaves(5);
        endGoals();
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_5_hello", immediately());
        // The farewell message waits on the last goal, surviving five waves.
        addShowMessageScript("lvl_5_bye", onGoalCompleted(goals[4]));
    }


    @Override
    public void addPlanets() {
        // This uses the angle set in begin, so begin must run before addPlanets.
        spawnThreePlatforms(centerPoint, angle);
        spawnPlanet(2, 58, 44);

        spawnPlanet(0, 44, 41);
        spawnPlanet(0, 41, 58);
        spawnPlanet(0, 64, 52);

        spawnPlanet(10, 42, 37);
        spawnPlanet(10, 37, 61);
        spawnPlanet(10, 70, 52);
    }


    @Override
    public void addUnits() {
        spawnUnits(12);
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
    }
}
