/*
 * Presses developer keys in the main menu, a sandbox match and the editor, and checks which
 * element id each key brings up through TestGame.shown. The T key's keyboard test screen is driven
 * two ways: through Robolectric's ShadowAlertDialog for the phone's text dialog, and through raw
 * key events for the game's own keyboard. The id print is checked by capturing System.out around
 * the tap. Order matters inside each test: the match test saves before it leaves, so that L has a
 * slot to load.
 */
package yio.tro.achikaps_bug.secret;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.TestGame;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


/**
 * The developer keys of OnKeyReactions (T, 0, O, C and D are also in the other tests here), the
 * test screen's keyboard and the print of every element id.
 */
@RunWith(RobolectricTestRunner.class)
public class DeveloperKeysTest {

    /**
     * Id of the test screen's button whose text both keyboards edit.
     */
    private static final int KB_BUTTON = 731253761;


    @After
    public void resetStatics() {
        SecretSteps.resetStatics();
    }


    @Test
    public void menuKeysOpenScreensAndSkipWhatIsNotThere() {
        TestGame t = TestGame.start();
        t.key(Input.Keys.G);
        assertTrue(t.shown(221));
        t.key(Input.Keys.U);
        assertTrue(t.shown(783));

        // nothing saved yet: L and K say so and load nothing
        String out = SecretSteps.keyWatchingConsole(t, Input.Keys.L) + SecretSteps.keyWatchingConsole(t, Input.Keys.K);
        // Splitting on the message gives one more piece than there are matches when text follows
        // the last one, so subtracting one counts how many times it was printed. Both keys must
        // print it, and screen 783 must stay.
        assertEquals(2, out.split("Can't find save slot").length - 1);
        assertTrue(t.shown(783));

        // I with an empty clipboard does nothing, with text that is no level it says so
        t.key(Input.Keys.I);
        assertTrue(t.shown(783));
        Gdx.app.getClipboard().setContents("no level here");
        t.key(Input.Keys.I);
        assertTrue(t.shown(1632));
    }


    @Test
    public void matchKeysPressOverlayButtonsAndLoadTopSave() {
        TestGame t = TestGame.start();
        SecretSteps.startSandbox(t);
        PlanetsManager planets = t.game.gameController.planetsManager;

        t.key(Input.Keys.Z);
        // Z must set the camera zoom to 0.95, allowing a difference of 0.01.
        assertEquals(0.95f, t.game.gameController.cameraController.viewZoomLevel, 0.01f);
        t.key(Input.Keys.A);
        assertTrue(t.shown(160));
        t.tapButton(420);
        t.key(Input.Keys.Q);
        assertTrue(t.shown(58));
        // a tap outside the workers panel closes it
        t.tapButton(30);
        assertFalse(t.shown(58));

        // save the match in a new slot, leave it with X, and L brings it back
        int playerPlanets = planets.playerPlanets.size();
        t.tapButton(30);
        t.tapButton(46);
        t.tapButton(1483);
        t.key(Input.Keys.X);
        assertTrue(t.shown(20));
        t.key(Input.Keys.O);
        assertEquals(2, t.game.gameController.gameMode);
        // L from the generator level loads the top save, which brings gameMode from 2 back to 0.
        // The planets manager is then read again from the controller instead of reusing the
        // earlier reference.
        t.key(Input.Keys.L);
        assertEquals(0, t.game.gameController.gameMode);
        planets = t.game.gameController.planetsManager;
        assertEquals(playerPlanets, planets.playerPlanets.size());

        // with a planet selected, 2 asks to delete it and 1 opens the construction dialog
        Planet planet = planets.playerPlanets.get(1);
        planets.onPlanetTouch(planet);
        t.frames(40);
        t.key(Input.Keys.NUM_2);
        assertTrue(t.shown(1411));
        t.tapButton(1412);
        // The touch is repeated so that a planet is selected again when NUM_1 is pressed.
        planets.onPlanetTouch(planet);
        t.frames(40);
        t.key(Input.Keys.NUM_1);
        assertTrue(Scenes.constructionDialog.dialog.isVisible());

        // 9 opens the level in the editor, where Q and 1 press the editor's buttons
        t.key(Input.Keys.NUM_9);
        assertEquals(3, t.game.gameController.gameMode);
        t.key(Input.Keys.Q);
        assertTrue(t.shown(343));
        t.key(Input.Keys.NUM_1);
        assertTrue(t.game.menuControllerYio.getElementById(740).isVisible());
    }


    @Test
    public void callKeyboardRenamesButtonThroughSystemAndOwnKeyboard() {
        TestGame t = TestGame.start();
        t.key(Input.Keys.T);
        assertTrue(t.shown(KB_BUTTON));

        // the phone's own text dialog, the default
        t.tapButton(KB_BUTTON);
        // The latest alert dialog is the one the tap just opened, and its field is located by the
        // button's current text.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = findEditText(dialog);
        assertEquals("Call keyboard", field.getText().toString());
        field.setText("hello");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        t.frames(40);
        assertEquals("hello", t.button(KB_BUTTON).getText().get(0));

        // the game's own keyboard, typed on with keys; back closes it without a change
        SettingsManager.getInstance().systemKeyboard = false;
        t.tapButton(KB_BUTTON);
        t.key(Input.Keys.X);
        t.key(Input.Keys.BACK);
        assertEquals("hello", t.button(KB_BUTTON).getText().get(0));
        t.tapButton(KB_BUTTON);
        t.key(Input.Keys.DEL);
        t.key(Input.Keys.NUM_2);
        t.key(Input.Keys.ENTER);
        assertEquals("hell2", t.button(KB_BUTTON).getText().get(0));

        // BACK leaves the test screen, and element 3 shows in its place.
        t.key(Input.Keys.BACK);
        assertFalse(t.shown(KB_BUTTON));
        assertTrue(t.shown(3));
    }


    /**
     * findViewsWithText collects views whose text contains the given string, ignoring case, so the
     * field is found only while it still holds "Call keyboard". If no EditText is among the
     * matches, the method throws an AssertionError.
     */
    private EditText findEditText(AlertDialog dialog) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, "Call keyboard", View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v instanceof EditText) return (EditText) v;
        }
        throw new AssertionError("no text field in " + dialog);
    }

    @Test
    public void printsEveryIdAndFreeIdThenQuits() throws Exception {
        TestGame t = TestGame.start();
        t.key(7); // the 0 key opens the debug tests menu
        // System.out is replaced by a buffer only for the tap and is restored in finally even if
        // the tap throws. The captured text is then written to the real console.
        PrintStream out = System.out;
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        System.setOut(new PrintStream(text, true));
        try {
            t.tapButton(1534);
        } finally {
            System.setOut(out);
        }
        out.print(text);
        String printed = text.toString();
        assertTrue(printed.contains("Creating scene: SceneSecretScreen"));
        assertTrue(printed.contains("id: 1511"));
        assertTrue(printed.contains("Recommended id: "));
        // Five frames after the print, the activity must be finishing.
        t.frames(5);
        assertTrue(t.phone.activity.isFinishing());
    }
}
