/*
 * Keeps the keys of completed user levels in a list that is filled once from the "keys" string of
 * its preferences file, when the single instance is built. isLevelCompleted checks that list.
 * onLevelCompleted appends a new key and writes the whole list back, so the stored string always
 * matches the list.
 */
package yio.tro.achikaps_bug.game.loading.user_levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.ArrayList;

/**
 * Singleton that records which user levels were completed, by map key, in libGDX Preferences.
 */
public class UserLevelProgressManager {

    private static UserLevelProgressManager instance = null;
    private static final String PREFS = "achikaps.user_levels_progress";
    ArrayList<String> keys;


    public UserLevelProgressManager() {
        keys = new ArrayList<>();
        load();
    }


    public static UserLevelProgressManager getInstance() {
        if (instance == null) {
            instance = new UserLevelProgressManager();
        }
        return instance;
    }


    private void load() {
        // Keys are stored space-separated; map keys contain no spaces.
        String[] split = getPreferences().getString("keys", "").split(" ");
        for (String key : split) {
            // An empty stored string splits into one empty piece, and doubled spaces give empty
            // pieces between keys; these are skipped.
            if (key.length() == 0) continue;
            keys.add(key);
        }
    }


    private Preferences getPreferences() {
        return Gdx.app.getPreferences(PREFS);
    }


    public boolean isLevelCompleted(String mapKey) {
        return keys.contains(mapKey);
    }


    public void onLevelCompleted(String mapKey) {
        // A duplicate key is ignored and nothing is written.
        if (isLevelCompleted(mapKey)) return;
        keys.add(mapKey);
        save();
    }


    private void save() {
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            builder.append(key).append(" ");
        }
        Preferences preferences = getPreferences();
        preferences.putString("keys", builder.toString());
        // flush writes the file now; without it the change can be lost when the app exits.
        preferences.flush();
    }
}
