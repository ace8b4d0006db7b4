/*
 * Tracks one-shot notices and flags in their own preferences file. A single lazily created
 * instance holds one boolean per notice. load reads them with per-key defaults, and save writes
 * them all back and flushes. checkOnAddedWindmill consumes one flag to queue an in-game message.
 */
package yio.tro.achikaps_bug;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.SaShowMessage;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.RcImmediately;

public class OneTimeInfo {

    public boolean syncComplete;
    public boolean aboutSandbox;
    public boolean aboutCarryWorkgroupInProduction;
    public boolean aboutPalaceAndCarryWorkgroup;
    public boolean aboutPalaceOnHardDifficulty;
    public boolean onAddedWindmillAndAmmunition;
    public boolean vodobankaRelease;


    private static OneTimeInfo instance = null;
    public static OneTimeInfo getInstance() {
        if (instance == null) {
            instance = new OneTimeInfo();
        }
        return instance;
    }


    private Preferences getPreferences() {
        return Gdx.app.getPreferences("achikaps.oneTimeInfo");
    }


    /**
     * Notice flags default to true, meaning not yet shown, while syncComplete and vodobankaRelease
     * default to false. Several fields differ from their keys (aboutSandbox is stored as
     * about_skirmish), so load and save must stay paired.
     */
    public void load() {
        Preferences preferences = getPreferences();
        syncComplete = preferences.getBoolean("sync_complete", false);
        aboutSandbox = preferences.getBoolean("about_skirmish", true);
        aboutPalaceAndCarryWorkgroup = preferences.getBoolean("about_palace_and_carry_workgroup", true);
        aboutCarryWorkgroupInProduction = preferences.getBoolean("one_time_assign_carry", true);
        aboutPalaceOnHardDifficulty = preferences.getBoolean("palace_on_hard", true);
        onAddedWindmillAndAmmunition = preferences.getBoolean("added_windmill", true);
        vodobankaRelease = preferences.getBoolean("vodobanka_release", false);
    }


    public void save() {
        Preferences preferences = getPreferences();
        preferences.putBoolean("sync_complete", syncComplete);
        preferences.putBoolean("about_skirmish", aboutSandbox);
        preferences.putBoolean("about_palace_and_carry_workgroup", aboutPalaceAndCarryWorkgroup);
        preferences.putBoolean("one_time_assign_carry", aboutCarryWorkgroupInProduction);
        preferences.putBoolean("palace_on_hard", aboutPalaceOnHardDifficulty);
        preferences.putBoolean("added_windmill", onAddedWindmillAndAmmunition);
        preferences.putBoolean("vodobanka_release", vodobankaRelease);
        preferences.flush();
    }


    /**
     * Requires load to have run; before that the flag holds Java's default false and nothing
     * happens. The flag is cleared and saved before the script is added, so the message is queued
     * at most once across sessions.
     */
    public static void checkOnAddedWindmill(Scenario scenario) {
        OneTimeInfo oneTimeInfo = getInstance();
        if (!oneTimeInfo.onAddedWindmillAndAmmunition) return;

        oneTimeInfo.onAddedWindmillAndAmmunition = false;
        oneTimeInfo.save();

        scenario.addScript(new ScriptYio(
                new SaShowMessage("on_added_windmill_and_ammunition"),
                new RcImmediately(scenario)
        ));
    }
}
