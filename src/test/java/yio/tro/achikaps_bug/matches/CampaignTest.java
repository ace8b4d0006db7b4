/*
 * Plays the campaign through its menus: skipping the level 0 tutorial to a recorded win and a
 * generated level 1, the level selector's locking of levels, and loading level 150 directly.
 * Completion is held by the CampaignProgressManager singleton, which outlives each test's game.
 * Tests that mark or win levels rely on the @After hook to clear levels 0 to 2 again.
 */
package yio.tro.achikaps_bug.matches;

import com.badlogic.gdx.Gdx;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yio.tro.achikaps_bug.TestGame;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.TurretPlanet;
import yio.tro.achikaps_bug.game.loading.LoadingParameters;
import yio.tro.achikaps_bug.game.save.CampaignProgressManager;
import yio.tro.achikaps_bug.menu.elements.LevelSelector;
import yio.tro.achikaps_bug.stuff.PointYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

    /**
     * The reset is skipped when Gdx.app is null, that is, when no game backend is running.
     */
    @After
    public void forgetProgress() {
        if (Gdx.app == null) return;
        // The progress manager is a singleton that outlives the phone of one test.
        CampaignProgressManager.getInstance().markSomeLevelsAsNotCompleted(new int[]{0, 1, 2});
    }


    @Test
    public void skippedTutorialWinsLevelZeroRecordsItAndNextLevelIsARandomAdventure() {
        TestGame t = TestGame.start();
        // Button 3 starts play; with no progress, it goes straight into level 0 in mode 1.
        t.tapButton(3);
        t.frames(40);
        GameController gc = t.game.gameController;
        assertEquals(0, gc.currentLevelIndex);
        assertEquals(1, gc.gameMode);

        // the invitation: "ok" (201) plays the tutorial, the secondary button (203) skips it
        assertTrue(t.shown(201));
        assertTrue(t.shown(203));
        assertEquals(t.game.menuControllerYio.languagesManager.getString("skip_tutorial"), t.button(203).text.get(0));
        t.tapButton(203);
        assertFalse(t.shown(203));
        // Skipping meets the scenario's goals at once, but the level is not recorded as complete
        // until the end check runs.
        assertTrue(gc.scenario.isComplete());
        assertFalse(CampaignProgressManager.getInstance().isLevelComplete(0));

        // the periodic end check finds the goals met and, with auto end on, shows the after-game menu
        t.frames(250);
        assertTrue(t.game.gamePaused);
        assertTrue(t.shown(1470));
        assertEquals(t.game.menuControllerYio.languagesManager.getString("level_complete"), t.button(1470).text.get(0));
        assertEquals(t.game.menuControllerYio.languagesManager.getString("waves_survived") + ": 0", t.button(1470).text.get(2));
        assertTrue(t.shown(1471));
        assertTrue(t.shown(1472));
        assertTrue(CampaignProgressManager.getInstance().isLevelComplete(0));
        // The completed levels are stored as one string of indices, each followed by a space, so
        // level 0 alone is "0 ". The global statistics count one win.
        assertEquals("0 ", TestGame.prefs("achikaps.campaign_progress").getString("completed", ""));
        assertEquals(1, TestGame.prefs("global_statistics").getLong("gamesWon", 0));

        // next level: level 1 has no class of its own, so it is generated
        t.tapButton(73612321);
        t.frames(40);
        assertFalse(t.game.gamePaused);
        assertEquals(1, gc.currentLevelIndex);
        assertEquals(1, gc.gameMode);
        // Level 1 is generated, so the test checks only for more than one planet, living units and
        // goals, not exact counts.
        assertTrue(gc.planetsManager.playerPlanets.size() > 1);
        assertTrue(gc.unitsManager.numberOfUnitsAlive() > 0);
        assertFalse(gc.scenario.getGoals().isEmpty());
    }


    @Test
    public void levelSelectorOpensCompletedAndNextLevelsButNotLockedOnes() {
        TestGame t = TestGame.start();
        CampaignProgressManager.getInstance().markLevelAsCompleted(0);
        CampaignProgressManager.getInstance().markLevelAsCompleted(1);
        t.tapButton(3);
        // with some progress, play opens the mode chooser, whose campaign button counts the completed levels
        assertTrue(t.shown(71));
        // The campaign button ends with completed/total: 2 completed levels out of
        // getIndexOfLastLevel() + 1.
        assertTrue(t.button(71).text.get(0).endsWith(" 2/" + (YioGdxGame.getIndexOfLastLevel() + 1)));
        t.tapButton(71);
        assertTrue(t.shown(20));
        // Element 21 is the LevelSelector inside screen 20.
        LevelSelector selector = (LevelSelector) t.game.menuControllerYio.getElementById(21);
        assertNotNull(selector);

        // level 3 is locked (level 2 is not done): the tap does nothing
        tapLevel(t, selector, 3);
        assertTrue(t.game.gamePaused);
        assertTrue(selector.isVisible());

        // level 2 is open: its hand-made map starts
        tapLevel(t, selector, 2);
        GameController gc = t.game.gameController;
        assertFalse(t.game.gamePaused);
        assertEquals(2, gc.currentLevelIndex);
        // Level 2's hand-made map has exactly 3 goals, 8 living units and one turret planet.
        assertEquals(3, gc.scenario.getGoals().size());
        assertEquals(8, gc.unitsManager.numberOfUnitsAlive());
        int turrets = 0;
        for (Planet planet : gc.planetsManager.playerPlanets) {
            if (planet instanceof TurretPlanet) turrets++;
        }
        assertEquals(1, turrets);
    }



    @Test
    public void lastLevelLoadsItsEncodedMapWithEnemies() {
        TestGame t = TestGame.start();
        LoadingParameters parameters = new LoadingParameters();
        parameters.addParameter("level", 150);
        // Loading type 1 is the same call the level selector makes; 40 frames let the encoded map
        // build, including enemies.
        t.game.loadingManager.startLoading(1, parameters); // as the level selector does
        t.frames(40);
        GameController gc = t.game.gameController;
        assertEquals(150, gc.currentLevelIndex);
        assertFalse(gc.planetsManager.playerPlanets.isEmpty());
        assertFalse(gc.enemiesManager.getEnemies().isEmpty());
    }


    /**
     * Converts a level index into the selector's screen point and taps there.
     */
    private void tapLevel(TestGame t, LevelSelector selector, int levelIndex) {
        PointYio p = selector.getLevelPosition(levelIndex);
        t.tapAt(p.x, p.y);
    }
}
