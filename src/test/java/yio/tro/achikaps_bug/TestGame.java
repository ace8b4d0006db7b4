/*
 * Wraps a started phone and its game listener for tests. start and startAsIs build a 480 by 800
 * phone and run 60 frames. Every input helper sends one event and then runs 40 frames, so menu
 * animations can finish before the assertions. Taps are given in the menu's coordinates and
 * flipped into screen coordinates. Preferences are reached through Robolectric's application, so
 * they can be set before a start.
 */
package yio.tro.achikaps_bug;

import org.robolectric.RuntimeEnvironment;

import phone.Phone;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.stuff.RectangleYio;

/**
 * The game on the phone stand-in, as the tests drive it: started from AndroidLauncher, touched
 * at its buttons' places on the screen.
 */
public class TestGame {

    public final Phone phone;
    public final YioGdxGame game;


    private TestGame(Phone phone) {
        this.phone = phone;
        game = (YioGdxGame) phone.activity.getApplicationListener();
    }


    /** A player who has started the game before: the one-time announcement is behind them. */
    public static TestGame start() {
        // The flag is committed before the phone starts, so the game finds it already set when it
        // launches.
        prefs("achikaps.oneTimeInfo").edit().putBoolean("vodobanka_release", true).commit();
        return startAsIs();
    }


    /** Starts with the preferences as they are now (a first start when none are set). */
    public static TestGame startAsIs() {
        TestGame testGame = new TestGame(Phone.start(480, 800));
        testGame.frames(60);
        return testGame;
    }


    public static android.content.SharedPreferences prefs(String name) {
        // Mode 0 is Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }


    public void frames(int n) {
        phone.frames(n);
    }


    public ButtonYio button(int id) {
        return game.menuControllerYio.getButtonById(id);
    }


    /** True when the button with this id is on screen and fully appeared. */
    public boolean shown(int id) {
        ButtonYio button = button(id);
        // The exact comparison with 1 works because FactorYio clamps its value to 1 when an appear
        // ends.
        return button != null && button.isVisible() && button.getFactor().get() == 1;
    }


    /** Taps the middle of a menu element and lets the menu answer. */
    public void tap(InterfaceElement element) {
        RectangleYio p = element.getPosition();
        tapAt(p.x + p.width / 2, p.y + p.height / 2);
    }


    public void tapButton(int id) {
        tap(button(id));
    }


    /** Taps at x, y in the game's own pixels (y from the bottom, as the menu counts it). */
    public void tapAt(double x, double y) {
        // The phone counts y from the top: on the 800-high screen, a menu y of 100 becomes 700.
        phone.tap((int) x, (int) (phone.height - y));
        frames(40);
    }


    public void key(int keycode) {
        phone.key(keycode);
        frames(40);
    }
}
