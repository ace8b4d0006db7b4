/*
 * Plays sandbox matches through Match and, by tapping real menu elements by id, checks what the
 * in-game actions panel and the camera controls do to the game state. The first test covers pause,
 * fast forward, the info panel, forcing a wave and the Space key. The second covers a swipe across
 * the construction dialog's tabs, dragging the view, double-tap zoom, the mouse wheel and the Z
 * key.
 */
package yio.tro.achikaps_bug.actions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.game.CameraController;
import yio.tro.achikaps_bug.game.SpeedManager;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog.ConstructionDialog;
import yio.tro.achikaps_bug.menu.elements.gameplay.goals_board.GoalsBoard;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActionsPanelTest {

    @Test
    public void actionsPanelSpeedInfoAndWave() {
        Match m = Match.sandbox();
        SpeedManager speed = m.gc.speedManager;

        // Tapping element 39 must bring up button 160 and the goals board.
        m.t.tap(m.t.game.menuControllerYio.getElementById(39));
        assertTrue(m.t.shown(160));
        GoalsBoard board = (GoalsBoard) Match.field(Scenes.actionsMenu, "goalsBoard");
        assertTrue(board.isVisible());

        // play/pause stops the world; a second press resumes it
        m.t.tapButton(163);
        // Button 163 sets the game speed to 0.
        assertEquals(0, speed.getSpeed());
        Unit unit = m.gc.unitsManager.units.get(0);
        PointYio before = new PointYio();
        before.setBy(unit.position);
        m.t.frames(60);
        // The first unit has not moved at all over 60 frames, which shows the world is paused.
        assertEquals(0, before.distanceTo(unit.position), 0.001);
        m.t.tapButton(163);
        assertEquals(1, speed.getSpeed());

        // fast forward and back
        m.t.tapButton(164);
        // Button 164 switches between fast forward and normal speed.
        assertEquals(SpeedManager.FAST_FORWARD_SPEED, speed.getSpeed());
        m.t.tapButton(164);
        assertEquals(1, speed.getSpeed());

        // the info panel
        m.t.tapButton(165);
        // Button 165 opens element 651, and button 650 hides it again after 20 more frames.
        assertTrue(m.t.game.menuControllerYio.getElementById(651).isVisible());
        m.t.tapButton(650);
        m.t.frames(20);
        assertFalse(m.t.game.menuControllerYio.getElementById(651).isVisible());

        // force wave
        m.t.tap(m.t.game.menuControllerYio.getElementById(39));
        // The enemy count is taken before the wave, so the check after it needs only an increase.
        int enemies = m.gc.enemiesManager.getEnemies().size();
        m.t.tapButton(161);
        m.t.frames(60);
        assertTrue(m.gc.enemiesManager.getEnemies().size() > enemies);

        // Space pauses and resumes too
        m.t.key(android.view.KeyEvent.KEYCODE_SPACE);
        // Each Space press switches the speed between 0 and 1, like button 163.
        assertEquals(0, speed.getSpeed());
        m.t.key(android.view.KeyEvent.KEYCODE_SPACE);
        assertEquals(1, speed.getSpeed());
    }


    @Test
    public void cameraDragDoubleTapWheelAndKey() {
        Match m = Match.sandbox();
        // The setting is changed directly rather than through the settings menu.
        SettingsManager.getInstance().doubleTapEnabled = true; // as the settings menu's check sets it
        CameraController camera = m.gc.cameraController;
        Planet platform = m.onScreen(0);
        PointYio spot = m.emptySpotNear(platform, 1.2);
        m.focus(platform);
        m.select(0);
        m.t.tapButton(31);
        // The camera position is recorded before any gestures, for the comparisons below.
        float x = camera.orthoCam.position.x, y = camera.orthoCam.position.y;

        // a swipe across the construction dialog's list changes its tab and leaves the view alone
        ConstructionDialog dialog = Scenes.constructionDialog.dialog;
        RectangleYio list = dialog.getPosition();
        double listY = list.y + list.height * 0.4;
        // A drag from 80% to 20% of the list's width, at 40% of its height, moves the dialog
        // forward one tab, to index 1.
        m.dragOnScreen(list.x + list.width * 0.8, listY, list.x + list.width * 0.2, listY);
        assertEquals(1, dialog.getTabsEngineYio().getCurrentTabIndex());
        assertEquals(x, camera.orthoCam.position.x, 0.01);
        m.t.frames(30);
        // The camera is checked again after 30 frames, to show no delayed movement followed the
        // swipe.
        assertEquals(x, camera.orthoCam.position.x, 0.01);
        assertEquals(y, camera.orthoCam.position.y, 0.01);
        m.t.tapButton(660);

        // a drag on empty space moves the view against the finger
        m.dragOnScreen(m.sx(spot), m.sy(spot), m.sx(spot) + 80, m.sy(spot) - 50);
        m.t.frames(30);
        // The camera moves against the drag: x falls by over 60 and y rises by over 30 for a drag
        // of +80, -50, while zoom stays 1.
        assertTrue(camera.orthoCam.position.x < x - 60);
        assertTrue(camera.orthoCam.position.y > y + 30);
        assertEquals(1, camera.orthoCam.zoom, 0.01);

        // a double tap zooms in, another zooms back out
        m.doubleTapAt(240, 400);
        // The first double tap sets the zoom to DOUBLE_TAP_ZOOM; for the second, only a zoom above
        // 1.2 is required.
        assertEquals(CameraController.DOUBLE_TAP_ZOOM, camera.orthoCam.zoom, 0.01);
        m.doubleTapAt(240, 400);
        assertTrue(camera.orthoCam.zoom > 1.2);

        // the mouse wheel zooms out one step and in again, Z goes back near 1
        float zoom = camera.orthoCam.zoom;
        m.wheel(1);
        // One wheel step up raises the zoom value by more than 0.3, and one step down brings it
        // below where it started.
        assertTrue(camera.orthoCam.zoom > zoom + 0.3);
        m.wheel(-1);
        assertTrue(camera.orthoCam.zoom < zoom);
        m.t.key(android.view.KeyEvent.KEYCODE_Z);
        // The Z key sets the zoom to about 0.95.
        assertEquals(0.95f, camera.orthoCam.zoom, 0.01);
    }
}
