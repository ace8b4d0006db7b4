/*
 * Stores save-slot lists and slot metadata in libGDX Preferences and routes saving and loading to
 * the game's saver, loader and wait manager. Each preferences file named by a prefs key holds a
 * space-separated "keys" list plus "<key>:name" and "<key>:desc" entries per slot. The add, rename
 * and delete methods read that list through getSlotKeys, rewrite it, and flush after every change.
 * checkToSyncProAndFree runs its body once, guarded by a flag kept in OneTimeInfo.
 */
package yio.tro.achikaps_bug.game.save;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.StringTokenizer;

import yio.tro.achikaps_bug.OneTimeInfo;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.menu.LanguagesManager;

public class SaveSystem {

    /**
     * Name of the preferences file that holds the regular save slots; it also prefixes their
     * generated keys.
     */
    public static final String SAVE_SLOT_PREFS = "achikaps.slot_prefs";
    /**
     * Name of the preferences file that holds the editor's slots, kept separate from the regular
     * ones.
     */
    public static final String EDITOR_SLOT_PREFS = "achikaps.editor_slot_prefs";
    GameController gameController;
    public GameSaver gameSaver;
    public GameLoader gameLoader;


    public SaveSystem(GameController gameController) {
        this.gameController = gameController;
        gameSaver = new GameSaver(gameController);
        gameLoader = new GameLoader(gameController);
    }


    /**
     * Splits the stored "keys" string on spaces in stored order; a missing entry or extra spaces
     * give no empty tokens, so an empty store returns an empty list.
     */
    public ArrayList<String> getSlotKeys(String prefsKey) {
        String data = Gdx.app.getPreferences(prefsKey).getString("keys", "");
        StringTokenizer stringTokenizer = new StringTokenizer(data, " ");
        ArrayList<String> result = new ArrayList<String>();
        while (stringTokenizer.hasMoreTokens()) {
            result.add(stringTokenizer.nextToken());
        }
        return result;
    }


    /**
     * Fields with no stored value come back as empty strings, since Preferences.getString returns
     * "" when the key is absent.
     */
    public SaveSlotInfo getSlotInfo(String key, String prefsKey) {
        Preferences prefs = Gdx.app.getPreferences(prefsKey);
        SaveSlotInfo saveSlotInfo = new SaveSlotInfo();
        saveSlotInfo.name = prefs.getString(key+":name");
        saveSlotInfo.description = prefs.getString(key+":desc");
        saveSlotInfo.key = key;

        return saveSlotInfo;
    }


    /**
     * Draws random numbers from 0 to 9999 until the key is unused, e.g. prefs key
     * "achikaps.slot_prefs" and 42 give "achikaps.slot_prefs_42".
     */
    private String getKeyForNewSlot(String prefsKey) {
        String key;
        while (true) {
            int k = YioGdxGame.random.nextInt(10000);
            key = prefsKey+"_" + k;
            if (!containsKey(key, prefsKey)) break;
        }
        return key;
    }


    public boolean containsKey(String key, String prefsKey) {
        for (String k : getSlotKeys(prefsKey)) {
            if (k.equals(key)) return true;
        }

        return false;
    }


    /**
     * The new key goes in front of the list, so with stored keys "a b" and new key "c" the list
     * becomes "c a b" and the newest slot is listed first; the key is also written back into
     * saveSlotInfo.
     */
    public void addSlot(SaveSlotInfo saveSlotInfo, String prefsKey) {
        String key = getKeyForNewSlot(prefsKey);
        saveSlotInfo.key = key;
        Preferences prefs = Gdx.app.getPreferences(prefsKey);
        String data = prefs.getString("keys", "");
        prefs.putString("keys", key+" "+data);
        prefs.flush();
        editSlot(key, saveSlotInfo, prefsKey);
    }


    /**
     * getSlotInfo fills in the key, so editSlot rewrites the same entries with only the name
     * changed.
     */
    public void renameSlot(String key, String newName, String prefsKey) {
        SaveSlotInfo saveSlotInfo = getSlotInfo(key, prefsKey);
        saveSlotInfo.name = newName;
        editSlot(saveSlotInfo.key, saveSlotInfo, prefsKey);
    }


    /**
     * Rebuilds the list without the slot's key, leaving a trailing space that getSlotKeys ignores;
     * only the "keys" entry is rewritten.
     */
    public void deleteSlot(SaveSlotInfo saveSlotInfo, String prefsKey) {
        Preferences prefs = Gdx.app.getPreferences(prefsKey);
        StringBuilder newKeysBuilder = new StringBuilder();
        for (String k : getSlotKeys(prefsKey)) {
            if (!k.equals(saveSlotInfo.key)) {
                newKeysBuilder.append(k).append(" ");
            }
        }
        prefs.putString("keys", newKeysBuilder.toString());
        prefs.flush();
    }


    /**
     * Unlike addSlot, reuses the key already in saveSlotInfo instead of generating one, and places
     * it at the front of the list.
     */
    public void addNewSlotToBeginning(SaveSlotInfo saveSlotInfo, String prefsKey) {
        Preferences prefs = Gdx.app.getPreferences(prefsKey);
        String data = prefs.getString("keys", "");
        prefs.putString("keys", saveSlotInfo.key+" "+data);
        prefs.flush();
        editSlot(saveSlotInfo.key, saveSlotInfo, prefsKey);
    }


    /**
     * Writes the text from getDescription() rather than the raw description field, then flushes.
     */
    public void editSlot(String key, SaveSlotInfo saveSlotInfo, String prefsKey) {
        Preferences prefs = Gdx.app.getPreferences(prefsKey);
        prefs.putString(key+":name", saveSlotInfo.name);
        prefs.putString(key+":desc", saveSlotInfo.getDescription());
        prefs.flush();
    }


    /**
     * Saving is handed to the wait manager with the prefs key; no data is written here.
     */
    public void saveGame(String prefsKey) {
        gameController.yioGdxGame.waitManager.startSavingSlot(prefsKey);
    }


    public void loadGame(int loaderId, String prefsKey) {
        Preferences prefs = Gdx.app.getPreferences(prefsKey);
        gameLoader.loadGame(loaderId, prefs, prefsKey);
    }


    /**
     * Returns true unless the name equals a localized default mode name or contains the campaign
     * mode string.
     */
    public boolean wasSlotRenamed(String name) {
        return !(name.equals(LanguagesManager.getInstance().getString("editor_game_mode")) ||
                name.equals(LanguagesManager.getInstance().getString("game_mode_custom")) ||
                name.contains(LanguagesManager.getInstance().getString("game_mode_campaign")) ||
                name.equals(LanguagesManager.getInstance().getString("game_mode_sandbox")));
    }


    public boolean wasSlotRenamed(SaveSlotInfo saveSlotInfo) {
        return wasSlotRenamed(saveSlotInfo.name);
    }


    public void checkToSyncProAndFree() {
        OneTimeInfo oneTimeInfo = OneTimeInfo.getInstance();
        // The flag is set and saved before the loop, so the loop runs at most once even if a later
        // step throws.
        if (oneTimeInfo.syncComplete) return;

        oneTimeInfo.syncComplete = true;
        OneTimeInfo.getInstance().save();

        // touches the preferences of every stored slot
        for (String key : getSlotKeys(SAVE_SLOT_PREFS)) {
            Gdx.app.getPreferences(key);
        }
        for (String key : getSlotKeys(EDITOR_SLOT_PREFS)) {
            Gdx.app.getPreferences(key);
        }
    }
}
