/*
 * Drives a sandbox match through the D key and through the debug panel, and checks the results on
 * the shared TestGame rather than on any return value. Each test starts its own TestGame, and the
 * @After hook resets the static cheat and debug switches so that one test's changes do not reach
 * the next.
 */
package yio.tro.achikaps_bug.secret;

import com.badlogic.gdx.Input;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yio.tro.achikaps_bug.TestGame;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The D key's debug actions and the debug panel.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugActionsTest {

    @After
    public void resetStatics() {
        SecretSteps.resetStatics();
    }


    @Test
    public void dKeyRunsDebugActionsOfMatchAndOfDebugLevel() {
        TestGame t = TestGame.start();
        SecretSteps.startSandbox(t);
        t.key(Input.Keys.D);
        // the action the controller holds now: the release announcement
        assertTrue(t.shown(833));

        // O switches to the generator debug level, and the 20 frames let it start before D is
        // pressed again. D's effect there is read from the console, so the key goes through
        // keyWatchingConsole.
        t.key(Input.Keys.O);
        t.frames(20);
        String out = SecretSteps.keyWatchingConsole(t, Input.Keys.D);
        assertTrue(out, out.contains("Not satisfied:"));
    }


    @Test
    public void debugPanelKillsUnitsClearsLevelAndDecodesClipboard() {
        TestGame t = TestGame.start();
        SecretSteps.startSandbox(t);
        PlanetsManager planets = t.game.gameController.planetsManager;
        // The planet counts are taken and the level is encoded to the clipboard before the panel
        // clears anything, so the later decode can be compared against the untouched level.
        int playerPlanets = planets.playerPlanets.size();
        int otherPlanets = planets.otherPlanets.size();
        t.game.gameController.encodeManager.performToClipboard();

        Scenes.debugPanel.create();
        t.frames(40);
        assertFalse(t.game.gameController.unitsManager.units.isEmpty());
        t.tapButton(7832);
        assertTrue(t.game.gameController.unitsManager.units.isEmpty());

        t.tapButton(7833);
        assertTrue(planets.playerPlanets.isEmpty());
        assertTrue(planets.otherPlanets.isEmpty());
        assertTrue(t.game.gameController.scenario.getGoals().isEmpty());

        // The decode must rebuild the level saved at the start, with the same player and other
        // planet counts, and the decode button must be gone afterwards.
        t.tapButton(7834);
        assertEquals(playerPlanets, planets.playerPlanets.size());
        assertEquals(otherPlanets, planets.otherPlanets.size());
        assertFalse(t.shown(7834));
    }
}
