/*
 * Changes settings on the settings screens, then checks both the stored preferences and what a
 * second TestGame.start reads back into the checks, slider and lists. check finds check buttons by
 * kind and id. The MORE arrays describe the extra checks, lined up by index. The file also covers
 * the language list rebuilding the scenes, the statistics text built from stored totals, and the
 * confirmation step before progress is reset.
 */
package yio.tro.achikaps_bug.menus;

import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yio.tro.achikaps_bug.TestGame;
import yio.tro.achikaps_bug.game.save.CampaignProgressManager;
import yio.tro.achikaps_bug.menu.elements.CheckButtonYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The three arrays line up by index: check 31833 saves to music_enabled and starts unchecked.
     */
    static final int[] MORE_CHECKS = {1, 3, 31287, 31831, 31832, 31833, 31834, 31835, 31836, 31837};
    static final String[] MORE_KEYS = {"full_screen", "show_timer", "problem_notifications", "pause_in_units_panel",
            "show_speed_controls", "music_enabled", "start_paused", "auto_end_match", "confirm_deletion", "system_keyboard"};
    static final boolean[] MORE_DEFAULTS = {false, false, true, false, false, false, false, true, true, true};


    @Before
    @After
    public void freshProcess() {
        Menus.freshProcess();
    }


    /** Check ids are shared with other kinds of elements (3 is also play), so found by kind. */
    static CheckButtonYio check(TestGame t, int id) {
        for (InterfaceElement element : t.game.menuControllerYio.getInterfaceElements()) {
            if (element instanceof CheckButtonYio && element.id == id) return (CheckButtonYio) element;
        }
        return null;
    }


    @Test
    public void settingsAreSavedAndReadBackOnTheNextStart() {
        TestGame t = TestGame.start();
        t.tapButton(4);
        assertTrue(t.shown(90));
        SliderYio slider = (SliderYio) t.game.menuControllerYio.getElementById(92);
        // The graphics slider starts at index 1, and a tap at its right end, at the slider's y,
        // moves it to index 2, the value then saved under graphics.
        assertEquals(1, slider.getValueIndex());
        t.tapAt(slider.viewPosition.x + slider.viewPosition.width, slider.viewPosition.y);
        // Each tap flips one of 93 to 96; on the next start they must read unchecked, checked,
        // unchecked and checked.
        for (int id = 93; id <= 96; id++) {
            t.tap(check(t, id));
        }
        // a tap on the panel beside the rows changes nothing
        t.tapAt(t.phone.width / 2, 0.66 * t.phone.height);
        // Leaving by 90 returns to the screen with 3, and the values read below must already be in
        // achikaps.settings.
        t.tapButton(90);
        assertTrue(t.shown(3));

        SharedPreferences prefs = TestGame.prefs("achikaps.settings");
        assertEquals(2, prefs.getInt("graphics", -1));
        assertFalse(prefs.getBoolean("sound", true));
        assertTrue(prefs.getBoolean("auto_button", false));
        assertFalse(prefs.getBoolean("double_tap", true));
        assertTrue(prefs.getBoolean("autosave", false));

        TestGame again = TestGame.start();
        again.tapButton(4);
        assertEquals(2, Scenes.settingsMenu.getGraphicsSlider().getValueIndex());
        assertFalse(check(again, 93).isChecked());
        assertTrue(check(again, 94).isChecked());
        assertFalse(check(again, 95).isChecked());
        assertTrue(check(again, 96).isChecked());
    }


    @Test
    public void moreSettingsAreSavedAndReadBackOnTheNextStart() {
        TestGame t = TestGame.start();
        t.tapButton(4);
        t.tapButton(97);
        assertTrue(t.shown(410));
        // full screen last: the music check saves all of them at once, the others wait for back
        for (int i = MORE_CHECKS.length - 1; i >= 0; i--) {
            // Each check must still hold its default before its tap flips it.
            assertEquals(MORE_KEYS[i], MORE_DEFAULTS[i], check(t, MORE_CHECKS[i]).isChecked());
            t.tap(check(t, MORE_CHECKS[i]));
        }
        SharedPreferences prefs = TestGame.prefs("achikaps.settings");
        // Music reads true because its own tap saved it, while full_screen still reads its
        // default, false, because it was tapped after music.
        assertTrue(prefs.getBoolean("music_enabled", false));
        assertFalse(prefs.getBoolean("full_screen", false));

        t.tapButton(410);
        assertTrue(t.shown(90));
        // full screen changed: the launcher reads it only on the next start
        assertTrue(t.shown(1560));
        assertEquals("Restart the game to apply the changes", t.button(1560).getText().get(0));
        // Each key must now hold the opposite of its default; the read also passes the default, so
        // a key that was never written fails too.
        for (int i = 0; i < MORE_KEYS.length; i++) {
            assertEquals(MORE_KEYS[i], !MORE_DEFAULTS[i], prefs.getBoolean(MORE_KEYS[i], MORE_DEFAULTS[i]));
        }

        TestGame again = TestGame.start();
        again.tapButton(4);
        again.tapButton(97);
        for (int i = 0; i < MORE_CHECKS.length; i++) {
            assertEquals(MORE_KEYS[i], !MORE_DEFAULTS[i], check(again, MORE_CHECKS[i]).isChecked());
        }
        // nothing changed this time, so no restart notice
        again.tapButton(410);
        assertFalse(again.shown(1560));
    }


    @Test
    public void choosingALanguageRebuildsTheMenus() {
        TestGame t = TestGame.start();
        t.tapButton(4);
        t.tapButton(98);
        ScrollableListYio list = (ScrollableListYio) t.game.menuControllerYio.getElementById(171);
        assertTrue(list.isVisible());
        assertEquals("English", list.getListItem(0).getName());
        t.key(4);
        assertTrue(t.shown(90));

        t.tapButton(98);
        // The scene is kept before the tap so that assertNotSame can show that choosing a language
        // replaced Scenes.settingsMenu with a new object.
        SceneYio oldSettings = Scenes.settingsMenu;
        Menus.tapIn(t, list.getListItem(0).getViewPosition());
        assertTrue(t.shown(3));
        assertEquals("Play", t.button(3).getText().get(0));
        assertNotSame(oldSettings, Scenes.settingsMenu);
        assertEquals("en_UK", TestGame.prefs("achikaps.language").getString("language", null));
        // the rebuilt menus still lead into a match
        t.tapButton(3);
        // Forty frames let the match load, so 201 shows that the rebuilt scenes still start a
        // match.
        t.frames(40);
        assertTrue(t.shown(201));
    }


    @Test
    public void statisticsShowTheStoredTotals() {
        // The totals are committed before start so the launch reads them; a stored totalRealTime
        // of 60 * 90 must appear as Time played: 1:30.
        TestGame.prefs("global_statistics").edit().putBoolean("first_time", false)
                .putLong("gamesWon", 3).putLong("totalEnemiesKilled", 250).putLong("totalRealTime", 60 * 90).commit();
        TestGame t = TestGame.start();
        t.tapButton(4);
        t.tapButton(99);
        assertTrue(t.shown(210));
        assertEquals("Games won: 3", t.button(210).getText().get(0));
        assertEquals("Enemies killed: 250", t.button(210).getText().get(2));
        assertEquals("Time played: 1:30", t.button(210).getText().get(4));
        t.tapButton(670);
        assertTrue(t.shown(90));
    }


    @Test
    public void resetProgressAsksFirst() {
        TestGame t = TestGame.start();
        Menus.completeLevel(0);
        t.tapButton(4);
        t.tapButton(97);
        // 413 asks first with 750; 752 declines, returns to 410 and keeps the completed level.
        t.tapButton(413);
        assertTrue(t.shown(750));
        t.tapButton(752);
        assertTrue(t.shown(410));
        assertTrue(CampaignProgressManager.getInstance().isAtLeastOneLevelCompleted());

        // the back key presses no
        t.tapButton(413);
        t.key(4);
        assertTrue(t.shown(410));
        assertTrue(CampaignProgressManager.getInstance().isAtLeastOneLevelCompleted());

        t.tapButton(413);
        // 751 confirms: no level stays completed, the stored completed value becomes empty, and
        // the screen with 3 is shown.
        t.tapButton(751);
        assertFalse(CampaignProgressManager.getInstance().isAtLeastOneLevelCompleted());
        assertEquals("", TestGame.prefs("achikaps.campaign_progress").getString("completed", null));
        assertTrue(t.shown(3));
    }
}
