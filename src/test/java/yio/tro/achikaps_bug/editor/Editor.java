/*
 * Static helpers shared by the editor tests for reaching the level editor and acting in it through
 * the simulated phone. Each one goes through TestGame: it taps buttons by id, turns level
 * coordinates into screen pixels from the camera's position and zoom, sends raw touch steps, and
 * fills in the system text dialog that Robolectric records. Most helpers advance frames after
 * acting, so the game has handled the input before the caller checks anything.
 */
package yio.tro.achikaps_bug.editor;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.EditText;

import org.robolectric.shadows.ShadowAlertDialog;

import yio.tro.achikaps_bug.TestGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.editor.EapButton;
import yio.tro.achikaps_bug.menu.elements.gameplay.editor.EditorAddPanel;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.RectangleYio;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the level editor for the editor tests: the lobby, taps on the map and on the add panel.
 */
class Editor {

    /**
     * The choose-game-mode scene is created directly and given 40 frames before button 75 is
     * tapped.
     */
    static TestGame startInLobby() {
        TestGame t = TestGame.start();
        Scenes.chooseGameMode.create();
        t.frames(40);
        t.tapButton(75);
        return t;
    }


    /** A new empty level of the lobby's default size, in the editor. */
    static TestGame startNewLevel() {
        TestGame t = startInLobby();
        t.tapButton(291);
        t.frames(20);
        return t;
    }


    static GameController gc(TestGame t) {
        return t.game.gameController;
    }


    /**
     * Returns the first element with the id from a linear scan, or null if none matches.
     */
    static InterfaceElement element(TestGame t, int id) {
        for (InterfaceElement element : t.game.menuControllerYio.getInterfaceElements()) {
            if (element.id == id) return element;
        }
        return null;
    }


    /** Taps a slider at a share of its length. */
    static void tapSlider(TestGame t, SliderYio slider, double share) {
        // share 0 taps the slider's left end and 1 its right end, at the y of its view rectangle.
        t.tapAt(slider.viewPosition.x + share * slider.viewPosition.width, slider.viewPosition.y);
    }


    static float screenX(TestGame t, double worldX) {
        GameController gc = gc(t);
        // The conversion subtracts the camera centre, divides by zoom and adds half the screen.
        // For example, camera x 500, zoom 2 and width 800 put world x 600 at (600 - 500) / 2 + 400
        // = 450.
        return (float) ((worldX - gc.cameraController.orthoCam.position.x) / gc.cameraController.orthoCam.zoom + gc.w * 0.5f);
    }


    static float screenY(TestGame t, double worldY) {
        GameController gc = gc(t);
        // This is the same conversion as screenX, using the camera's y and half the screen height.
        return (float) ((worldY - gc.cameraController.orthoCam.position.y) / gc.cameraController.orthoCam.zoom + gc.h * 0.5f);
    }


    /** Taps the map at a point of the level. */
    static void tapWorld(TestGame t, double x, double y) {
        t.tapAt(screenX(t, x), screenY(t, y));
    }


    /** One finger's step at game pixels (y from the bottom). */
    static void touch(TestGame t, int action, double x, double y) {
        // The phone counts y from the top, so y is flipped against its height and truncated to
        // int. Two frames follow each step.
        t.phone.touch(action, (int) x, (int) (t.phone.height - y));
        t.frames(2);
    }


    /** Opens the add panel, scrolls it until the wanted icon shows and taps it. */
    static void pick(TestGame t, int actionType, int argument) {
        t.tapButton(303);
        EditorAddPanel panel = (EditorAddPanel) element(t, 741);
        EapButton wanted = null;
        for (EapButton eapButton : panel.eapButtons) {
            if (eapButton.actionType == actionType && eapButton.actionArgument == argument) wanted = eapButton;
        }
        // The centre y is taken once, because the scrolling below changes only the icon's x.
        double y = wanted.position.y + wanted.position.height / 2;
        while (wanted.position.x + wanted.position.width > t.phone.width) {
            // Each swipe drags 200 pixels to the left near the bottom of the screen, then 40
            // frames let the panel settle before the icon's right edge is checked again.
            touch(t, MotionEvent.ACTION_DOWN, 400, 20);
            touch(t, MotionEvent.ACTION_MOVE, 300, 20);
            touch(t, MotionEvent.ACTION_MOVE, 200, 20);
            touch(t, MotionEvent.ACTION_UP, 200, 20);
            t.frames(40);
        }
        t.tapAt(wanted.position.x + wanted.position.width / 2, y);
    }


    static void tapRect(TestGame t, RectangleYio r) {
        t.tapAt(r.x + r.width / 2, r.y + r.height / 2);
    }


    /** Types into the phone's text input dialog (the system keyboard) and presses OK. */
    static void type(TestGame t, String text) {
        t.frames(5);
        // The dialog is the latest one Robolectric recorded, and its shadow's view is cast to
        // EditText.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        t.frames(40);
    }


    /**
     * Returns the first visible element of the given class, or null if none is visible.
     */
    static <T> T find(TestGame t, Class<T> type) {
        for (InterfaceElement element : t.game.menuControllerYio.getInterfaceElements()) {
            if (type.isInstance(element) && element.isVisible()) return type.cast(element);
        }
        return null;
    }
}
