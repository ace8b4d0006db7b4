/*
 * Remembers which editor levels were completed, keeping a list in memory and persisting it as one
 * space-separated string in libGDX preferences. The constructor loads the stored list once, and
 * each new completion rewrites and flushes the whole string.
 */
package yio.tro.achikaps_bug.game.loading.user_levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditorLevelCompletionManager {

    public static EditorLevelCompletionManager instance = null;
    private static String PREFS = "achikaps.editor_completion";
    ArrayList<String> keys;


    public EditorLevelCompletionManager() {
        keys = new ArrayList<String>();
        load();
    }


    public static EditorLevelCompletionManager getInstance() {
        if (instance == null) {
            instance = new EditorLevelCompletionManager();
        }
        return instance;
    }


    private void load() {
        Preferences preferences = getPreferences();
        // Java's split drops trailing empty pieces, so the trailing space written by save does no
        // harm: 'a b ' reads back as a and b.
        String[] split = preferences.getString("keys").split(" ");
        List<String> list = Arrays.asList(split);
        keys.addAll(list);
    }


    private Preferences getPreferences() {
        return Gdx.app.getPreferences(PREFS);
    }


    public boolean isLevelCompleted(String version) {
        return containsKey(version);
    }


    boolean containsKey(String version) {
        for (String key : keys) {
            if (key.equals(version)) return true;
        }
        return false;
    }


    public void onLevelCompleted(String version) {
        // Duplicates are ignored, so the preferences are only written when a key is new.
        if (containsKey(version)) return;
        keys.add(version);
        save();
    }


    private void save() {
        Preferences preferences = getPreferences();
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            builder.append(key).append(" ");
        }
        preferences.putString("keys", builder.toString());
        preferences.flush();
    }
}
