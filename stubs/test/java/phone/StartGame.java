// The start (README.md): runs the game on the phone stand-in for -Dframes frames (default 300) on a
// -Dwidth x -Dheight screen (default 480 x 800), with the input of -Dinput, and prints the game's own output.
// -Dinput is a comma-separated list of FRAME:tap:X:Y, FRAME:down|move|up:X:Y and FRAME:key:KEYCODE; X and Y
// are pixels from the top left, or fractions of the screen when they hold a dot. At the end it prints the
// buttons on screen (MenuControllerYio.showActiveButtonsInConsole). Its name matches none of
// surefire's test patterns, so it runs only when asked for by name: mvn -q test -Dtest=StartGame.
package phone;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import yio.tro.achikaps_bug.YioGdxGame;

@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void run() {
        int width = Integer.getInteger("width", 480);
        int height = Integer.getInteger("height", 800);
        String[] input = System.getProperty("input", "").trim().split("\\s*,\\s*");
        ShadowLog.stream = System.out;
        Phone phone = Phone.start(width, height);
        int frames = Integer.getInteger("frames", 300);
        for (int frame = 0; frame < frames; frame++) {
            for (String event : input) {
                String[] parts = event.split(":");
                if (parts.length < 3 || Integer.parseInt(parts[0]) != frame) continue;
                apply(phone, parts);
            }
            phone.frames(1);
        }
        System.out.println("Buttons on screen after frame " + frames + ":");
        ((YioGdxGame) phone.activity.getApplicationListener()).menuControllerYio.showActiveButtonsInConsole();
    }


    private void apply(Phone phone, String[] parts) {
        String kind = parts[1];
        if (kind.equals("key")) {
            phone.key(Integer.parseInt(parts[2]));
            return;
        }
        int x = coordinate(parts[2], phone.width);
        int y = coordinate(parts[3], phone.height);
        switch (kind) {
            case "tap":
                phone.tap(x, y);
                break;
            case "down":
                phone.touch(MotionEvent.ACTION_DOWN, x, y);
                break;
            case "move":
                phone.touch(MotionEvent.ACTION_MOVE, x, y);
                break;
            case "up":
                phone.touch(MotionEvent.ACTION_UP, x, y);
                break;
            default:
                throw new IllegalArgumentException("unknown input: " + kind);
        }
    }


    private int coordinate(String value, int size) {
        if (value.contains(".")) return (int) (Float.parseFloat(value) * size);
        return Integer.parseInt(value);
    }
}
