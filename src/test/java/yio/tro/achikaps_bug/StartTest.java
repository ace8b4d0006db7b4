/*
 * Starts the whole game under Robolectric, checks that the main menu is fully shown, and checks
 * that button 3 leaves the menu for a running campaign level 0.
 */
package yio.tro.achikaps_bug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsToMainMenuAndFirstPlayStartsLevelZero() {
        TestGame t = TestGame.start();
        assertNotNull(t.game.menuControllerYio);
        // Each of the buttons 3 to 6 must be visible and fully appeared.
        for (int id = 3; id <= 6; id++) {
            assertTrue("main menu button " + id, t.shown(id));
        }

        t.tapButton(3);
        // Waits 20 frames beyond the 40 that tapButton already runs before checking the game
        // state.
        t.frames(20);
        // No level is completed yet, so play goes straight into campaign level 0.
        assertFalse(t.game.gamePaused);
        assertEquals(0, t.game.gameController.currentLevelIndex);
        assertFalse(t.game.gameController.planetsManager.playerPlanets.isEmpty());
        // Button 3 is no longer fully shown once play has started.
        assertFalse(t.shown(3));
    }
}
