/*
 * Plays matches through TestGame, saves them into slots, and checks the slot index, the data of
 * each slot and what a load restores. The index, in SLOTS, keeps a space-separated keys string
 * plus key:name and key:desc for each slot, while the match itself goes into a preferences file
 * named by the slot's key. slotKeys reads the index, and describe and unitPositions take a
 * snapshot that is compared after loading. Helpers such as startSandbox, startCampaignLevel and
 * toMainMenu chain the taps that move between menus and matches.
 */
package yio.tro.achikaps_bug.saving;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import yio.tro.achikaps_bug.TestGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.combat.AbstractEnemy;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.LoadingParameters;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.game.upgrades.UpType;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ListItemYio;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Saving and loading matches. The autosave and the list's click and long press read
 * System.currentTimeMillis, which moves with the phone's frames (robolectric.properties
 * instruments the game's classes).
 */
@RunWith(RobolectricTestRunner.class)
public class SaveLoadTest {

    static final String SLOTS = "achikaps.slot_prefs";


    @Test
    public void savesIntoNewSlotAndOverExistingOne() {
        TestGame t = TestGame.start();
        startSandbox(t);
        // An activated upgrade gives the saved data an entry that can be looked for below.
        t.game.gameController.upgradesManager.getUpgrade(UpType.drone_speed).activate();
        // 30, 46, then 1483 save into a new slot and return to the screen with 45.
        t.tapButton(30);
        t.tapButton(46);
        t.tapButton(1483);
        assertTrue("back in the pause menu", t.shown(45));
        List<String> keys = slotKeys();
        assertEquals(1, keys.size());
        String key = keys.get(0);
        assertEquals("Sandbox", TestGame.prefs(SLOTS).getString(key + ":name", ""));
        String date = TestGame.prefs(SLOTS).getString(key + ":desc", "");
        // The description must be the save time in the dd.MM.yyyy HH:mm shape.
        assertTrue(date, date.matches("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d"));
        assertTrue(TestGame.prefs(key).getString("0", "").startsWith("-:root:"));
        assertTrue("the researched drone speed is saved", TestGame.prefs(key).getAll().containsValue("speed_upgrade:true:-"));

        // the list shows the slot by its name and date; a tap on it saves another match over it,
        // and the slot's default name follows the match
        startCampaignLevel(t, 0);
        t.tapButton(30);
        t.tapButton(46);
        ListItemYio row = list(t, 1482).getListItem(0);
        assertEquals("Sandbox", row.getName());
        assertEquals(date, row.getDescription());
        tapRow(t, row);
        assertTrue(t.shown(45));
        // Saving over the row keeps its key, so the index still holds exactly one key, while the
        // name and data now describe the campaign match.
        assertEquals(Collections.singletonList(key), slotKeys());
        assertEquals("Campaign, level 0", TestGame.prefs(SLOTS).getString(key + ":name", ""));
        assertTrue(TestGame.prefs(key).getAll().containsValue("game_mode:1:-"));
    }


    @Test
    public void loadBringsBackSandboxAndCampaignMatches() {
        TestGame t = TestGame.start();
        startSandbox(t);
        t.tapButton(30);
        String sandbox = describe(t.game.gameController);
        List<PointYio> sandboxUnits = unitPositions(t.game.gameController);
        t.tapButton(46);
        t.tapButton(1483);
        toMainMenu(t);
        // Creating the chooser scene directly skips the play button; 40 frames let it appear
        // before 73 opens the load list 1492.
        Scenes.chooseGameMode.create();
        t.frames(40);
        t.tapButton(73);
        RectangleYio row = list(t, 1492).getListItem(0).getViewPosition();
        // phone.tap takes screen pixels counted from the top, while the row's position counts y
        // from the bottom, hence the height minus y.
        t.phone.tap((int) (row.x + row.width / 2), (int) (t.phone.height - row.y - row.height / 2));
        awaitLoad(t);
        assertEquals(sandbox, describe(t.game.gameController));
        // Positions are compared loosely, since the loaded match runs a few frames before they are
        // read.
        assertNear(sandboxUnits, unitPositions(t.game.gameController));
        // The match resumes unpaused, although it was saved from the pause menu.
        assertFalse(t.game.gamePaused);

        // on level 16 waves of enemies come, sad robots among them
        startCampaignLevel(t, 16);
        // 1500 frames give the waves time to arrive, so the save holds living enemies.
        t.frames(1500);
        t.tapButton(30);
        String campaign = describe(t.game.gameController);
        assertTrue(campaign, campaign.contains("enemy 4"));
        List<PointYio> campaignUnits = unitPositions(t.game.gameController);
        t.tapButton(46);
        t.tapButton(1483);
        toMainMenu(t);
        // the L key loads the top slot, the newest one
        t.phone.key(android.view.KeyEvent.KEYCODE_L);
        awaitLoad(t);
        assertEquals(campaign, describe(t.game.gameController));
        assertNear(campaignUnits, unitPositions(t.game.gameController));
        assertNotEquals(sandbox, campaign);
    }


