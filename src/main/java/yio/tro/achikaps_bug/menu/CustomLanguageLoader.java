/*
 * Reads and writes the language name in its own preferences file; getSavedLanguage returns
 * DEFAULT_LANGUAGE when nothing is stored.
 */
package yio.tro.achikaps_bug.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Keeps the chosen language in the preferences file "achikaps.language", so it is loaded again at
 * the next start.
 */
public class CustomLanguageLoader {

    public static final String PREFS_NAME = "achikaps.language";
    public static final String KEY = "language";


    private static Preferences getPreferences() {
        return Gdx.app.getPreferences(PREFS_NAME);
    }


    public static String getSavedLanguage() {
        return getPreferences().getString(KEY, LanguagesManager.DEFAULT_LANGUAGE);
    }


    public static void setAndSaveLanguage(String name) {
        Preferences preferences = getPreferences();
        preferences.putString(KEY, name);
        // The name is stored and flushed before LanguagesManager reloads its texts, so the next
        // start reads the same language.
        preferences.flush();
        LanguagesManager.getInstance().setLanguage(name);
    }
}
