/*
 * Runs a slot save or load as a small state machine driven by repeated move calls. startSavingSlot
 * or startLoadingSlot sets the process and resets step to 0. Each move then runs one step and
 * advances: step 0 shows a wait label, step 1 does the work, and step 2 hides the label. After
 * that, the step passes LAST_STEP and the manager stops. So the label is shown on one call and the
 * save or load happens on a later one.
 */
package yio.tro.achikaps_bug.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.HashMap;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.loading.LoadingParameters;
import yio.tro.achikaps_bug.game.save.GameLoader;
import yio.tro.achikaps_bug.game.save.GameSaver;
import yio.tro.achikaps_bug.game.save.SaveSystem;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.elements.WaitLabel;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class WaitManager {

    public static final int PROCESS_LOAD = 1;
    public static final int PROCESS_SAVE = 2;

    public static final int LAST_STEP = 2;
    YioGdxGame yioGdxGame;
    /**
     * Load type handed on to the game loader; only startLoadingSlot sets it.
     */
    int type;
    Preferences preferences;
    /**
     * Starts at -1, which matches no case in move, so nothing happens until a start method sets
     * it.
     */
    int processType;
    LoadingParameters parameters;
    boolean active;
    int step;
    private WaitLabel waitLabel;
    String prefsName;


    public WaitManager(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
        processType = -1;
        parameters = null;
        active = false;
        step = -1;
        waitLabel = null;
    }


    public void startLoadingSlot(int type, Preferences preferences, String prefsName) {
        processType = PROCESS_LOAD;
        this.type = type;
        this.preferences = preferences;
        this.prefsName = prefsName;
        active = true;
        step = 0;
    }


    public void startSavingSlot(String prefsName) {
        processType = PROCESS_SAVE;
        this.prefsName = prefsName;
        active = true;
        step = 0;
    }


    public void move() {
        if (!active) return;

        switch (processType) {
            case PROCESS_LOAD:
                processLoadSlot();
                break;
            case PROCESS_SAVE:
                processSave();
                break;
        }

        // The step advances after every active move, so each phase runs exactly once.
        moveStep();
    }


    private void processSave() {
        switch (step) {
            case 0:
                showWaitLabel("saving");
                break;
            case 1:
                performSaving();
                break;
            case 2:
                hideWaitLabel();
                break;
        }
    }


    private void performSaving() {
        SaveSystem saveSystem = yioGdxGame.getSaveSystem();
        GameSaver gameSaver = saveSystem.gameSaver;
        Preferences preferences = Gdx.app.getPreferences(prefsName);
        gameSaver.saveGame(preferences);
    }


    private void processLoadSlot() {
        switch (step) {
            case 0:
                showWaitLabel("loading");
                break;
            case 1:
                try {
                    performLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                    Scenes.exceptionReport.createReport(e);
                }
                break;
            case 2:
                hideWaitLabel();
                break;
        }
    }


    public void showWaitLabel(String title) {
        checkToCreateWaitLabel();
        waitLabel.setTitle(title);
        waitLabel.appear();
        // The label is removed before being added again, so one freshly created and added by
        // checkToCreateWaitLabel is not added a second time.
        yioGdxGame.menuControllerYio.removeElementFromScene(waitLabel);
        yioGdxGame.menuControllerYio.addElementToScene(waitLabel);
    }


    /**
     * Builds the label lazily on first use and keeps it for later runs.
     */
    private void checkToCreateWaitLabel() {
        if (waitLabel == null) {
            MenuControllerYio menuControllerYio = yioGdxGame.menuControllerYio;
            waitLabel = new WaitLabel(-1, menuControllerYio);
            waitLabel.setSize(0.65, 0.04);
            waitLabel.centerPosition();
            menuControllerYio.addElementToScene(waitLabel);
        }
    }


    /**
     * Collects save entries by following references from key "0". A null value marks a key not
     * read yet. Each pass reads every such key from the preferences, and GameLoader.parseValue
     * lists the keys that value refers to. Those keys are added as null for the next pass. When a
     * pass finds no null value, every referenced entry has been read, and the whole map goes to
     * the loader.
     */
    private void performLoading() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("0", null);
        ArrayList<String> tempKeyList = new ArrayList<>();
        String currentValue;
        boolean go = true;
        while (go) {
            go = false;
            tempKeyList.clear();
            for (String key : hashMap.keySet()) {
                currentValue = hashMap.get(key);
                if (currentValue == null) {
                    go = true;
                    currentValue = preferences.getString(key);
                    hashMap.put(key, currentValue);
                    GameLoader.parseValue(tempKeyList, currentValue);
                }
            }
            for (String key : tempKeyList) {
                hashMap.put(key, null);
            }
        }
        yioGdxGame.getSaveSystem().gameLoader.loadGameFromHashMap(type, prefsName, hashMap);
    }


    private void hideWaitLabel() {
        waitLabel.destroy();
    }


    private void moveStep() {
        step++;

        if (step > LAST_STEP) {
            stop();
        }
    }


    private void stop() {
        active = false;
        step = -1;
    }
}