    @Test
    public void renamesAndDeletesSlots() {
        TestGame t = TestGame.start();
        startSandbox(t);
        t.tapButton(30);
        t.tapButton(46);
        t.tapButton(1483);
        startCampaignLevel(t, 2);
        t.tapButton(30);
        t.tapButton(46);
        t.tapButton(1483);
        List<String> keys = slotKeys();
        // keys.get(0) is the newer save, the campaign one, and also the list's top row.
        assertEquals(2, keys.size());

        // rename the top slot: long press, the rename icon, then the phone's text dialog; an
        // empty name keeps the old one
        t.tapButton(46);
        ScrollableListYio list = list(t, 1482);
        rename(t, list, "");
        assertEquals("Campaign, level 2", list.getListItem(0).getName());
        rename(t, list, "My colony");
        assertEquals("My colony", list.getListItem(0).getName());
        assertEquals("My colony", TestGame.prefs(SLOTS).getString(keys.get(0) + ":name", ""));

        // saving over the renamed slot keeps the player's name
        tapRow(t, list.getListItem(0));
        t.tapButton(46);
        assertEquals("My colony", list(t, 1482).getListItem(0).getName());

        // delete the top slot: only its key goes, its data stays
        longPress(t, list.getListItem(0));
        tapIn(t, list.getDeleteIconPosition());
        assertEquals(1, list.getListItems().size());
        assertEquals(Collections.singletonList(keys.get(1)), slotKeys());
        assertFalse(TestGame.prefs(keys.get(0)).getAll().isEmpty());

        // the deleted campaign slot is not loaded any more: the L key takes the sandbox
        toMainMenu(t);
        t.key(android.view.KeyEvent.KEYCODE_L);
        assertEquals(0, t.game.gameController.gameMode);

        // with the last slot deleted, neither the load button nor the L key loads anything
        t.tapButton(30);
        t.tapButton(46);
        list = list(t, 1482);
        longPress(t, list.getListItem(0));
        tapIn(t, list.getDeleteIconPosition());
        assertTrue(slotKeys().isEmpty());
        toMainMenu(t);
        Scenes.chooseGameMode.create();
        t.frames(40);
        t.tapButton(73);
        assertTrue("still choosing the mode", t.shown(73));
        t.key(android.view.KeyEvent.KEYCODE_L);
        assertTrue(t.shown(73));
    }


    @Test
    public void autosavesAfterTwoMinutesOnlyWhenOnAndNotInEditor() {
        // Autosave is switched on in the preferences before start, so the match reads it.
        TestGame.prefs("achikaps.settings").edit().putBoolean("autosave", true).commit();
        TestGame t = TestGame.start();
        startSandbox(t);
        // 7500 frames of 16 ms are two minutes
        t.frames(7000);
        tapActionsButton(t);
        assertTrue("not before two minutes", slotKeys().isEmpty());
        // These 500 frames bring the total to 7500, so the two-minute mark falls between the two
        // taps on the actions button, which is when the saves are checked.
        t.frames(500);
        tapActionsButton(t);
        assertEquals(Collections.singletonList("autosave"), slotKeys());
        assertEquals("Autosave", TestGame.prefs(SLOTS).getString("autosave:name", ""));
        assertTrue(TestGame.prefs("autosave").getString("0", "").startsWith("-:root:"));

        // the next autosave updates the same slot where it stands
        t.tapButton(30);
        t.tapButton(46);
        t.tapButton(1483);
        t.tapButton(45);
        // The autosave data is cleared so that the next autosave must write it again.
        TestGame.prefs("autosave").edit().clear().commit();
        t.frames(7600);
        tapActionsButton(t);
        // The manual save went to the top of the index, so the autosave key must now be second and
        // must not be added again.
        assertEquals(2, slotKeys().size());
        assertEquals("autosave", slotKeys().get(1));
        assertFalse(TestGame.prefs("autosave").getAll().isEmpty());

        // not in the editor
        TestGame.prefs("autosave").edit().clear().commit();
        LoadingParameters parameters = new LoadingParameters();
        parameters.addParameter("map_size", 1);
        // An editor level with map size 1 runs past two minutes, and 304 is tapped in place of 39
        // there; no autosave data may appear.
        t.game.loadingManager.startLoading(LoadingParameters.TYPE_EDITOR_LEVEL_CREATE, parameters);
        t.frames(7600);
        t.tapButton(304);
        assertTrue(TestGame.prefs("autosave").getAll().isEmpty());
    }


