/*
 * Walks the main menu with TestGame: the about screen and its thanks list, exit, the mode chooser,
 * the sandbox greeting, an extra store page and the one-time announcement. Tests that need a
 * second launch call TestGame.start again within the same test. That launch reads the preferences
 * the first one wrote, so one-time flags and stored progress carry over. openedPage reads the view
 * intents the game started.
 */
package yio.tro.achikaps_bug.menus;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yio.tro.achikaps_bug.TestGame;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ScrollableListYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Before
    @After
    public void freshProcess() {
        Menus.freshProcess();
    }


    /**
     * Returns the data of the next started intent, or null when none is queued; any intent found
     * must be a view action, and each call consumes one intent.
     */
    static String openedPage(TestGame t) {
        Intent intent = shadowOf(t.phone.activity).getNextStartedActivity();
        if (intent == null) return null;
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }


    @Test
    public void aboutSpecialThanksAndBack() {
        TestGame t = TestGame.start();
        t.tapButton(5);
        assertTrue(t.shown(11));
        assertEquals("About the game", t.button(11).getText().get(0));

        t.tapButton(15);
        ScrollableListYio list = (ScrollableListYio) t.game.menuControllerYio.getElementById(461);
        assertTrue(list.isVisible());
        // the title row, then the people (the only language's author is the placeholder, so no translator)
        assertEquals(4, list.getListItems().size());
        assertEquals("Testers", list.getListItem(1).getName());
        // Tapping the Testers row shows its note in 1560.
        Menus.tapIn(t, list.getListItem(1).getViewPosition());
        assertEquals(" thanks for playing the early versions", t.button(1560).getText().get(0));

        // Back from the thanks list lands where 10 is shown, and 10 leads on to the screen with 3.
        t.key(4);
        assertTrue(t.shown(10));
        t.tapButton(10);
        assertTrue(t.shown(3));
    }


    @Test
    public void exitLeavesTheApp() {
        TestGame t = TestGame.start();
        t.tapButton(6);
        assertTrue(t.game.startedExitProcess);
        // Exit must both set the game's flag and finish the activity.
        assertTrue(t.phone.activity.isFinishing());

        // the back key on the main menu presses exit too
        TestGame second = TestGame.start();
        second.key(4);
        assertTrue(second.phone.activity.isFinishing());
    }


    @Test
    public void playWithProgressOpensModeChooser() {
        TestGame t = TestGame.start();
        // With level 0 completed, 3 opens the chooser with buttons 71 to 75, whose first label
        // must read Campaign 1/151.
        Menus.completeLevel(0);
        t.tapButton(3);
        for (int id = 71; id <= 75; id++) {
            assertTrue("mode button " + id, t.shown(id));
        }
        assertEquals("Campaign 1/151", t.button(71).getText().get(0));

        t.tapButton(70);
        assertTrue(t.shown(3));
        t.tapButton(3);
        // Back from the chooser returns to the screen with 3, and the game must stay paused there.
        t.key(4);
        assertTrue(t.shown(3));
        assertTrue(t.game.gamePaused);
        // Enter presses play, then in the chooser sandbox
        t.key(66);
        t.key(66);
        assertTrue(t.shown(80));
        assertTrue(t.game.gamePaused);
    }


    /**
     * Three Enter presses: the first needs the chooser to open, as it does once a level is
     * completed, and the next two choose and start the sandbox; 60 frames let the match load.
     */
    static void startSandboxByKeys(TestGame t) {
        t.key(66);
        t.key(66);
        t.key(66);
        t.frames(60);
    }


    @Test
    public void sandboxGreetingShowsOnlyOnce() {
        TestGame t = TestGame.start();
        Menus.completeLevel(0);
        startSandboxByKeys(t);
        assertTrue(t.shown(201));
        assertEquals("Build your colony and survive.", t.button(200).getText().get(0));
        // The default of true in this read shows that the greeting wrote about_skirmish as false.
        assertFalse(TestGame.prefs("achikaps.oneTimeInfo").getBoolean("about_skirmish", true));

        TestGame again = TestGame.start();
        startSandboxByKeys(again);
        // The second start reads that flag, so the sandbox, mode 0, starts without greeting 201.
        assertEquals(0, again.game.gameController.gameMode);
        assertFalse(again.shown(201));
    }


    @Test
    public void aboutExtraOpensTheStorePage() {
        TestGame t = TestGame.start();
        Menus.completeLevel(0);
        // The G key opens 221 without starting any activity; 224 opens the store page and keeps
        // 224 on screen, and 220 goes back to the chooser.
        t.key(com.badlogic.gdx.Input.Keys.G);
        assertTrue(t.shown(221));
        assertNull(openedPage(t));

        t.tapButton(224);
        assertEquals("https://play.google.com/store/apps/details?id=yio.tro.achikaps_pro", openedPage(t));
        assertTrue(t.shown(224));

        t.tapButton(220);
        assertTrue(t.shown(71));
    }


    @Test
    public void announcementOpensItsPageThenMainMenu() {
        // With startAsIs the first launch shows announcement 830; 833 opens its page, and back
        // then reaches the screen with 3.
        TestGame t = TestGame.startAsIs();
        assertTrue(t.shown(830));
        assertEquals("Good news!", t.button(830).getText().get(0));
        t.tapButton(833);
        assertEquals("https://play.google.com/store/apps/details?id=yio.tro.vodobanka", openedPage(t));
        t.key(4);
        assertTrue(t.shown(3));
    }


    @Test
    public void announcementShowsOnlyOnTheFirstStart() {
        TestGame first = TestGame.startAsIs();
        assertTrue(first.shown(830));
        assertFalse(first.shown(3));
        // Showing the announcement writes its one-time flag as true, which the second launch reads
        // to go straight to 3.
        assertTrue(TestGame.prefs("achikaps.oneTimeInfo").getBoolean("vodobanka_release", false));

        TestGame second = TestGame.startAsIs();
        assertTrue(second.shown(3));
        assertFalse(second.shown(830));
    }
}
