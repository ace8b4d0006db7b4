/*
 * Holds the indexes of won campaign levels in a list that mirrors a space-separated string in
 * preferences. The list is loaded when the single instance is built and rewritten after every
 * change. isLevelLocked derives the lock state from that list alone, so completing a level opens
 * the one after it. resetProgress empties the list and then recreates the main menu scene.
 */
package yio.tro.achikaps_bug.game.save;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.debug.DebugFlags;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

/**
 * Singleton that stores the completed campaign levels in libGDX Preferences. A level is completed
 * once won, open when it is level 0 or follows a completed level, and locked otherwise; the
 * unlock cheat and the debug flag open every level.
 */
public class CampaignProgressManager {

    private static CampaignProgressManager instance = null;
    private static final String PREFS = "achikaps.campaign_progress";
    ArrayList<Integer> completedLevels;


    public CampaignProgressManager() {
        completedLevels = new ArrayList<>();
        load();
    }


    public static CampaignProgressManager getInstance() {
        if (instance == null) {
            instance = new CampaignProgressManager();
        }
        return instance;
    }


    private Preferences getPreferences() {
        return Gdx.app.getPreferences(PREFS);
    }


    private void load() {
        completedLevels.clear();
        // Indexes are stored space-separated, e.g. "0 1 2 5 ".
        String[] split = getPreferences().getString("completed", "").split(" ");
        for (String s : split) {
            if (s.length() == 0) continue;
            // A non-numeric entry makes Integer.valueOf throw NumberFormatException, so the stored
            // string must hold only integers and spaces.
            completedLevels.add(Integer.valueOf(s));
        }
    }


    private void save() {
        StringBuilder builder = new StringBuilder();
        for (Integer index : completedLevels) {
            builder.append(index).append(" ");
        }
        Preferences preferences = getPreferences();
        preferences.putString("completed", builder.toString());
        preferences.flush();
    }


    public boolean isLevelComplete(int index) {
        return completedLevels.contains(index);
    }


    public boolean isLevelLocked(int index) {
        if (GameRules.cheatUnlockLevels || DebugFlags.levelsUnlocked) return false;
        if (index <= 0) return false;
        if (isLevelComplete(index)) return false;
        // Example: with 0 and 1 completed, level 2 is open because 1 is done, and level 3 is
        // locked because 2 is not. A completed level stays open even if the level before it is
        // later marked as not completed.
        return !isLevelComplete(index - 1);
    }


    public boolean isAtLeastOneLevelCompleted() {
        return completedLevels.size() > 0;
    }


    public void markLevelAsCompleted(int index) {
        if (isLevelComplete(index)) return;
        completedLevels.add(index);
        save();
    }


    public void markSomeLevelsAsNotCompleted(int[] levels) {
        for (int index : levels) {
            // Boxing selects remove(Object), so the value is removed, not the element at that
            // position; a value not in the list is ignored.
            completedLevels.remove(Integer.valueOf(index));
        }
        save();
    }


    public void resetProgress() {
        completedLevels.clear();
        save();
        Scenes.mainMenu.create();
    }
}