    @Test
    public void autosaveOffSavesNothing() {
        TestGame t = TestGame.start();
        startSandbox(t);
        // Without the setting, 7600 frames pass the two-minute mark and still no slot appears.
        t.frames(7600);
        tapActionsButton(t);
        assertTrue(slotKeys().isEmpty());
    }


    @Test
    public void brokenSlotShowsExceptionReportAndLeadsBack() {
        TestGame t = TestGame.start();
        startSandbox(t);
        t.tapButton(30);
        t.tapButton(46);
        t.tapButton(1483);
        t.tapButton(46);
        t.tapButton(1483);
        // the top slot has lost its data, the other one holds a level size that is no number
        List<String> keys = slotKeys();
        TestGame.prefs(keys.get(0)).edit().clear().commit();
        android.content.SharedPreferences data = TestGame.prefs(keys.get(1));
        for (String k : data.getAll().keySet()) {
            // Every value that starts with level_size: gets a size that is not a number, so
            // loading that slot throws NumberFormatException.
            if (data.getString(k, "").startsWith("level_size:")) data.edit().putString(k, "level_size:big:-").commit();
        }
        toMainMenu(t);
        Scenes.chooseGameMode.create();
        t.frames(40);
        t.tapButton(73);

        // a slot without data loads nothing
        tapRow(t, list(t, 1492).getListItem(0));
        assertTrue("still in the load menu", t.shown(1491));
        assertFalse(t.shown(1570));

        tapRow(t, list(t, 1492).getListItem(1));
        assertTrue("exception report", t.shown(1570));
        assertTrue(t.button(1571).text.toString().contains("NumberFormatException"));
        // Closing the report with 1570 leads to the main menu.
        t.tapButton(1570);
        assertTrue("main menu", t.shown(3));
    }


    /**
     * Creates the chooser scene directly, picks 72 then 83, and dismisses the match's opening
     * messages.
     */
    static void startSandbox(TestGame t) {
        Scenes.chooseGameMode.create();
        t.frames(40);
        t.tapButton(72);
        t.tapButton(83);
        dismissMessages(t);
    }


    /**
     * Loads a campaign level through the loading manager without any menu; 40 frames let it build
     * before its messages are dismissed.
     */
    static void startCampaignLevel(TestGame t, int level) {
        LoadingParameters parameters = new LoadingParameters();
        parameters.addParameter("level", level);
        t.game.loadingManager.startLoading(LoadingParameters.TYPE_CAMPAIGN_LEVEL, parameters);
        t.frames(40);
        dismissMessages(t);
    }


    /**
     * Runs at most eight rounds of 20 frames: taps 201 while it is shown, returns once 201 is
     * missing or invisible, and gives a visible but not yet shown 201 another round.
     */
    static void dismissMessages(TestGame t) {
        for (int i = 0; i < 8; i++) {
            t.frames(20);
            if (t.shown(201)) t.tapButton(201);
            else if (t.button(201) == null || !t.button(201).isVisible()) return;
        }
    }


    /**
     * Closes 1481 if it is open and opens the pause menu unless 49 is already shown; 49 and 1461
     * then lead to the main menu.
     */
    static void toMainMenu(TestGame t) {
        if (t.shown(1481)) t.tapButton(1481);
        if (!t.shown(49)) t.tapButton(30);
        t.tapButton(49);
        t.tapButton(1461);
    }


    /**
     * Messages are dismissed first so they are gone before element 39 is tapped.
     */
    static void tapActionsButton(TestGame t) {
        dismissMessages(t);
        t.tap(t.game.menuControllerYio.getElementById(39));
    }


    /**
     * Splits the index's keys string on spaces and drops empty parts, so a missing or empty entry
     * gives an empty list; the order is the list's, newest first.
     */
    static List<String> slotKeys() {
        List<String> keys = new ArrayList<>();
        for (String k : TestGame.prefs(SLOTS).getString("keys", "").split(" ")) {
            if (k.length() > 0) keys.add(k);
        }
        return keys;
    }


