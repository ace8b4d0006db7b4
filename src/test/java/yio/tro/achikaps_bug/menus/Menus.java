/*
 * Static helpers with no state of their own, called by all the menu tests.
 */
package yio.tro.achikaps_bug.menus;

import org.robolectric.util.ReflectionHelpers;

import yio.tro.achikaps_bug.TestGame;
import yio.tro.achikaps_bug.game.save.CampaignProgressManager;
import yio.tro.achikaps_bug.stuff.RectangleYio;

/** What the menu tests share: a new process, campaign progress, and taps inside a rectangle. */
class Menus {

    /**
     * Robolectric keeps one class loader for many tests but clears the preferences between
     * them; a phone starts a new process with its stored progress, so the progress is read anew
     * (before a test, and after it for the tests that follow).
     */
    static void freshProcess() {
        ReflectionHelpers.setStaticField(CampaignProgressManager.class, "instance", null);
    }


    /** The same call the game makes on a win in the campaign. */
    static void completeLevel(int index) {
        CampaignProgressManager.getInstance().markLevelAsCompleted(index);
    }


    static void tapIn(TestGame t, RectangleYio r) {
        // Taps the rectangle's centre: x 100 with width 40 gives a tap at x 120, and the same
        // holds for y.
        t.tapAt(r.x + r.width / 2, r.y + r.height / 2);
    }
}
