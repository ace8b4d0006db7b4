/*
 * Checks that control settings written before a sandbox match take effect. The world starts paused
 * with the timer shown, and the corner controls start play and switch fast forward on and off. The
 * workers panel pauses the world while it is open, and its auto button hands out idle units. The
 * settings are committed before Match.sandbox starts the game, so they are in place when it reads
 * them.
 */
package yio.tro.achikaps_bug.actions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yio.tro.achikaps_bug.TestGame;
import yio.tro.achikaps_bug.game.SpeedManager;
import yio.tro.achikaps_bug.game.workgroups.Workgroup;
import yio.tro.achikaps_bug.menu.elements.gameplay.speed_controls.SceItem;
import yio.tro.achikaps_bug.menu.elements.gameplay.speed_controls.SpeedControlsElement;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.menu.scenes.gameplay.SceneGameOverlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ControlSettingsTest {

    @Test
    public void startPausedSpeedControlsTimerAndPausingWorkersPanel() {
        // commit writes synchronously before it returns, so every value is stored before the game
        // is started below.
        TestGame.prefs("achikaps.settings").edit()
                .putBoolean("start_paused", true)
                .putBoolean("show_speed_controls", true)
                .putBoolean("show_timer", true)
                .putBoolean("pause_in_units_panel", true)
                .putBoolean("auto_button", true)
                .commit();
        Match m = Match.sandbox();
        SpeedManager speed = m.gc.speedManager;
        // Speed 0 here comes from start_paused, even after Match.sandbox has closed any greeting
        // it found.
        assertEquals(0, speed.getSpeed());
        assertTrue(m.t.shown(34)); // the timer

        // the speed controls in the corner: play, fast forward and back, pause
        SpeedControlsElement controls = Scenes.gameOverlay.speedControlsElement;
        assertTrue(controls.isVisible());
        // The items are taken by index, so the test depends on play being first and fast forward
        // second.
        SceItem play = controls.items.get(0), fast = controls.items.get(1);
        m.t.tapAt(play.position.x, play.position.y);
        // the world runs again, and with it the level's greeting, which pauses until read
        m.t.frames(40);
        // The greeting appears only once the world runs, and while it is shown the speed stays 0
        // even though play was tapped.
        assertTrue(m.t.shown(201));
        assertEquals(0, speed.getSpeed());
        m.t.tapButton(201);
        assertEquals(1, speed.getSpeed());
        m.t.tapAt(fast.position.x, fast.position.y);
        assertEquals(SpeedManager.FAST_FORWARD_SPEED, speed.getSpeed());
        // A second tap on fast forward switches it off and returns to speed 1 rather than going
        // faster.
        m.t.tapAt(fast.position.x, fast.position.y);
        assertEquals(1, speed.getSpeed());

        // the workers panel pauses while open; its auto button hands the idle units out
        m.t.tapButton(SceneGameOverlay.UNITS_PANEL_BUTTON_ID);
        assertEquals(0, speed.getSpeed());
        // The idle count is taken while the panel holds the world paused, so the drop checked
        // later comes from the auto button alone.
        int idle = m.gc.unitsManager.countUnitsInWorkgroup(Workgroup.workgroupIdle);
        assertTrue(m.t.shown(59));
        m.t.tapButton(59);
        m.t.frames(120);
        assertTrue(m.gc.unitsManager.countUnitsInWorkgroup(Workgroup.workgroupIdle) < idle);
        m.tapAbovePanel();
        // Closing the panel lifts its pause and restores speed 1, the speed from before it opened.
        assertEquals(1, speed.getSpeed());
    }
}
