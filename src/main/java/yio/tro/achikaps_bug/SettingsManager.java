/*
 * Keeps player settings as public fields of a lazily created single instance and persists them in
 * the achikaps.settings preferences file, which AndroidLauncher also reads at startup. Settings
 * form two groups: the main group, saved from the settings menu scene, and the extra group, saved
 * from the more-settings scene. Each group has a load method that supplies defaults. The save
 * methods copy slider and checkbox states from the scenes into the fields, write them and flush.
 * Both save methods and loadMoreSettings notify MusicManager.
 */
package yio.tro.achikaps_bug;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class SettingsManager {

    public int graphicsQuality;
    public boolean soundEnabled;
    private static SettingsManager instance = null;
    public boolean autoButtonEnabled;
    public boolean doubleTapEnabled;
    public boolean fullScreenMode;
    public boolean coloredUnits;
    public boolean showTimer;
    public boolean problemNotifications;
    public boolean pauseInUnitsPanel;
    public boolean showSpeedControls;
    public boolean musicEnabled;
    public boolean autoSaveEnabled;
    public boolean startPaused;
    public boolean autoEndMatch;
    public boolean confirmDeletion;
    public boolean systemKeyboard;


    public static SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }


    /**
     * Scenes.settingsMenu must already exist, since its slider and checkboxes are read directly.
     * MusicManager is notified before the flush, when the fields already hold the new values.
     */
    public void saveMainSettings() {
        Preferences preferences = Gdx.app.getPreferences("achikaps.settings");

        graphicsQuality = Scenes.settingsMenu.getGraphicsSlider().getValueIndex();
        preferences.putInteger("graphics", graphicsQuality);

        soundEnabled = Scenes.settingsMenu.chkSound.isChecked();
        preferences.putBoolean("sound", soundEnabled);

        autoButtonEnabled = Scenes.settingsMenu.chkAutoButton.isChecked();
        preferences.putBoolean("auto_button", autoButtonEnabled);

        doubleTapEnabled = Scenes.settingsMenu.chkDoubleTap.isChecked();
        preferences.putBoolean("double_tap", doubleTapEnabled);

        autoSaveEnabled = Scenes.settingsMenu.chkAutoSave.isChecked();
        preferences.putBoolean("autosave", autoSaveEnabled);

        MusicManager.getInstance().onMusicStatusChanged();

        preferences.flush();
    }


    public void loadMainSettings() {
        Preferences preferences = Gdx.app.getPreferences("achikaps.settings");

        // Defaults apply when a key is missing: graphics index 1, sound and double tap on, auto
        // button and autosave off.
        graphicsQuality = preferences.getInteger("graphics", 1);
        soundEnabled = preferences.getBoolean("sound", true);
        autoButtonEnabled = preferences.getBoolean("auto_button", false);
        doubleTapEnabled = preferences.getBoolean("double_tap", true);
        autoSaveEnabled = preferences.getBoolean("autosave", false);
    }


    /**
     * Returns true only when the full-screen choice changed, e.g. false before and checked now
     * gives true, so the caller can react. coloredUnits is forced to true and never stored.
     */
    public boolean saveMoreSettings() {
        Preferences preferences = Gdx.app.getPreferences("achikaps.settings");

        boolean lastFullScreen = fullScreenMode;

        fullScreenMode = Scenes.moreSettings.chkFullScreen.isChecked();
        preferences.putBoolean("full_screen", fullScreenMode);

        coloredUnits = true;

        showTimer = Scenes.moreSettings.chkShowTimer.isChecked();
        preferences.putBoolean("show_timer", showTimer);

        problemNotifications = Scenes.moreSettings.chkProblemNotifications.isChecked();
        preferences.putBoolean("problem_notifications", problemNotifications);

        pauseInUnitsPanel = Scenes.moreSettings.chkWorkgroupsPanelPause.isChecked();
        preferences.putBoolean("pause_in_units_panel", pauseInUnitsPanel);

        showSpeedControls = Scenes.moreSettings.chkShowSpeedControls.isChecked();
        preferences.putBoolean("show_speed_controls", showSpeedControls);

        musicEnabled = Scenes.moreSettings.chkMusic.isChecked();
        preferences.putBoolean("music_enabled", musicEnabled);

        startPaused = Scenes.moreSettings.chkStartPaused.isChecked();
        preferences.putBoolean("start_paused", startPaused);

        autoEndMatch = Scenes.moreSettings.chkAutoEndMatch.isChecked();
        preferences.putBoolean("auto_end_match", autoEndMatch);

        confirmDeletion = Scenes.moreSettings.chkConfirmDeletion.isChecked();
        preferences.putBoolean("confirm_deletion", confirmDeletion);

        systemKeyboard = Scenes.moreSettings.chkSystemKeyboard.isChecked();
        preferences.putBoolean("system_keyboard", systemKeyboard);

        preferences.flush();

        MusicManager.getInstance().onMusicStatusChanged();

        return lastFullScreen != fullScreenMode;
    }


    public void loadMoreSettings() {
        Preferences preferences = Gdx.app.getPreferences("achikaps.settings");

        // full_screen defaults to false here and in AndroidLauncher, so both agree on a fresh
        // install; music also stays off unless it was stored as enabled.
        fullScreenMode = preferences.getBoolean("full_screen", false);
        coloredUnits = true;
        showTimer = preferences.getBoolean("show_timer", false);
        problemNotifications = preferences.getBoolean("problem_notifications", true);
        pauseInUnitsPanel = preferences.getBoolean("pause_in_units_panel", false);
        showSpeedControls = preferences.getBoolean("show_speed_controls", false);
        musicEnabled = preferences.getBoolean("music_enabled", false);
        startPaused = preferences.getBoolean("start_paused", false);
        autoEndMatch = preferences.getBoolean("auto_end_match", true);
        confirmDeletion = preferences.getBoolean("confirm_deletion", true);
        systemKeyboard = preferences.getBoolean("system_keyboard", true);

        MusicManager.getInstance().onMusicStatusChanged();
    }

}
