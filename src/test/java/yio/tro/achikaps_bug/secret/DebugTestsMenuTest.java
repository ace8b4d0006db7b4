/*
 * Covers the debug tests menu, reached with NUM_0 or a hidden corner tap: it loads each debug
 * level and checks which controller class runs, toggles DebugFlags switches, starts the long test
 * batteries only until their first levels load, and plays the Udav skirmish with simulated taps
 * and drags. Batteries are cut short by SecretSteps.tapWatchingConsole, which throws out of the
 * tap once a marker line has printed often enough. State is read through public fields and, for
 * the GL profiler renderer, through reflection. Several tests flip static switches, so the @After
 * hook resets them.
 */
package yio.tro.achikaps_bug.secret;

import android.view.MotionEvent;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.profiling.GLProfiler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import yio.tro.achikaps_bug.TestGame;
import yio.tro.achikaps_bug.game.debug.DebugControllerGenerator;
import yio.tro.achikaps_bug.game.debug.DebugControllerInfo;
import yio.tro.achikaps_bug.game.debug.DebugControllerOptimization;
import yio.tro.achikaps_bug.game.debug.DebugFlags;
import yio.tro.achikaps_bug.game.debug.TestBuildAndCancel;
import yio.tro.achikaps_bug.game.debug.TestBuildQueueSingle;
import yio.tro.achikaps_bug.game.debug.TestRequests;
import yio.tro.achikaps_bug.game.debug.TestStorage;
import yio.tro.achikaps_bug.game.save.CampaignProgressManager;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.udav.UdavActionType;
import yio.tro.achikaps_bug.menu.elements.udav.UdavButton;
import yio.tro.achikaps_bug.menu.elements.udav.UdavColor;
import yio.tro.achikaps_bug.menu.elements.udav.UdavElement;
import yio.tro.achikaps_bug.menu.elements.udav.UdavModule;
import yio.tro.achikaps_bug.menu.elements.udav.UdavUnit;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


