/*
 * Checks the Android shell around the game: immersive mode and the back key in the launcher, a
 * single copy of preferences from the free edition's package, pause and resume, button sounds and
 * their 30 ms gap, music following its check, level packs reopening levels once, keys pressing
 * visible buttons, and both the system and the in-game keyboards. Menus.freshProcess runs before
 * and after every test, so each one starts as a new process would. Preferences are written through
 * TestGame.prefs before TestGame.start, because the game reads them at start-up, and private
 * fields are read with ReflectionHelpers.
 */
package yio.tro.achikaps_bug.menus;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.SoundPool;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Collections;
import java.util.List;

import yio.tro.achikaps_bug.MusicManager;
import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.SoundManagerYio;
import yio.tro.achikaps_bug.TestGame;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.save.CampaignProgressManager;
import yio.tro.achikaps_bug.menu.elements.keyboard.KeyboardElement;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    /**
     * Package name of the free edition whose preferences are copied.
     */
    static final String FREE = "yio.tro.achikaps";
    /**
     * Id of the button, on the screen opened by the T key, that calls the keyboard.
     */
    static final int KB_BUTTON = 731253761;


    @Before
    @After
    public void freshProcess() {
        Menus.freshProcess();
    }


    @Test
    public void launcherReadsFullScreenAndKeepsTheBackKey() {
        TestGame windowed = TestGame.start();
        // The launcher's field is private, so it is read by reflection: off by default, on when
        // full_screen is saved as true.
        assertFalse((Boolean) ReflectionHelpers.getField(windowed.phone.activity, "useImmersiveMode"));

        TestGame.prefs("achikaps.settings").edit().putBoolean("full_screen", true).commit();
        TestGame t = TestGame.start();
        assertTrue((Boolean) ReflectionHelpers.getField(t.phone.activity, "useImmersiveMode"));
        assertEquals(0, YioGdxGame.platform);
        t.phone.activity.onBackPressed();
        // Back reaches the game and does not finish the activity.
        assertFalse(t.phone.activity.isFinishing());
    }


    /**
     * Registers a package named FREE with Robolectric's package manager, with its data directory
     * beside this app's so its preferences are separate files, and returns a Context for it; any
     * failure to create the context fails the test.
     */
    static Context installFreeEdition() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = FREE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = FREE;
        info.applicationInfo.dataDir = new File(app.getDataDir().getParentFile(), FREE).getAbsolutePath();
        shadowOf(app.getPackageManager()).installPackage(info);
        try {
            return app.createPackageContext(FREE, 0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }


    @Test
    public void preferencesAreCopiedFromTheFreeEdition() {
        Context free = installFreeEdition();
        // Writes one value of each preference type; the checks below expect every type except the
        // string set to be copied.
        free.getSharedPreferences("achikaps.settings", 0).edit().putBoolean("sound", false).putInt("graphics", 0)
                .putLong("since", 5L).putFloat("volume", 0.5f).putString("note", "x")
                .putStringSet("set", Collections.singleton("y")).commit();
        free.getSharedPreferences("achikaps.campaign_progress", 0).edit().putString("completed", "0 1 ").commit();
        free.getSharedPreferences("achikaps.slot_prefs", 0).edit().putString("keys", "slot7 ").commit();
        free.getSharedPreferences("slot7", 0).edit().putString("level", "saved match").commit();
        assertFalse(TestGame.prefs("achikaps.settings").contains("sound"));

        TestGame t = TestGame.start();
        SharedPreferences settings = TestGame.prefs("achikaps.settings");
        assertTrue(settings.getBoolean("copied_from_free", false));
        assertFalse(settings.getBoolean("sound", true));
        assertEquals(5L, settings.getLong("since", 0));
        assertEquals(0.5f, settings.getFloat("volume", 0), 0);
        assertEquals("x", settings.getString("note", null));
        // The string set is the one value that is not copied.
        assertFalse(settings.contains("set"));
        assertFalse(SettingsManager.getInstance().soundEnabled);
        // the saves are copied once at the first start, though nothing opens them yet
        assertEquals("saved match", TestGame.prefs("slot7").getString("level", null));
        // the copied progress: play opens the mode chooser instead of level 0
        t.tapButton(3);
        // The copied progress means a level is done, so play opens the mode chooser.
        assertTrue(t.shown(71));

        // copied once: later changes in the free edition stay there
        free.getSharedPreferences("achikaps.settings", 0).edit().putBoolean("sound", true).commit();
        // The second start sees copied_from_free and does not copy again.
        TestGame.start();
        assertFalse(TestGame.prefs("achikaps.settings").getBoolean("sound", true));
    }


    @Test
    public void withoutTheFreeEditionTheCopyIsTriedAgainLater() {
        TestGame t = TestGame.start();
        assertTrue(t.shown(3));
        assertTrue(SettingsManager.getInstance().soundEnabled);
        // Without the free edition the flag stays unset, so the next start tries the copy again.
        assertFalse(TestGame.prefs("achikaps.settings").contains("copied_from_free"));

        installFreeEdition().getSharedPreferences("achikaps.settings", 0).edit().putBoolean("sound", false).commit();
        TestGame.start();
        assertTrue(TestGame.prefs("achikaps.settings").getBoolean("copied_from_free", false));
        assertFalse(SettingsManager.getInstance().soundEnabled);
    }


    @Test
    public void pauseAndResumeKeepTheMenuWorking() {
        TestGame t = TestGame.start();
        t.game.pause();
        t.game.resume();
        // After resume the button has either a frame buffer or a texture region to draw with.
        assertTrue(t.button(4).frameBuffer != null || t.button(4).textureRegion != null);
        t.tapButton(4);
        assertTrue(t.shown(90));
    }


    @SuppressWarnings("unchecked")
    static int soundsPlayed() {
        // The SoundPool inside Gdx.audio is private; Robolectric's shadow records each play, and
        // that record's size is the count.
        SoundPool pool = ReflectionHelpers.getField(Gdx.audio, "soundPool");
        List<Object> played = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
        return played.size();
    }


    @Test
    public void buttonsSoundUnlessSoundIsOff() {
        TestGame t = TestGame.start();
        int before = soundsPlayed();
        t.tapButton(4);
        assertEquals(before + 1, soundsPlayed());
        // two sounds within 30 ms: only the first plays
        sleep(40);
        // 40 ms after the button sound, coin plays, while build, played within 30 ms of it, is
        // dropped; after another 40 ms build plays.
        SoundManagerYio.playSound(SoundManagerYio.coin);
        SoundManagerYio.playSound(SoundManagerYio.build);
        assertEquals(before + 2, soundsPlayed());
        sleep(40);
        SoundManagerYio.playSound(SoundManagerYio.build);
        assertEquals(before + 3, soundsPlayed());

        // One tap on the settings check turns sound off; after that, neither a button tap nor a
        // key press plays a sound.
        t.tap(SettingsTest.check(t, 93));
        t.tapButton(90);
        before = soundsPlayed();
        t.tapButton(4);
        t.key(4);
        assertEquals(before, soundsPlayed());
    }


    static Music music() {
        // The manager's current Music is private, so it is read by reflection.
        return ReflectionHelpers.getField(MusicManager.getInstance(), "music");
    }


    @Test
    public void musicFollowsItsCheck() {
        TestGame t = TestGame.start();
        t.tapButton(4);
        t.tapButton(97);
        // Each tap toggles the check; after three taps music is on, and that setting is saved.
        t.tap(SettingsTest.check(t, 31833));
        assertTrue(music().isPlaying());
        t.tap(SettingsTest.check(t, 31833));
        assertFalse(music().isPlaying());
        t.tap(SettingsTest.check(t, 31833));
        t.tapButton(410);
        Music first = music();

        // a later start in the same process plays it again from the setting, with its own audio
        TestGame.start();
        // The next start makes a new Music object and plays it, because the saved setting is on.
        assertNotSame(first, music());
        assertTrue(music().isPlaying());
    }


    /** Lets ms of the phone's clock pass, the clock that the game reads. */
    static void sleep(long ms) {
        // Idling the main looper for ms moves Robolectric's clock forward by that much.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }


    @Test
    public void levelPacksReopenTheirLevelsOnce() {
        // Progress is stored as space-separated level numbers; start reopens 34 and 31 and keeps
        // 33.
        TestGame.prefs("achikaps.campaign_progress").edit().putString("completed", "33 34 31 ").commit();
        TestGame t = TestGame.start();
        CampaignProgressManager progress = CampaignProgressManager.getInstance();
        assertFalse(progress.isLevelComplete(34));
        assertFalse(progress.isLevelComplete(31));
        assertTrue(progress.isLevelComplete(33));
        assertTrue(t.shown(1560));
        assertEquals("New levels added", t.button(1560).getText().get(0));
        // the toast goes away by itself after 2.5 s
        sleep(2600);
        // 2600 ms is past the 2.5 s limit, and the frames let the toast finish hiding.
        t.frames(40);
        assertFalse(t.button(1560).isVisible());

        // Level 34 is marked done again, and the next start neither reopens it nor shows the
        // toast, so the reopening happens only once.
        progress.markLevelAsCompleted(34);
        TestGame again = TestGame.start();
        assertTrue(CampaignProgressManager.getInstance().isLevelComplete(34));
        assertNull(again.button(1560));
    }


    @Test
    public void keysPressTheVisibleButtons() {
        TestGame t = TestGame.start();
        t.tapButton(4);
        // enter has nothing to press in the settings
        t.key(Input.Keys.ENTER);
        assertTrue(t.shown(90));
        // the other back key that OnKeyReactions knows
        t.key(131);
        assertTrue(t.shown(3));
        t.key(Input.Keys.ENTER);
        t.frames(40);
        // no level done yet: play starts level 0, its greeting waits for OK
        assertEquals(0, t.game.gameController.currentLevelIndex);
        assertTrue(t.shown(201));
        // The first space closes the greeting and leaves the speed at 1; the second one drops it
        // to 0.
        t.key(Input.Keys.SPACE);
        assertFalse(t.shown(201));
        assertEquals(1, t.game.gameController.speedManager.getSpeed());
        t.key(Input.Keys.SPACE);
        assertEquals(0, t.game.gameController.speedManager.getSpeed());
    }


    @Test
    public void systemKeyboardChangesText() {
        TestGame t = TestGame.start();
        t.key(Input.Keys.T);
        t.tapButton(KB_BUTTON);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is the text field itself, filled with the button's current text.
        EditText input = (EditText) shadowOf(dialog).getView();
        assertEquals("Call keyboard", input.getText().toString());
        input.setText("hello");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        t.frames(40);
        assertEquals("hello", t.button(KB_BUTTON).getText().get(0));
        // After OK the new text is on the button and the keyboard element is hidden.
        assertFalse(Scenes.nativeKeyboard.nativeKeyboardElement.isVisible());

        // cancelled: the text stays
        t.tapButton(KB_BUTTON);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        t.frames(40);
        assertEquals("hello", t.button(KB_BUTTON).getText().get(0));
        assertFalse(Scenes.nativeKeyboard.nativeKeyboardElement.isVisible());

        // while it is open the back key closes it, not the screen below
        t.tapButton(KB_BUTTON);
        // The back key closes only the keyboard, and the screen with the button stays.
        t.key(4);
        assertFalse(Scenes.nativeKeyboard.nativeKeyboardElement.isVisible());
        assertTrue(t.shown(KB_BUTTON));
    }


    /**
     * Finds the key by its label and taps inside its view rectangle; a label that is not on the
     * keyboard fails the test.
     */
    static void tapKey(TestGame t, KeyboardElement keyboard, String text) {
        for (KeyboardElement.KbButton kbButton : keyboard.buttons) {
            if (kbButton.text.equals(text)) {
                Menus.tapIn(t, kbButton.viewPosition);
                return;
            }
        }
        throw new AssertionError("no key " + text);
    }


    @Test
    public void customKeyboardChangesText() {
        // With system_keyboard off, the button opens the in-game keyboard instead of an Android
        // dialog.
        TestGame.prefs("achikaps.settings").edit().putBoolean("system_keyboard", false).commit();
        TestGame t = TestGame.start();
        t.key(Input.Keys.T);
        t.tapButton(KB_BUTTON);
        KeyboardElement keyboard = Scenes.customKeyboard.keyboardElement;
        assertTrue(keyboard.getFactor().get() == 1);
        assertEquals("Call keyboard", keyboard.value);
        // One tap on "<" for each character empties the prefilled text, so the result holds only
        // what is typed next.
        for (int i = 0; i < "Call keyboard".length(); i++) {
            tapKey(t, keyboard, "<");
        }
        // the keyboard takes the keys first, so this T opens no test screen
        tapKey(t, keyboard, "^");
        tapKey(t, keyboard, "h");
        t.key(Input.Keys.I);
        tapKey(t, keyboard, "OK");
        assertEquals("Hi", t.button(KB_BUTTON).getText().get(0));
        assertFalse(keyboard.isVisible());

        // back closes it and leaves the text
        t.tapButton(KB_BUTTON);
        // The X typed while the keyboard is open is thrown away by back, so the button keeps "Hi".
        t.key(Input.Keys.X);
        t.key(Input.Keys.BACK);
        assertFalse(keyboard.isVisible());
        assertEquals("Hi", t.button(KB_BUTTON).getText().get(0));
        assertTrue(t.shown(KB_BUTTON));
    }
}
