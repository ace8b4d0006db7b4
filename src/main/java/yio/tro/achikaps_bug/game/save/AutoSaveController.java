/*
 * Periodically saves the running game into a fixed "autosave" slot and records that slot in the
 * slot list kept under "achikaps.slot_prefs". A caller polls checkToSave, which saves once more
 * than two minutes have passed since the timer was last reset, while forceSave saves at once. The
 * constructor starts the timer, and both save paths restart it afterwards. Saving is skipped while
 * the game mode is 3.
 */
package yio.tro.achikaps_bug.game.save;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class AutoSaveController {

    GameController gameController;
    SaveSystem saveSystem;
    long lastAutoSaveTime;
    /**
     * 2 * 60 * 1000 = 120000 milliseconds, i.e. two minutes.
     */
    private static final int autoSaveDelay = 2 * 60 * 1000;  // in millis


    public AutoSaveController(GameController gameController) {
        this.gameController = gameController;
        saveSystem = gameController.yioGdxGame.getSaveSystem();
        resetAutoSaveTime();
    }


    public void resetAutoSaveTime() {
        lastAutoSaveTime = System.currentTimeMillis();
    }


    public void checkToSave() {
        long systemMillis = System.currentTimeMillis();
        // The comparison is strict, so at exactly 120000 ms no save happens yet. The timer is
        // reset even when save returns early for mode 3.
        if (systemMillis - lastAutoSaveTime > autoSaveDelay) {
            save();
            resetAutoSaveTime();
        }
    }


    private void save() {
        if (gameController.gameMode == 3) {
            return;
        }

        System.out.println("executing autosave");

        String key = "autosave";
        String name = LanguagesManager.getInstance().getString("auto_save_slot");

        Scenes.notification.show(name, true);

        saveSystem.saveGame(key);

        SaveSlotInfo saveSlotInfo = new SaveSlotInfo();
        saveSlotInfo.key = key;
        saveSlotInfo.name = name;
        saveSlotInfo.description = Yio.getDate();

        // The slot entry is added at the front only on the first autosave. Later autosaves update
        // the same entry with a new date, so repeated saves do not add duplicate entries.
        if (!saveSystem.containsKey(key, "achikaps.slot_prefs")) {
            saveSystem.addNewSlotToBeginning(saveSlotInfo, "achikaps.slot_prefs");
        } else {
            saveSystem.editSlot(key, saveSlotInfo, "achikaps.slot_prefs");
        }
    }


    public void forceSave() {
        save();
        resetAutoSaveTime();
    }
}