/**
 * The debug tests menu, its levels, batteries, flags and skirmish, and the O key's generator level.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugTestsMenuTest {

    @After
    public void resetStatics() {
        SecretSteps.resetStatics();
    }


    @Test
    public void hiddenCornerOpensDebugTestsWithTestLevelAndDebugLevels() {
        TestGame t = TestGame.start();
        t.tapButton(4);
        t.tapButton(97);
        // The hidden spot is tapped at the horizontal middle of element 412, at a y 2 units short
        // of the screen height, in the same coordinates the button positions use.
        ButtonYio corner = t.button(412);
        t.tapAt(corner.getPosition().x + corner.getPosition().width / 2, t.phone.height - 2);
        assertTrue(t.shown(1511));

        t.tapButton(1511);
        // Every debug level checked here sets gameMode to 2, the same value the O key's generator
        // level sets below.
        assertEquals(2, t.game.gameController.gameMode);
        assertTrue(t.game.gameController.debugController instanceof DebugControllerOptimization);
        // 120 plans first, then they become planets with 250 units
        assertEquals(DebugControllerOptimization.NUMBER_OF_PLANETS, t.game.gameController.planetsManager.planetPlans.size());
        // After 60 frames the unit count must reach the class constant, so changing
        // NUMBER_OF_UNITS needs no change here.
        t.frames(60);
        assertEquals(DebugControllerOptimization.NUMBER_OF_UNITS, t.game.gameController.unitsManager.units.size());

        // debug levels 0-6; 5 is the test level above
        Class<?>[] controllers = {DebugControllerGenerator.class, TestRequests.class, TestBuildAndCancel.class,
                TestBuildQueueSingle.class, DebugControllerInfo.class, DebugControllerOptimization.class, TestStorage.class};
        // The button for controllers[i] is 1512 + i, so TestStorage at index 6 is 1518. NUM_0
        // reopens the menu each round, and the match under it must be paused by then.
        for (int i = 0; i < controllers.length; i++) {
            if (i == 5) continue;
            t.key(Input.Keys.NUM_0);
            assertTrue(t.game.gamePaused);
            t.tapButton(1512 + i);
            assertEquals(2, t.game.gameController.gameMode);
            assertEquals(controllers[i], t.game.gameController.debugController.getClass());
        }
    }


    @Test
    public void flagSwitchesShowGlCountersAndUnlockLevels() throws Exception {
        TestGame t = TestGame.start();
        t.key(Input.Keys.NUM_0);
        t.tapButton(1527);
        assertTrue(DebugFlags.glProfilerEnabled);
        t.frames(70);
        // The profiler and its drawCallsDelta counter are read by reflection through field(),
        // after 70 frames in which draw calls can be counted.
        GLProfiler profiler = (GLProfiler) field("glProfiler").get(MenuRender.renderGlProfilerInfo);
        assertTrue(profiler.getDrawCalls() > 0);
        assertTrue((int) field("drawCallsDelta").get(MenuRender.renderGlProfilerInfo) > 0);

        t.tapButton(1527);
        assertFalse(DebugFlags.glProfilerEnabled);

        // another switch: every campaign level open while it is on
        assertTrue(CampaignProgressManager.getInstance().isLevelLocked(50));
        // 1524 is a toggle: the first tap opens level 50 and the second locks it again.
        t.tapButton(1524);
        assertFalse(CampaignProgressManager.getInstance().isLevelLocked(50));
        t.tapButton(1524);
        assertTrue(CampaignProgressManager.getInstance().isLevelLocked(50));
    }


    @Test
    public void oKeyStartsGeneratorLevelThatGrowsAndNeverEnds() {
        TestGame t = TestGame.start();
        // O from the main menu starts the generator level directly, without opening the debug
        // tests menu.
        t.key(Input.Keys.O);
        assertEquals(2, t.game.gameController.gameMode);
        assertTrue(t.game.gameController.debugController instanceof DebugControllerGenerator);
        assertFalse(t.game.gameController.planetsManager.playerPlanets.isEmpty());
        t.frames(100);
        // The generator's debug string is parsed as an iteration count. The read after another 100
        // frames must be larger, which shows the level keeps generating. The game must also stay
        // unpaused, with element 45, which the pause menu shows, absent.
        int iterations = Integer.parseInt(t.game.gameController.debugController.getDebugString());
        assertTrue(iterations > 0);
        t.frames(100);
        assertTrue(Integer.parseInt(t.game.gameController.debugController.getDebugString()) > iterations);
        assertFalse(t.game.gamePaused);
        assertFalse(t.shown(45));
    }


    @Test
    public void batteriesStartAndPrintTheirFirstSteps() {
        // a returning player: the sandbox greeting, which pauses a match, has been read
        TestGame.prefs("achikaps.oneTimeInfo").edit().putBoolean("about_skirmish", false).commit();
        // The preference is written and committed before start so the game reads it at startup.
        TestGame t = TestGame.start();

        // Each battery is cut once its loading marker has printed the given number of times, so
        // only the header and the first games run. The checks look for the total in the header and
        // for no failure line in that prefix.
        String campaign = battery(t, 1521, "Loading level...", 3);
        assertTrue(campaign, campaign.startsWith("Total games: 100"));
        assertFalse(campaign, campaign.contains("CAMPAIGN SEED NOT RIGHT"));

        String queue = battery(t, 1522, "Loading level...", 3);
        assertTrue(queue, queue.startsWith("Total games: 25"));

        String adventures = battery(t, 1523, "Loading level...", 3);
        assertFalse(adventures, adventures.contains("Failed test on seed"));

        String enemies = battery(t, 1519, "Loading level...", 2);
        // These two batteries stop after two loads, but by then they must already have printed a
        // result line.
        assertTrue(enemies, enemies.startsWith("Total games: 10") && enemies.contains("result = "));

        String palace = battery(t, 1520, "Loading level...", 2);
        assertTrue(palace, palace.startsWith("Total games: 15") && palace.contains("result = "));
    }


    /**
     * NUM_0 reopens the debug tests menu before each battery. The output is trimmed so that the
     * startsWith checks ignore leading blank lines.
     */
    private String battery(TestGame t, int id, String marker, int times) {
        t.key(Input.Keys.NUM_0);
        return SecretSteps.tapWatchingConsole(t, id, marker, times).trim();
    }


    /**
     * getDeclaredField sees only fields declared on the renderer's own runtime class, not
     * inherited ones, so a field moved to a superclass makes this throw NoSuchFieldException.
     */
    private Field field(String name) throws Exception {
        Field field = MenuRender.renderGlProfilerInfo.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }


    @Test
    public void skirmishSpawnsUnitsPlantsModulesAndArmiesFight() {
        TestGame t = TestGame.start();
        t.key(Input.Keys.NUM_0);
        t.tapButton(1533);
        UdavElement udav = (UdavElement) t.game.menuControllerYio.getElementById(1541);
        assertTrue(udav.isVisible());
        t.frames(60);
        // After 60 frames every colour must already have at least one unit.
        for (UdavColor color : UdavColor.values()) {
            assertTrue(color + " has units", count(udav, color) > 0);
        }

        // red picks the farm, then a tap in red's quarter plants one there, which raises units
        UdavButton farmButton = null;
        // If no red farm button exists, farmButton stays null and the tap below fails with a
        // NullPointerException rather than an assertion.
        for (UdavButton button : udav.buttons) {
            if (button.color == UdavColor.red && button.actionType == UdavActionType.farm) farmButton = button;
        }
        t.tapAt(farmButton.position.x, farmButton.position.y);
        assertTrue(farmButton.isSelected());
        // Index 0 of touchAreas is taken as red's quarter and index 3, below, as yellow's. A tap
        // at 60% of the width and height lands well inside the quarter.
        RectangleYio red = udav.touchAreas.get(0).position;
        t.tapAt(red.x + red.width * 0.6, red.y + red.height * 0.6);
        assertEquals(1, udav.modules.size());
        UdavModule farm = udav.modules.get(0);
        assertEquals(UdavColor.red, farm.color);
        assertEquals(UdavActionType.farm, farm.actionType);
        t.frames(150);
        // A red unit within 2.5 farm radii of the farm after 150 frames counts as raised there.
        boolean raised = false;
        for (UdavUnit unit : udav.unitList) {
            if (unit.color == UdavColor.red && unit.position.distanceTo(farm.position) < 2.5 * farm.radius) raised = true;
        }
        assertTrue(raised);

        // a drag inside red's quarter sends red's army to where the finger lifts
        float x = red.x + red.width * 0.5f, y = red.y + red.height * 0.95f;
        drag(t, red.x + red.width * 0.2f, red.y + red.height * 0.5f, x, y);
        // The tolerance grows with the square root of red's unit count, is capped at 0.3 of the
        // phone width, and has one unit added. For example, 100 red units give 0.015 × 10 = 0.15
        // of the width plus 1, and 400 or more units reach the cap.
        float armyRadius = (float) Math.min(0.3, 0.015 * Math.sqrt(count(udav, UdavColor.red))) * t.phone.width + 1;
        PointYio target = new PointYio(x, y);
        for (UdavUnit unit : udav.unitList) {
            if (unit.color != UdavColor.red) continue;
            assertTrue(unit.position.distanceTo(target) < armyRadius);
        }

        // yellow sends its army to the same border from above, and the two armies fight there
        RectangleYio yellow = udav.touchAreas.get(3).position;
        drag(t, yellow.x + yellow.width * 0.2f, yellow.y + yellow.height * 0.5f, x, yellow.y + yellow.height * 0.05f);
        boolean fought = false;
        // The loop stops at the first frame in which any unit is dead and gives up after 300
        // frames.
        for (int i = 0; i < 300 && !fought; i++) {
            t.frames(1);
            for (UdavUnit unit : udav.unitList) {
                if (!unit.isAlive()) fought = true;
            }
        }
        assertTrue(fought);

        // BACK leaves the skirmish and returns to the debug tests menu, where 1511 is visible.
        t.key(Input.Keys.BACK);
        assertTrue(t.shown(1511));
    }


    /**
     * Each touch event is followed by one frame so the game handles down, move and up separately.
     * y is flipped with phone.height - y because the game's y grows upward while touch y grows
     * downward, and the int casts drop fractions.
     */
    private void drag(TestGame t, float x1, float y1, float x2, float y2) {
        t.phone.touch(MotionEvent.ACTION_DOWN, (int) x1, (int) (t.phone.height - y1));
        t.frames(1);
        t.phone.touch(MotionEvent.ACTION_MOVE, (int) x2, (int) (t.phone.height - y2));
        t.frames(1);
        t.phone.touch(MotionEvent.ACTION_UP, (int) x2, (int) (t.phone.height - y2));
        t.frames(1);
    }


    /**
     * Counts every unit of the colour in unitList, including any that are no longer alive.
     */
    private int count(UdavElement udav, UdavColor color) {
        int c = 0;
        for (UdavUnit unit : udav.unitList) {
            if (unit.color == color) c++;
        }
        return c;
    }
}
