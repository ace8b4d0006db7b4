/*
 * Holds one key-to-text map for the current language. The map is built when the single instance is
 * made, from the language saved by CustomLanguageLoader, and setLanguage rebuilds it. getString
 * looks keys up in that map, and getChooseListItems reads the list of selectable languages once
 * and keeps it.
 */
package yio.tro.achikaps_bug.menu;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Texts of the chosen language, read from assets/languages/<name>.txt. Keys the language lacks
 * fall back to the default language, and unknown keys come back unchanged.
 */
public class LanguagesManager {

    public static final String DEFAULT_LANGUAGE = "en_UK";
    private static LanguagesManager instance = null;
    HashMap<String, String> map;
    ArrayList<LanguageChooseItem> chooseListItems;


    private LanguagesManager() {
        map = new HashMap<>();
        chooseListItems = null;
        setLanguage(CustomLanguageLoader.getSavedLanguage());
    }


    public static LanguagesManager getInstance() {
        if (instance == null) {
            instance = new LanguagesManager();
        }
        return instance;
    }


    /**
     * The default language is read first, so the chosen one only overrides what it has.
     */
    void setLanguage(String name) {
        // Clearing first drops every text of the previous language, including keys that only that
        // language had.
        map.clear();
        loadLanguageFile(DEFAULT_LANGUAGE);
        if (!name.equals(DEFAULT_LANGUAGE)) {
            loadLanguageFile(name);
        }
    }


    /**
     * One entry per line, "key = value", split at the first " = "; other lines are skipped.
     */
    private void loadLanguageFile(String name) {
        String path = "languages/" + name + ".txt";
        // A missing file is skipped silently, so an unknown name leaves only the default texts.
        if (!Gdx.files.internal(path).exists()) return;

        String source = Gdx.files.internal(path).readString("UTF-8");
        for (String line : source.split("\r?\n")) {
            int index = line.indexOf(" = ");
            if (index < 0) continue;
            // Example: "title = Hello = world" gives key "title" and value "Hello = world"; the
            // key is trimmed and the value keeps its spaces. A later line with the same key
            // replaces the earlier text.
            map.put(line.substring(0, index).trim(), line.substring(index + 3));
        }
    }


    public String getString(String key) {
        if (key == null) return null;
        String value = map.get(key);
        // An unknown key comes back as it is, so a missing text shows its key instead of null.
        if (value == null) return key;
        return value;
    }


    /**
     * Read once from assets/languages/list.txt, one "name|title|author" per line.
     */
    public ArrayList<LanguageChooseItem> getChooseListItems() {
        if (chooseListItems != null) return chooseListItems;

        chooseListItems = new ArrayList<>();
        String source = Gdx.files.internal("languages/list.txt").readString("UTF-8");
        for (String line : source.split("\r?\n")) {
            String[] split = line.split("\\|");
            // Lines with fewer than three fields, such as blank ones, are skipped; fields after
            // the third are ignored.
            if (split.length < 3) continue;
            LanguageChooseItem item = new LanguageChooseItem();
            item.name = split[0].trim();
            item.title = split[1].trim();
            item.author = split[2].trim();
            chooseListItems.add(item);
        }
        return chooseListItems;
    }
}
