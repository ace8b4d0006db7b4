/*
 * Sets up one user level by overriding the AbstractUserLevel hooks: fixed name, key and author
 * strings, static GameRules values, a map size, six goals, a packed map layout passed to
 * restoreBase, and a unit count passed to spawnUnits. Each hook only writes state or calls an
 * inherited helper, and none reads what another produced, so the order they run in is decided by
 * their caller, not here. The rule values go into static fields of GameRules, so they belong to
 * that class rather than to this level object.
 */
package yio.tro.achikaps_bug.game.loading.user_levels.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildPlanets;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalCaptureDeposits;
import yio.tro.achikaps_bug.game.scenario.goals.GoalDestroyEnemyBase;
import yio.tro.achikaps_bug.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveWaves;

public class UlevStayOnTask extends AbstractUserLevel{

    @Override
    public String getAuthorName() {
        return "Oliver Brandt";
    }


    @Override
    public String getMapName() {
        return "Stay on task";
    }


    @Override
    public String getMapKey() {
        // The key is the map name in lower case with the space turned into underscores, and it
        // differs from the keys of the other levels in this package.
        return "stay_on_task";
    }


    @Override
    public void setupGameRules() {
        // The wave values are built from 60 with small offsets: waveDelta is 3600, minWaveDelay is
        // 3600 + 44 = 3644 and maxWaveDelay is 10800 - 33 = 10767, so the minimum stays below the
        // maximum.
        GameRules.electricityEnabled = true;
        GameRules.firstWaveNumber = 3;
        GameRules.waveDelta = 60 * 60;
        GameRules.minWaveDelay = 60 * 60 + 44;
        GameRules.maxWaveDelay = 180 * 60 - 33;
        GameRules.palaceFirstCount = 5;
        // The palace values follow the same pattern without offsets: palaceDelta is 3600,
        // palaceMinDelay is 7200 and palaceMaxDelay is 10800, again with the minimum below the
        // maximum.
        GameRules.palaceDelta = 60 * 60;
        GameRules.palaceMinDelay = 60 * 120;
        GameRules.palaceMaxDelay = 60 * 180;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        // The six slots filled below, indices 0 to 5, line up with the count given here, so adding
        // or dropping a goal means changing this count as well, and endGoals runs only after the
        // last slot is set.
        beginGoals(6);

        goals[0] = new GoalBuildUnits(24);
        goals[1] = new GoalCaptureDeposits(2);
        goals[2] = new GoalDestroyEnemyBase();
        goals[3] = new GoalDiscoverMonuments(3);
        goals[4] = new GoalBuildPlanets(20);
        goals[5] = new GoalSurviveWaves(2);

        endGoals();
    }


    @Override
    public void addPlanets() {
        // The layout is one string joined from many literals, so the comma that ends each piece is
        // what keeps records apart; a piece without it would merge into the next record. A '#'
        // starts each new section, fields inside a record are split by spaces, records in the
        // later sections take the form key>values, and the string ends with a lone '#'.
        restoreBase(
                "2 13 54.3 47.5 1000 0," +
                        "2 14 12.9 68.4 1000 0," +
                        "2 15 15.7 71.6 500 0," +
                        "2 16 53.4 45.5 1000 0," +
                        "2 17 31.9 37.5 100 1," +

                        "14 18 72.7 32.0 5," +
                        "14 19 71.9 30.6 5," +
                        "14 20 68.5 28.3 5," +
                        "14 21 43.3 23.6 5," +
                        "14 22 44.8 22.8 20," +
                        "14 23 46.9 28.4 1," +
                        "14 24 53.2 25.3 5," +

                        "23 25 96.6 97.2 ," +
                        "14 26 54.1 16.0 2," +
                        "14 27 86.8 28.1 23," +
                        "14 28 54.6 17.4 14," +
                        "14 29 89.7 37.5 17," +

                        "2 30 18.6 18.1 25000 0," +
                        "2 31 71.3 86.4 5000 0," +
                        "14 32 98.0 37.6 0," +
                        "14 33 74.4 24.5 21," +
                        "14 34 46.8 39.1 5," +
                        "14 35 68.3 65.1 16," +
                        "14 36 81.5 91.5 12," +
                        "33 37 10.0 6.1 ," +
                        "14 38 97.2 43.1 18," +
                        "14 39 91.6 42.4 11," +
                        "14 40 83.0 39.5 24," +
                        "14 41 77.9 36.6 26," +
                        "14 42 68.6 30.5 5," +
                        "14 43 68.6 19.1 16," +
                        "14 44 69.6 31.6 5," +
                        "14 45 72.3 33.2 5," +
                        "14 46 68.7 26.5 5," +
                        "14 47 70.0 27.6 5," +
                        "14 48 66.0 8.1 20," +
                        "14 49 48.6 9.9 8," +

                        "0 0 48.9 47.4 ," +
                        "0 1 48.6 52.4 ," +
                        "12 2 44.6 32.9 ," +
                        "12 3 79.2 73.1 ," +
                        "12 4 9.9 88.9 ," +
                        "12 5 57.7 10.9 ," +
                        "12 6 91.6 47.4 ," +
                        "0 7 9.5 47.3 ," +
                        "8 8 6.6 46.2 ," +
                        "17 9 49.3 52.0 ," +
                        "0 10 45.4 30.4 ," +
                        "0 11 90.7 73.5 ," +
                        "0 12 57.8 79.2 ," +
                        "#1 0 1," +
                        "1 9 0," +
                        "#0>1 1 1 1 1 1 1 1 0 ," +
                        "1>0 0 0 7 7 ," +
                        "7>1 ," +
                        "8>10 10 10 10 10 10 10 10 10 10 10 10 10 10 10 10 10 ," +
                        "10>1 1 1 7 7 5 5 5 1 ," +
                        "11>10 10 10 10 10 ," +
                        "12>10 10 10 ," +
                        "#4 1.4 99.6," +
                        "#");
    }


    @Override
    public void addUnits() {
        spawnUnits(4);
    }
}
