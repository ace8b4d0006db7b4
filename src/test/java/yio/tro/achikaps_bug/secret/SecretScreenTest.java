/*
 * Opens the secret screen with C and checks its speed slider, cheat buttons and level generator,
 * then turns cheats on and walks the in-match cheats menu. Effects are read from static fields in
 * GameRules and SpeedManager and from game state. The @After reset keeps later tests from starting
 * with cheats on or with a changed fast-forward speed.
 */
package yio.tro.achikaps_bug.secret;

import com.badlogic.gdx.Input;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import yio.tro.achikaps_bug.TestGame;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.SpeedManager;
import yio.tro.achikaps_bug.game.loading.user_levels.UserLevelFactory;
import yio.tro.achikaps_bug.game.save.CampaignProgressManager;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.TextLabelElement;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


/**
 * The secret screen, opened with the C key, and the cheats menu it enables.
 */
@RunWith(RobolectricTestRunner.class)
public class SecretScreenTest {

    @After
    public void resetStatics() {
        SecretSteps.resetStatics();
    }


    @Test
    public void secretScreenSetsSpeedUnlocksLevelsAndEnablesCheats() {
        TestGame t = TestGame.start();
        t.key(Input.Keys.C);
        assertTrue(t.shown(151));
        assertTrue(t.shown(155));
        // The screen must show the user level count in brackets as an exact label title among the
        // visible labels.
        assertTrue(shownTexts(t).contains("[" + UserLevelFactory.getInstance().getQuantity() + "]"));

        // The slider's right end is the last speed of the table, its left end the first.
        SliderYio slider = speedSlider(t);
        // A tap at the right end sets the fast-forward speed to 64 and one at the left end sets it
        // to 4, which is also the value resetStatics restores.
        t.tapAt(slider.viewPosition.x + slider.viewPosition.width, slider.viewPosition.y);
        assertEquals(64, SpeedManager.FAST_FORWARD_SPEED);
        t.tapAt(slider.viewPosition.x, slider.viewPosition.y);
        assertEquals(4, SpeedManager.FAST_FORWARD_SPEED);

        // The cheats button turns cheats on.
        t.tapButton(153);
        assertTrue(GameRules.cheatsEnabled);

        // Level 50 is locked for a new player until the cheat, and the campaign menu opens.
        assertTrue(CampaignProgressManager.getInstance().isLevelLocked(50));
        t.tapButton(154);
        assertTrue(GameRules.cheatUnlockLevels);
        assertFalse(CampaignProgressManager.getInstance().isLevelLocked(50));
        assertTrue(t.shown(20));

        // back leads to choose mode, which for a player with no level done is level 0 itself
        t.key(Input.Keys.C);
        t.key(Input.Keys.BACK);
        // Coming back must leave gameMode at 1 on level 0, with element 150 gone.
        assertEquals(1, t.game.gameController.gameMode);
        assertEquals(0, t.game.gameController.currentLevelIndex);
        assertFalse(t.shown(150));
    }


    @Test
    public void generateLevelStartsRandomCampaignLikeLevel() {
        TestGame t = TestGame.start();
        t.key(Input.Keys.C);
        t.tapButton(155);
        // After 20 frames the generated level must be running, with an index from 1000 to 100999
        // inclusive and at least one player planet.
        t.frames(20);
        int level = t.game.gameController.currentLevelIndex;
        assertEquals(1, t.game.gameController.gameMode);
        assertTrue("level " + level, level >= 1000 && level <= 100999);
        assertFalse(t.game.gameController.planetsManager.playerPlanets.isEmpty());
    }


    /**
     * Only visible TextLabelElements count, and their title strings are collected in element
     * order.
     */
    private ArrayList<String> shownTexts(TestGame t) {
        ArrayList<String> texts = new ArrayList<>();
        for (InterfaceElement element : t.game.menuControllerYio.getInterfaceElements()) {
            if (element instanceof TextLabelElement && element.isVisible()) texts.add(((TextLabelElement) element).title.string);
        }
        return texts;
    }


    /**
     * Returns the first visible slider in element order and throws an AssertionError when there is
     * none.
     */
    private SliderYio speedSlider(TestGame t) {
        for (InterfaceElement element : t.game.menuControllerYio.getInterfaceElements()) {
            if (element instanceof SliderYio && element.isVisible()) return (SliderYio) element;
        }
        throw new AssertionError("no slider on the secret screen");
    }


    @Test
    public void cheatsMenuMakesPricesSmallSpawnsUnitsAndTurnsOnAutoBalance() {
        TestGame t = TestGame.start();
        SecretSteps.startSandbox(t);

        // without the secret screen's cheats switch the pause menu has no cheats entry
        t.tapButton(30);
        assertTrue(t.shown(45));
        assertFalse(t.shown(44));
        t.key(Input.Keys.BACK);

        // The switch is set directly here, without going through the secret screen.
        GameRules.cheatsEnabled = true;
        t.tapButton(30);
        t.tapButton(44);
        assertTrue(t.shown(1501));

        // Recipe 3 must need more than one entry before the cheat, so that the drop to exactly one
        // shows the cheat took effect.
        int mineComposition = t.game.gameController.sampleManager.getRecipe(3).composition.size();
        assertTrue(mineComposition > 1);
        t.tapButton(1501);
        assertTrue(GameRules.cheatSmallPrice);
        assertEquals(1, t.game.gameController.sampleManager.getRecipe(3).composition.size());

        // The quantity slider's left end spawns one unit, its right end ten
        t.tapButton(1502);
        assertTrue(t.shown(1403));
        SliderYio slider = (SliderYio) t.game.menuControllerYio.getElementById(1402);
        int units = t.game.gameController.unitsManager.units.size();
        // The left end adds one unit and the right end adds ten more, so the total grows by 1 + 10
        // = 11.
        t.tapAt(slider.viewPosition.x, slider.viewPosition.y);
        t.tapButton(1403);
        assertEquals(units + 1, t.game.gameController.unitsManager.units.size());
        t.tapAt(slider.viewPosition.x + slider.viewPosition.width, slider.viewPosition.y);
        t.tapButton(1403);
        assertEquals(units + 11, t.game.gameController.unitsManager.units.size());

        // BACK from the spawn dialog returns to the cheats menu, where 1503 is shown.
        t.key(Input.Keys.BACK);
        assertTrue(t.shown(1503));
        t.tapButton(1503);
        assertTrue(GameRules.cheatAutoBalance);

        // back to the pause menu, and resume
        t.key(Input.Keys.BACK);
        assertTrue(t.shown(44));
        t.key(Input.Keys.BACK);
        assertFalse(t.game.gamePaused);
    }
}
