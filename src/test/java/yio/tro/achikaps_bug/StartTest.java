package yio.tro.achikaps_bug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.Phone;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static YioGdxGame game(Phone phone) {
        return (YioGdxGame) phone.activity.getApplicationListener();
    }


    static boolean shown(YioGdxGame game, int id) {
        ButtonYio button = game.menuControllerYio.getButtonById(id);
        return button != null && button.isVisible() && button.getFactor().get() == 1;
    }


    static void tapButton(Phone phone, int id) {
        RectangleYio p = game(phone).menuControllerYio.getButtonById(id).position;
        phone.tap((int) (p.x + p.width / 2), (int) (phone.height - p.y - p.height / 2));
    }


    static void returningPlayer() {
        // The one-time announcement was already shown on an earlier start.
        RuntimeEnvironment.getApplication().getSharedPreferences("achikaps.oneTimeInfo", 0).edit()
                .putBoolean("vodobanka_release", true).commit();
    }


    @Test
    public void startsToMainMenuAndFirstPlayStartsLevelZero() {
        returningPlayer();
        Phone phone = Phone.start(480, 800);
        phone.frames(60);
        YioGdxGame game = game(phone);
        assertNotNull(game.menuControllerYio);
        for (int id = 3; id <= 6; id++) {
            assertTrue("main menu button " + id, shown(game, id));
        }

        tapButton(phone, 3);
        phone.frames(60);
        // No level is completed yet, so play goes straight into campaign level 0.
        assertFalse(game.gamePaused);
        assertEquals(0, game.gameController.currentLevelIndex);
        assertFalse(game.gameController.planetsManager.playerPlanets.isEmpty());
        assertFalse(shown(game, 3));
    }
}
