/*
 * Walks one campaign match through the pause menu: resume, restart and quit, with the yes/no
 * confirmations that stand in front of the last two. Unit and planet counts taken after the level
 * starts are compared after a restart, to show that the level is built anew rather than resumed.
 * One unit is killed first so that a restart which only resumes would show one unit fewer.
 */
package yio.tro.achikaps_bug.matches;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yio.tro.achikaps_bug.TestGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MatchFlowTest {

    @Test
    public void pauseResumeRestartAndQuitWithConfirmation() {
        TestGame t = TestGame.start();
        t.tapButton(3);
        MatchRulesTest.play(t, 100);
        GameController gc = t.game.gameController;
        assertEquals(0, gc.currentLevelIndex);
        // These counts are the level's starting state, which a restart must bring back.
        int units = gc.unitsManager.numberOfUnitsAlive();
        int planets = gc.planetsManager.playerPlanets.size();

        // pause from the menu button, resume
        assertTrue(t.shown(30));
        t.tapButton(30);
        assertTrue(t.game.gamePaused);
        // The pause menu shows buttons 45 to 49; 45 resumes.
        for (int id = 45; id <= 49; id++) {
            assertTrue("pause menu button " + id, t.shown(id));
        }
        t.tapButton(45);
        assertFalse(t.game.gamePaused);
        assertTrue(t.shown(30));
        assertFalse(t.shown(45));

        // something changes in the match
        gc.unitsManager.units.get(0).kill();
        MatchRulesTest.play(t, 60);
        assertEquals(units - 1, gc.unitsManager.numberOfUnitsAlive());

        // back key pauses too; restart asks first, "no" returns to the pause menu
        t.key(4);
        assertTrue(t.shown(47));
        t.tapButton(47);
        assertTrue(t.shown(1450));
        // Button 1452 is "no" in the restart dialog; the match stays changed and the pause menu
        // returns.
        t.tapButton(1452);
        assertTrue(t.shown(45));
        assertEquals(units - 1, gc.unitsManager.numberOfUnitsAlive());
        // "yes" builds the same level anew
        t.tapButton(47);
        // Button 1451 confirms; the same level 0 returns with every unit alive and the starting
        // counts.
        t.tapButton(1451);
        assertFalse(t.game.gamePaused);
        assertEquals(0, gc.currentLevelIndex);
        assertEquals(1, gc.gameMode);
        assertEquals(units, gc.unitsManager.numberOfUnitsAlive());
        assertEquals(planets, gc.planetsManager.playerPlanets.size());
        for (Unit unit : gc.unitsManager.units) {
            assertTrue(unit.isAlive());
        }
        // the level's opening message comes again
        MatchRulesTest.play(t, 100);

        // quit asks first too: "no" returns to the pause menu, "yes" to the main menu
        t.tapButton(30);
        // Button 49 quits; 1462 answers "no" and 1461 "yes". After quitting, the game stays paused
        // behind main menu buttons 3 to 6.
        t.tapButton(49);
        assertTrue(t.shown(1460));
        t.tapButton(1462);
        assertTrue(t.shown(49));
        t.tapButton(49);
        t.tapButton(1461);
        assertTrue(t.game.gamePaused);
        for (int id = 3; id <= 6; id++) {
            assertTrue("main menu button " + id, t.shown(id));
        }
    }
}
