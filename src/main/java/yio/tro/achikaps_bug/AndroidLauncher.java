/*
 * Starts the game on Android: onCreate builds the libGDX configuration, reads the full-screen flag
 * from the settings preferences and passes a new YioGdxGame to initialize. The resume and pause
 * callbacks hand the activity to STApi before calling the parent class. The getPreferences
 * override serves each named preferences file from this app's private SharedPreferences. The first
 * time a name is opened, it copies that file's boolean, number and string entries from the package
 * "yio.tro.achikaps" into it. The back key is swallowed here, so the activity stays open.
 */
package yio.tro.achikaps_bug;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.sthh.utils.STApi;

import java.util.Map;

public class AndroidLauncher extends AndroidApplication {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        STApi.onCreate(this);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        Preferences preferences = getPreferences("achikaps.settings");
        // The full_screen key is the one SettingsManager.saveMoreSettings writes; it is read here
        // once, when the activity is created, and goes into the configuration handed to
        // initialize.
        config.useImmersiveMode = preferences.getBoolean("full_screen", false);

        YioGdxGame yioGdxGame = new YioGdxGame();
        YioGdxGame.platform = 0;
        initialize(yioGdxGame, config);
    }


    @Override
    protected void onResume() {
        STApi.onResume(this);
        super.onResume();
    }


    @Override
    protected void onPause() {
        STApi.onPause(this);
        super.onPause();
    }


    @Override
    public void onBackPressed() {
        // disable going back to the desktop when button pressed
    }


    @Override
    public Preferences getPreferences(String name) {
        Preferences preferences;
        try {
            Context context = getContext();
            SharedPreferences proPrefs = context.getSharedPreferences(name, 0x0);
            preferences = new AndroidPreferences(proPrefs);
            // The copied_from_free marker limits the copy to once per preferences name, because it
            // is stored in the same file and flushed together with the copied values.
            boolean alreadyCopied = preferences.getBoolean("copied_from_free", false);
            if (!alreadyCopied) {
                AndroidPreferences androidPreferences = (AndroidPreferences) preferences;
                androidPreferences.putBoolean("copied_from_free", true);
                String freePackageName = "yio.tro.achikaps";
                // createPackageContext throws NameNotFoundException when that package is not
                // installed; the catch then falls back to the parent class's preferences of the
                // same name.
                Context freePackageContext = createPackageContext(freePackageName, 0x0);
                SharedPreferences freePrefs = freePackageContext.getSharedPreferences(name, 0x0);
                Map<String, ?> mapFreeAll = freePrefs.getAll();
                for(String key : mapFreeAll.keySet()) {
                    Object pref = mapFreeAll.get(key);
                    // Each value is tested against the five types libGDX Preferences can store, so
                    // values of any other type, such as string sets, are skipped.
                    if (pref instanceof Boolean) {
                        androidPreferences.putBoolean(key, (Boolean) pref);
                    }
                    if (pref instanceof Float) {
                        androidPreferences.putFloat(key, (Float) pref);
                    }
                    if (pref instanceof Integer) {
                        androidPreferences.putInteger(key, (Integer) pref);
                    }
                    if (pref instanceof Long) {
                        androidPreferences.putLong(key, (Long) pref);
                    }
                    if (pref instanceof String) {
                        androidPreferences.putString(key, (String) pref);
                    }
                }
                androidPreferences.flush();
            }
        } catch (PackageManager.NameNotFoundException | SecurityException e) {
            e.printStackTrace();
            preferences = super.getPreferences(name);
        }
        return preferences;
    }
}
