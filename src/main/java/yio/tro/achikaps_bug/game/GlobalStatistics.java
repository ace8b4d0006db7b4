/*
 * Keeps lifetime totals in static fields and stores them in the "global_statistics" preferences.
 * initialize decides between a first run and loading saved values. The add and decrease methods,
 * mostly fed by MatchStatistics, change the values only in memory until save writes and flushes
 * them.
 */
package yio.tro.achikaps_bug.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GlobalStatistics {

    public static long gamesWon;
    public static long totalGameTime;
    public static long totalEnemiesKilled;
    public static long totalWavesSurvived;
    public static long totalUnitsDied;
    public static long totalRealTime;


    public static void defaultValues() {
        gamesWon = 0;
        totalGameTime = 0;
        totalEnemiesKilled = 0;
        totalWavesSurvived = 0;
        totalUnitsDied = 0;
        totalRealTime = 0;
    }


    public static void initialize() {
        Preferences prefs = Gdx.app.getPreferences("global_statistics");
        // A missing key defaults to true, so an empty preferences store counts as a first run.
        boolean first_time = prefs.getBoolean("first_time", true);

        if (first_time) {
            prefs.putBoolean("first_time", false);
            defaultValues();
            // Only the first_time flag is written here; the zeroed counters reach storage on the
            // next save.
            prefs.flush();
        } else {
            load();
        }
    }


    public static void save() {
        Preferences prefs = Gdx.app.getPreferences("global_statistics");
        prefs.putLong("gamesWon", gamesWon);
        prefs.putLong("totalGameTime", totalGameTime);
        prefs.putLong("totalEnemiesKilled", totalEnemiesKilled);
        prefs.putLong("totalWavesSurvived", totalWavesSurvived);
        prefs.putLong("totalUnitsDied", totalUnitsDied);
        prefs.putLong("totalRealTime", totalRealTime);
        prefs.flush();
    }


    public static void load() {
        Preferences prefs = Gdx.app.getPreferences("global_statistics");

        // libGDX getLong returns 0 for a missing key, so a store without saved counters loads as
        // zeros.
        gamesWon = prefs.getLong("gamesWon");
        totalGameTime = prefs.getLong("totalGameTime");
        totalEnemiesKilled = prefs.getLong("totalEnemiesKilled");
        totalWavesSurvived = prefs.getLong("totalWavesSurvived");
        totalUnitsDied = prefs.getLong("totalUnitsDied");
        totalRealTime = prefs.getLong("totalRealTime");
    }


    public static void onGameWon() {
        gamesWon++;
    }


    public static void addGameTime(long gameTime) {
        totalGameTime += gameTime;
    }


    public static void addEnemiesKilled(long enemiesKilled) {
        totalEnemiesKilled += enemiesKilled;
    }


    public static void addWavesSurvived(long wavesSurvived) {
        totalWavesSurvived += wavesSurvived;
    }


    public static void decreaseWavesSurvived(long value) {
        // Takes back waves credited earlier through addWavesSurvived, in step with
        // MatchStatistics.decreaseWavesSurvived.
        totalWavesSurvived -= value;
    }


    public static void addUnitsDied(long unitsDied) {
        totalUnitsDied += unitsDied;
    }


    public static void addRealTime(long realTime) {
        // Each MatchStatistics.move call adds 1 here, so the unit is calls of move.
        totalRealTime += realTime;
    }
}
