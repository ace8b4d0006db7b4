/*
 * Tests the level editor's tools, each test on a fresh empty level: the add panel's kinds of
 * object, the erase and select modes, the deposit and enemy panels, and the obstacle size slider.
 * Objects are placed either by taps through the Editor helpers or directly through the planets and
 * enemies managers. Positions are chosen as offsets from the camera's starting centre so that they
 * fall on screen.
 */
package yio.tro.achikaps_bug.editor;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yio.tro.achikaps_bug.TestGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.TouchMode;
import yio.tro.achikaps_bug.game.combat.AbstractEnemy;
import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.menu.elements.gameplay.editor.EapButton;
import yio.tro.achikaps_bug.menu.elements.gameplay.editor.EditorAddPanel;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static yio.tro.achikaps_bug.menu.elements.gameplay.editor.EapButton.*;

@RunWith(RobolectricTestRunner.class)
public class EditorAddTest {

    /**
     * Adds a planet at a world point and calls onBuilt, so it starts out as a finished planet.
     */
    private Planet planetAt(GameController gc, int type, double x, double y) {
        Planet planet = gc.planetsManager.addPlanetByTouch(new PointYio(x, y), type);
        planet.onBuilt();
        return planet;
    }


    /** Each kind from the add panel; a long press builds several linked planets in a row. */
    @Test
    public void addPanelPlacesEachKindOfObject() throws InterruptedException {
        TestGame t = Editor.startNewLevel();
        GameController gc = Editor.gc(t);
        // The camera centre is read once, and every later position is an offset from it.
        float cx = gc.cameraController.orthoCam.position.x, cy = gc.cameraController.orthoCam.position.y;

        // long press on the way planet icon: multi-build, new planets link to a parent nearby
        t.tapButton(303);
        EditorAddPanel panel = Editor.find(t, EditorAddPanel.class);
        // The first panel button is taken as the way planet icon.
        EapButton way = panel.eapButtons.get(0);
        double bx = way.position.x + way.position.width / 2, by = way.position.y + way.position.height / 2;
        Editor.touch(t, MotionEvent.ACTION_DOWN, bx, by);
        t.frames(70); // a long press: the game times it by the phone's clock
        Editor.touch(t, MotionEvent.ACTION_UP, bx, by);
        t.frames(40);
        // Two taps 60 apart make two planets and one link between them.
        Editor.tapWorld(t, cx, cy);
        Editor.tapWorld(t, cx + 60, cy);
        assertEquals(2, gc.planetsManager.playerPlanets.size());
        assertEquals(1, gc.planetsManager.links.size());
        // The mode stays ADD_PLANET, so further taps would keep placing planets.
        assertEquals(TouchMode.ADD_PLANET, gc.touchMode);
        Planet first = gc.planetsManager.playerPlanets.get(0);

        Editor.pick(t, ACTION_MINERAL, 0);
        Editor.tapWorld(t, first.position.x, first.position.y);
        // Mineral 0 tapped onto the first planet is stored on it.
        assertEquals(1, first.getStoredMinerals().size());

        Editor.pick(t, ACTION_MINERAL, 6);
        Editor.tapWorld(t, first.position.x, first.position.y);
        // Argument 6 adds a unit rather than a stored mineral.
        assertEquals(1, gc.unitsManager.units.size());

        // an obstacle grows with the drag
        Editor.pick(t, ACTION_OBSTACLE, 14);
        // The drag starts 150 to the left of the centre and is converted to screen pixels.
        double sx = Editor.screenX(t, cx - 150), sy = Editor.screenY(t, cy);
        Editor.touch(t, MotionEvent.ACTION_DOWN, sx, sy);
        Editor.touch(t, MotionEvent.ACTION_MOVE, sx + 30, sy);
        Editor.touch(t, MotionEvent.ACTION_MOVE, sx + 60, sy);
        Editor.touch(t, MotionEvent.ACTION_UP, sx + 60, sy);
        Planet obstacle = gc.planetsManager.otherPlanets.get(0);
        assertEquals(14, obstacle.getType());
        // The radius is 0.95 times the 60-pixel drag times the zoom, within 2. For example, zoom
        // 1.5 gives 85.5.
        assertEquals(0.95 * 60 * gc.cameraController.orthoCam.zoom, obstacle.getRadius(), 2);

        // Three planet types are placed 100 apart, 200 above the centre. Together with the
        // obstacle they make four other planets.
        int[] types = {2, 18, 31};
        for (int i = 0; i < types.length; i++) {
            Editor.pick(t, ACTION_PLANET, types[i]);
            Editor.tapWorld(t, cx - 150 + 100 * i, cy + 200);
        }
        assertEquals(4, gc.planetsManager.otherPlanets.size());

        Editor.pick(t, ACTION_MISC, 1);
        Editor.tapWorld(t, cx + 150, cy - 200);
        // Misc argument 1 adds an enemy, and the player planet count stays at 2.
        assertEquals(1, gc.enemiesManager.getEnemies().size());
        assertEquals(2, gc.planetsManager.playerPlanets.size());

        // a tap on the panel that hits no button picks nothing, and the panel stays open
        t.tapButton(303);
        // The tap lands 2 pixels from the left edge and 2 below the top of the panel, where no
        // button lies.
        t.tapAt(2, panel.getPosition().y + panel.getPosition().height - 2);
        assertTrue(panel.isVisible());
    }


