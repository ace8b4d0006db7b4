/*
 * Exercises how editor levels are stored and reopened: the lobby, new levels of different sizes,
 * save slots (create, overwrite, load, rename, delete), playing a saved level, level code export
 * and import, and the key that moves a running match into the editor. describe() reduces a level
 * to one string of its size, link count, planet types and positions in thousandths of the level
 * bounds, and goal count. A level before saving and after loading can therefore be compared as
 * plain strings. Slots are listed through SaveSystem under EDITOR_SLOT_PREFS, which slotKeys reads
 * back.
 */
package yio.tro.achikaps_bug.editor;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

import yio.tro.achikaps_bug.TestGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.loading.LoadingParameters;
import yio.tro.achikaps_bug.game.save.CampaignProgressManager;
import yio.tro.achikaps_bug.game.save.SaveSystem;
import yio.tro.achikaps_bug.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.PointYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditorSlotsTest {

    /** Three planets, two of them linked, and one mineral. */
    private void buildSomething(GameController gc) {
        // Planets of types 0, 3 and 2 are placed relative to the camera, 80 units right and 150
        // units up; only the first two are linked.
        float cx = gc.cameraController.orthoCam.position.x, cy = gc.cameraController.orthoCam.position.y;
        Planet a = gc.planetsManager.addPlanetByTouch(new PointYio(cx, cy), 0);
        Planet b = gc.planetsManager.addPlanetByTouch(new PointYio(cx + 80, cy), 3);
        gc.planetsManager.addPlanetByTouch(new PointYio(cx, cy + 150), 2);
        Planet.linkPlanets(a, b, Link.TYPE_NORMAL);
    }


    /** The level in the units of the level code: positions to 0.1% of the level's size. */
    private String describe(GameController gc) {
        // Player planets are tagged "p" and other planets "o", so a planet that lands in the other
        // list after a load changes the string.
        StringBuilder sb = new StringBuilder();
        sb.append(gc.initialLevelSize).append(" links ").append(gc.planetsManager.links.size());
        for (Planet planet : gc.planetsManager.playerPlanets) sb.append(" p").append(planet.getType()).append(at(gc, planet));
        for (Planet planet : gc.planetsManager.otherPlanets) sb.append(" o").append(planet.getType()).append(at(gc, planet));
        sb.append(" goals ").append(gc.scenario.getGoals().size());
        return sb.toString();
    }


    /**
     * Each coordinate is scaled to thousandths of the bound and rounded. For example, x =
     * boundWidth / 4 prints 250, and float drift smaller than 0.05% of the bound does not change
     * the text.
     */
    private String at(GameController gc, Planet planet) {
        return "@" + Math.round(1000 * planet.position.x / gc.boundWidth) + "," + Math.round(1000 * planet.position.y / gc.boundHeight);
    }


    /** From the editor: a new empty level, then back to the lobby, so a load must rebuild the level. */
    private void emptyLevelThenLobby(TestGame t) {
        // Buttons 300 and 312 lead from the editor to the lobby, and 291 makes a new level. The
        // level is confirmed empty before leaving again, so a later load cannot pass just because
        // the old level stayed in memory.
        t.tapButton(300);
        t.tapButton(312);
        t.tapButton(291);
        assertTrue(Editor.gc(t).planetsManager.playerPlanets.isEmpty());
        t.tapButton(300);
        t.tapButton(312);
    }


    private ArrayList<String> slotKeys(TestGame t) {
        return t.game.getSaveSystem().getSlotKeys(SaveSystem.EDITOR_SLOT_PREFS);
    }


    /** The lobby from the mode chooser, and back. A new level of the chosen size in mode 3 with enemies off. */
    @Test
    public void lobbyAndNewLevel() {
        TestGame t = Editor.startInLobby();
        // Buttons 290, 291, 292, 293 and 298 are all visible in the lobby.
        for (int id : new int[]{290, 291, 292, 293, 298}) assertTrue("lobby " + id, t.shown(id));
        // With level 0 marked as completed, button 290 leads to the mode chooser (75). The finally
        // block undoes the mark even if the tap throws.
        CampaignProgressManager.getInstance().markLevelAsCompleted(0); // a player past the first level
        try {
            t.tapButton(290);
        } finally {
            // the manager outlives this test in the same class loader
            CampaignProgressManager.getInstance().markSomeLevelsAsNotCompleted(new int[]{0});
        }
        assertTrue(t.shown(75));
        t.tapButton(75);

        // The full map-size slider gives size 2. Enemies are switched on first to show that a new
        // level turns them off.
        Editor.tapSlider(t, Scenes.editorLobby.sliderMapSize, 1);
        GameRules.enemiesEnabled = true;
        t.tapButton(291);
        GameController gc = Editor.gc(t);
        assertEquals(3, gc.gameMode);
        assertEquals(2, gc.initialLevelSize);
        assertFalse(GameRules.enemiesEnabled);
        assertTrue(gc.planetsManager.playerPlanets.isEmpty());
        assertTrue(t.shown(303));
        t.tapButton(300);
        t.tapButton(312);
        Editor.tapSlider(t, Scenes.editorLobby.sliderMapSize, 0);
        // The width of the size-2 level is kept so the later size-0 level can be shown to be
        // narrower.
        float bigWidth = gc.boundWidth;
        t.tapButton(291);
        assertEquals(0, Editor.gc(t).initialLevelSize);
        assertTrue(Editor.gc(t).boundWidth < bigWidth);
    }


    /** Pause, save into a new slot and over it, resume. Load it back; rename and delete it. */
    @Test
    public void saveLoadRenameDeleteSlots() throws InterruptedException {
        TestGame t = Editor.startNewLevel();
        GameController gc = Editor.gc(t);
        buildSomething(gc);
        String level = describe(gc);

        // Key code 4 is Android's back key.
        t.key(4); // back opens the editor pause menu
        // In the pause menu, 313 opens the save list and 1643 saves into a new slot; the menu
        // (314) then returns with exactly one slot.
        assertTrue(t.shown(314) && t.shown(313) && t.shown(312));
        t.tapButton(313);
        t.tapButton(1643);
        assertTrue(t.shown(314));
        assertEquals(1, slotKeys(t).size());
        t.tapButton(314);
        assertTrue(t.shown(303));
        assertFalse(t.game.gamePaused);

        t.tapButton(300);
        t.tapButton(313);
        ScrollableListYio saveList = Editor.find(t, ScrollableListYio.class);
        // Tapping the existing slot overwrites it, so the slot count stays at 1.
        Editor.tapRect(t, saveList.getListItem(0).getViewPosition()); // over the same slot
        assertEquals(1, slotKeys(t).size());

        t.tapButton(314);
        emptyLevelThenLobby(t);
        t.tapButton(292);
        ScrollableListYio list = Editor.find(t, ScrollableListYio.class);
        assertEquals(1, list.getListItems().size());
        Editor.tapRect(t, list.getListItem(0).getViewPosition());
        // Loading is given 20 frames. The loaded level must then describe identically and record
        // its slot key in GameRules.loadedSlotKey.
        t.frames(20);
        assertEquals(3, Editor.gc(t).gameMode);
        assertEquals(level, describe(Editor.gc(t)));
        assertEquals(slotKeys(t).get(0), GameRules.loadedSlotKey);

        t.tapButton(300);
        t.tapButton(312);
        t.tapButton(292);
        list = Editor.find(t, ScrollableListYio.class);
        // A long press on the row shows its rename and delete icons; the new name reaches both the
        // stored slot info and the list row.
        longPress(t, list, 0);
        Editor.tapRect(t, list.getRenameIconPosition());
        Editor.type(t, "My level");
        assertEquals("My level", t.game.getSaveSystem().getSlotInfo(slotKeys(t).get(0), SaveSystem.EDITOR_SLOT_PREFS).name);
        assertEquals("My level", list.getListItem(0).getName());

        longPress(t, list, 0);
        Editor.tapRect(t, list.getDeleteIconPosition());
        assertEquals(0, slotKeys(t).size());
        assertEquals(0, list.getListItems().size());
    }


    /**
     * Presses a quarter of the way in from the row's left edge at half its height, then holds the
     * press across frames before releasing and giving the list 20 frames to react.
     */
    private void longPress(TestGame t, ScrollableListYio list, int index) throws InterruptedException {
        yio.tro.achikaps_bug.stuff.RectangleYio r = list.getListItem(index).getViewPosition();
        double x = r.x + r.width / 4, y = r.y + r.height / 2;
        Editor.touch(t, android.view.MotionEvent.ACTION_DOWN, x, y);
        t.frames(45); // a long press: the game times it by the phone's clock
        Editor.touch(t, android.view.MotionEvent.ACTION_UP, x, y);
        t.frames(20);
    }


    /** An editor level played from the lobby runs in mode 4; its win is recorded under the slot key. */
    @Test
    public void playEditorLevelToItsEnd() {
        TestGame t = Editor.startNewLevel();
        GameController gc = Editor.gc(t);
        buildSomething(gc);
        t.tapButton(302);
        t.tapButton(343);
        t.tapButton(553);
        ScrollableListYio goals = Editor.find(t, ScrollableListYio.class);
        // A goal of building 0 planets is met from the start, so the played level can end by
        // itself.
        Editor.tapRect(t, goals.getListItem(0).getViewPosition()); // build 0 planets
        t.tapAt(t.phone.width / 2, 0.6 * t.phone.height); // closes the goal's parameters
        t.tapAt(t.phone.width / 2, 0.95 * t.phone.height); // closes the goals board
        t.tapButton(300);
        t.tapButton(313);
        // The level is saved through the pause menu into a new slot; its key is what the
        // completion record is later expected to contain.
        t.tapButton(1643);
        String key = slotKeys(t).get(0);
        t.tapButton(312);

        // Button 293 lists saved levels for play; opening one runs it in mode 4 with the three
        // planets from buildSomething.
        t.tapButton(293);
        ScrollableListYio list = Editor.find(t, ScrollableListYio.class);
        Editor.tapRect(t, list.getListItem(0).getViewPosition());
        assertEquals(4, Editor.gc(t).gameMode);
        assertEquals(3, Editor.gc(t).planetsManager.playerPlanets.size() + Editor.gc(t).planetsManager.otherPlanets.size());
        t.frames(600); // the end of a match is checked every 200 steps
        // The completion prefs hold one "keys" string, and the slot key must appear somewhere in
        // it.
        assertTrue(TestGame.prefs("achikaps.editor_completion").getString("keys", "").contains(key));
    }


    /** Export puts the level code in the clipboard. Import brings the same level back. */
    @Test
    public void exportAndImportBack() {
        TestGame t = Editor.startNewLevel();
        GameController gc = Editor.gc(t);
        buildSomething(gc);
        String level = describe(gc);
        t.tapButton(302);
        // Button 346 exports to the clipboard; the text must start with "achikaps_level_code".
        t.tapButton(346);
        String code = Gdx.app.getClipboard().getContents();
        assertTrue(code.startsWith("achikaps_level_code"));

        emptyLevelThenLobby(t);
        // The clipboard still holds the exported code, so button 298 imports it into a level that
        // describes identically in mode 3.
        t.tapButton(298);
        t.frames(20);
        assertEquals(3, Editor.gc(t).gameMode);
        assertEquals(level, describe(Editor.gc(t)));
    }


    /** A legacy key|value text (a slot's saved entries) imports too; a text that is neither opens the invalid-import notice. */
    @Test
    public void legacyAndInvalidImport() {
        TestGame t = Editor.startNewLevel();
        GameController gc = Editor.gc(t);
        buildSomething(gc);
        String level = describe(gc);
        t.tapButton(300);
        t.tapButton(313);
        t.tapButton(1643);
        StringBuilder legacy = new StringBuilder();
        // Every entry saved in the slot's own preferences becomes one "key|value" line, rebuilding
        // the legacy text format.
        for (Map.Entry<String, ?> entry : TestGame.prefs(slotKeys(t).get(0)).getAll().entrySet()) {
            legacy.append(entry.getKey()).append("|").append(entry.getValue()).append("\n");
        }
        t.tapButton(314);
        emptyLevelThenLobby(t);

        // Two lines that are neither a level code nor key|value pairs make import show notice
        // 1632, which its own button dismisses.
        Gdx.app.getClipboard().setContents("hello\nworld");
        t.tapButton(298);
        assertTrue(t.shown(1632));
        t.tapButton(1632);
        assertFalse(t.shown(1632));

        Gdx.app.getClipboard().setContents(legacy.toString());
        t.tapButton(298);
        t.frames(20);
        assertFalse(t.shown(1632));
        assertEquals(3, Editor.gc(t).gameMode);
        assertEquals(level, describe(Editor.gc(t)));
    }


    /** The 9 key opens the running match in the editor: mode 3, editor rules, units idle, speed 1. */
    @Test
    public void nineKeyOpensMatchInEditor() {
        TestGame t = TestGame.start();
        LoadingParameters parameters = new LoadingParameters();
        parameters.addParameter("level", 0);
        // Campaign level 0 is loaded directly in mode 1, without going through the menus.
        t.game.loadingManager.startLoading(LoadingParameters.TYPE_CAMPAIGN_LEVEL, parameters);
        t.frames(20);
        GameController gc = Editor.gc(t);
        assertEquals(1, gc.gameMode);
        int planets = gc.planetsManager.playerPlanets.size();
        // Speed 4 and enemies on are set first so the switch can be seen resetting both.
        gc.speedManager.setSpeed(4); // fast forward, as the player may have it
        GameRules.enemiesEnabled = true;
        // Key code 16 is Android's 9 key; the match keeps its player planets but runs in mode 3
        // with the editor shown (303).
        t.key(16);
        assertEquals(3, gc.gameMode);
        assertEquals(planets, gc.planetsManager.playerPlanets.size());
        assertTrue(t.shown(303));
        assertFalse(GameRules.enemiesEnabled);
        assertEquals(1, gc.speedManager.getSpeed());
    }
}