    static ScrollableListYio list(TestGame t, int id) {
        return (ScrollableListYio) t.game.menuControllerYio.getElementById(id);
    }


    static void tapRow(TestGame t, ListItemYio row) {
        tapIn(t, row.getViewPosition());
    }


    static void tapIn(TestGame t, RectangleYio r) {
        t.tapAt(r.x + r.width / 2, r.y + r.height / 2);
    }


    /** Draws frames until a match has been loaded, so that it has barely moved since. */
    static void awaitLoad(TestGame t) {
        Object unitsManager = t.game.gameController.unitsManager;
        // A load replaces gameController.unitsManager, so a new object means the match is in; the
        // loop stops after 10 frames either way.
        for (int i = 0; i < 10 && t.game.gameController.unitsManager == unitsManager; i++) {
            t.frames(1);
        }
    }


    /**
     * Long-presses the top row, taps the rename icon, types into the dialog's EditText and presses
     * the positive button; 40 frames let the name reach the list.
     */
    static void rename(TestGame t, ScrollableListYio list, String name) {
        longPress(t, list.getListItem(0));
        assertTrue(list.isInEditMode());
        tapIn(t, list.getRenameIconPosition());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        t.frames(40);
    }


    static void longPress(TestGame t, ListItemYio row) {
        // The touch is held for 45 frames so the list enters edit mode; y is flipped because the
        // phone counts pixels from the top.
        RectangleYio r = row.getViewPosition();
        int x = (int) (r.x + r.width / 4);
        int y = (int) (t.phone.height - r.y - r.height / 2);
        t.phone.touch(MotionEvent.ACTION_DOWN, x, y);
        t.frames(45);
        t.phone.touch(MotionEvent.ACTION_UP, x, y);
        t.frames(20);
    }


    /**
     * Planets with their types, places and minerals, links, living enemies, goals, the number of
     * units and the game mode.
     */
    static String describe(GameController gc) {
        List<String> lines = new ArrayList<>();
        for (Planet p : gc.planetsManager.playerPlanets) lines.add("player " + planet(p));
        for (Planet p : gc.planetsManager.otherPlanets) lines.add("other " + planet(p));
        for (Link l : gc.planetsManager.links) {
            lines.add("link " + l.getType() + " " + planet(l.getPlanetOne()) + " - " + planet(l.getPlanetTwo()));
        }
        for (AbstractEnemy e : gc.enemiesManager.getEnemies()) {
            if (e.isAlive()) lines.add("enemy " + e.getType());
        }
        for (AbstractGoal g : gc.scenario.getGoals()) lines.add("goal " + g.getClass().getSimpleName());
        // Sorting removes the order in which the managers keep their objects, so a loaded match
        // gives the same text as the saved one.
        Collections.sort(lines);
        return "mode " + gc.gameMode + ", " + gc.unitsManager.units.size() + " units\n" + String.join("\n", lines);
    }


    static String planet(Planet p) {
        List<Integer> minerals = new ArrayList<>();
        for (Mineral m : p.getStoredMinerals()) minerals.add(m.type);
        Collections.sort(minerals);
        // Positions are rounded to whole numbers and mineral types are sorted, so small float
        // differences and storage order leave the text unchanged.
        return p.type + " at " + Math.round(p.position.x) + "," + Math.round(p.position.y) + " " + minerals;
    }


    static List<PointYio> unitPositions(GameController gc) {
        List<PointYio> list = new ArrayList<>();
        for (Unit u : gc.unitsManager.units) list.add(new PointYio(u.position.x, u.position.y));
        return list;
    }


    /**
     * Each unit of the save stands where a loaded unit stands, give or take the one step that the
     * match has made since and the unit's wandering on its planet.
     */
    static void assertNear(List<PointYio> before, List<PointYio> after) {
        // Each saved position takes the nearest loaded position still left, which must lie within
        // 30 and is then removed so that no two saved units share one; left.get(0) throws if fewer
        // units were loaded.
        List<PointYio> left = new ArrayList<>(after);
        for (PointYio p : before) {
            PointYio match = left.get(0);
            for (PointYio q : left) {
                if (p.distanceTo(q) < p.distanceTo(match)) match = q;
            }
            assertTrue("a unit at " + p + ", nearest " + match, p.distanceTo(match) < 30);
            left.remove(match);
        }
    }
}