    /** The strip's erase mode clears a planet's minerals; select mode opens a tapped deposit's panel. */
    @Test
    public void eraseAndSelectModes() {
        TestGame t = Editor.startNewLevel();
        GameController gc = Editor.gc(t);
        float cx = gc.cameraController.orthoCam.position.x, cy = gc.cameraController.orthoCam.position.y;
        Planet planet = planetAt(gc, 1, cx, cy);
        Editor.pick(t, ACTION_MINERAL, 2);
        Editor.tapWorld(t, cx, cy);
        Editor.pick(t, ACTION_MINERAL, 3);
        Editor.tapWorld(t, cx, cy);
        // Two different minerals are stored on the planet before erasing.
        assertEquals(2, planet.getStoredMinerals().size());

        // Button 305 switches to erase mode.
        t.tapButton(305);
        assertEquals(TouchMode.ERASE, gc.touchMode);
        Editor.tapWorld(t, cx + 200, cy + 200); // too far from any planet: nothing happens
        assertEquals(2, planet.getStoredMinerals().size());
        Editor.tapWorld(t, cx, cy);
        // An erase tap on the planet clears all of its stored minerals at once.
        assertEquals(0, planet.getStoredMinerals().size());

        planetAt(gc, 2, cx, cy - 150);
        // Button 304 returns to default mode, where a tap selects.
        t.tapButton(304);
        assertEquals(TouchMode.DEFAULT, gc.touchMode);
        Editor.tapWorld(t, cx, cy - 150);
        assertTrue(Editor.element(t, 1612).isVisible()); // the deposit panel
    }


    /** The deposit panel's slider sets the resource left in the deposit when it closes. */
    @Test
    public void depositResourcePanel() {
        TestGame t = Editor.startNewLevel();
        GameController gc = Editor.gc(t);
        float cx = gc.cameraController.orthoCam.position.x, cy = gc.cameraController.orthoCam.position.y;
        DepositPlanet deposit = (DepositPlanet) planetAt(gc, 2, cx, cy);
        // The starting resource is kept so the check can show it changes only when the panel
        // closes.
        int before = deposit.getResource();
        Editor.tapWorld(t, cx, cy);
        SliderYio slider = (SliderYio) Editor.element(t, 1612);
        assertTrue(slider.isVisible());
        Editor.tapSlider(t, slider, 1);
        assertEquals(before, deposit.getResource()); // written on close only
        // A tap high on the screen closes the panel, and only then is the value written.
        t.tapAt(GraphicsYio.width / 2, 0.8 * GraphicsYio.height);
        assertNotEquals(before, deposit.getResource());
        assertFalse(slider.isVisible());

        Editor.tapWorld(t, cx, cy);
        Editor.tapSlider(t, slider, 0);
        t.tapAt(GraphicsYio.width / 2, 0.8 * GraphicsYio.height);
        // Slider share 0 sets the resource to 0.
        assertEquals(0, deposit.getResource());
    }


    /** A tapped enemy gets an attack radius from the slider (first step = no limit), and can be deleted. */
    @Test
    public void editEnemyRadiusAndDelete() {
        TestGame t = Editor.startNewLevel();
        GameController gc = Editor.gc(t);
        float cx = gc.cameraController.orthoCam.position.x, cy = gc.cameraController.orthoCam.position.y;
        gc.enemiesManager.spawnEnemy(new PointYio(cx, cy), false);
        AbstractEnemy enemy = gc.enemiesManager.getEnemies().get(0);
        Editor.tapWorld(t, cx, cy);
        SliderYio slider = (SliderYio) Editor.element(t, 1622);
        assertTrue(slider.isVisible());

        // Half of the slider gives an attack radius of half the screen width, within 1.
        Editor.tapSlider(t, slider, 0.5);
        assertTrue(enemy.isAttackLimited());
        assertEquals(0.5 * GraphicsYio.width, enemy.getAttackRadius(), 1);
        // The first step, share 0, removes the limit.
        Editor.tapSlider(t, slider, 0);
        assertFalse(enemy.isAttackLimited());

        // The delete button removes the enemy and hides the slider.
        t.tapButton(1623);
        assertEquals(0, gc.enemiesManager.getEnemies().size());
        assertFalse(slider.isVisible());
    }


    /** The obstacle size panel's slider gives the radius of obstacles placed by a tap. */
    @Test
    public void obstacleSizePanelSetsRadius() {
        TestGame t = Editor.startNewLevel();
        GameController gc = Editor.gc(t);
        Scenes.editorObstacleSizePanel.create(); // nothing in the program opens it
        t.frames(40);
        // Share 0.3 must give a radius of 0.3 screen widths once the panel is closed by the tap
        // above it.
        Editor.tapSlider(t, Scenes.editorObstacleSizePanel.sliderRadius, 0.3);
        t.tapAt(GraphicsYio.width / 2, 0.8 * GraphicsYio.height);
        assertEquals(0.3 * GraphicsYio.width, gc.editorManager.obstacleRadius, 1);
        assertFalse(Scenes.editorObstacleSizePanel.sliderRadius.isVisible());
    }
}
