/*
 * Drives the sandbox options menu, which opens only after a level is done. Its sliders and checks
 * are set by tapping their view rectangles, and a match started from it is checked against
 * GameController and GameRules, with the choices saved to the achikaps.sandbox preferences. A
 * second test lets the task manager run and checks that it keeps at most three goals open. Level 0
 * is marked complete to unlock the menu and unmarked after each test.
 */
package yio.tro.achikaps_bug.matches;

import com.badlogic.gdx.Gdx;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.SharedPreferences;

import yio.tro.achikaps_bug.TestGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.save.CampaignProgressManager;
import yio.tro.achikaps_bug.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.RectangleYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SandboxTest {

    @After
    public void forgetProgress() {
        if (Gdx.app == null) return;
        // Level 0 was marked only to unlock the mode chooser, so it is unmarked so that later
        // tests see a fresh progress.
        CampaignProgressManager.getInstance().markSomeLevelsAsNotCompleted(new int[]{0});
    }


    private TestGame openSandboxMenu() {
        // the mode chooser is offered once a level is done
        TestGame t = TestGame.start();
        // Marked before play is tapped; with no level done, play starts level 0 instead of
        // offering modes.
        CampaignProgressManager.getInstance().markLevelAsCompleted(0);
        t.tapButton(3);
        t.tapButton(72);
        assertTrue(t.shown(83));
        return t;
    }


    /**
     * Only goals that are active and not complete count toward the limit of three, so finished
     * goals make room for new ones.
     */
    private int openTasks(GameController gc) {
        int open = 0;
        for (AbstractGoal goal : gc.scenario.getGoals()) {
            if (goal.isActive() && !goal.isComplete()) open++;
        }
        return open;
    }


    private void tapSliderEnd(TestGame t, SliderYio slider, boolean right) {
        RectangleYio p = slider.viewPosition;
        // A tap on the left or right edge of the slider's view rectangle moves it to its first or
        // last value.
        t.tapAt(right ? p.x + p.width : p.x, p.y);
    }


    @Test
    public void optionsAreSavedAndTheSandboxStartsWithThem() {
        TestGame t = openSandboxMenu();
        SliderYio mapSize = Scenes.sandboxMenu.mapSizeSlider;
        // defaults: middle size, enemies and tasks on, rich deposits off
        assertEquals(1, mapSize.getValueIndex());
        assertTrue(Scenes.sandboxMenu.chkEnemies.isChecked());
        assertFalse(Scenes.sandboxMenu.chkRichDeposits.isChecked());

        // The left end sets map size to index 0, and the right end sets starting resources to its
        // highest value, which is saved as 2.
        tapSliderEnd(t, mapSize, false);
        tapSliderEnd(t, Scenes.sandboxMenu.startingResourcesSlider, true);
        // Each tap toggles a check, so enemies and tasks, both on by default, end up off.
        t.tap(Scenes.sandboxMenu.chkEnemies);
        t.tap(Scenes.sandboxMenu.chkTasks);
        assertEquals(0, mapSize.getValueIndex());
        assertFalse(Scenes.sandboxMenu.chkEnemies.isChecked());

        t.tapButton(83);
        GameController gc = t.game.gameController;
        assertFalse(t.game.gamePaused);
        assertEquals(0, gc.gameMode);
        assertEquals(0, gc.getInitialLevelSize());
        // Map size index 0 gives a play area two screen widths wide.
        assertEquals(2 * gc.w, gc.boundWidth, 0.01);
        assertFalse(GameRules.enemiesEnabled);
        // With tasks off, no task manager is created at all.
        assertNull(gc.sandboxTasksManager);
        assertTrue(gc.unitsManager.numberOfUnitsAlive() > 0);
        assertTrue(gc.planetsManager.numberOfLinkedPlanets() > 1);

        SharedPreferences prefs = TestGame.prefs("achikaps.sandbox");
        // The defaults of -1 and true make each check fail if the key was never saved.
        assertEquals(0, prefs.getInt("map_size", -1));
        assertEquals(2, prefs.getInt("resources", -1));
        assertFalse(prefs.getBoolean("enemies", true));
        assertFalse(prefs.getBoolean("tasks", true));

        // a sandbox is never won: with no goals the match just goes on
        MatchRulesTest.play(t, 400);
        assertFalse(t.game.gamePaused);
        assertFalse(t.shown(1470));
    }


    @Test
    public void sandboxTasksKeepAddingGoals() {
        TestGame t = openSandboxMenu();
        // back leads to the mode chooser, and from there in again
        t.tapButton(80);
        assertTrue(t.shown(72));
        assertFalse(t.shown(83));
        t.tapButton(72);
        assertTrue(Scenes.sandboxMenu.chkTasks.isChecked());
        t.tapButton(83);
        GameController gc = t.game.gameController;
        assertNotNull(gc.sandboxTasksManager);
        // A sandbox match starts with no goals; every goal comes from the task manager.
        assertEquals(0, gc.scenario.getGoals().size());

        // every 600 frames a random task is offered (some need a state the map may lack) while
        // fewer than 3 are open
        for (int i = 0; i < 30 && openTasks(gc) < 3; i++) {
            // Stops as soon as three tasks are open, and 30 rounds of 300 frames cap the wait at
            // 9000 frames.
            MatchRulesTest.play(t, 300);
        }
        assertEquals(3, openTasks(gc));
        // 1300 more frames take in two more offer times, and still no more than three tasks are
        // open at once.
        MatchRulesTest.play(t, 1300);
        assertTrue(openTasks(gc) <= 3);
        assertFalse(t.shown(1470));
    }
}
