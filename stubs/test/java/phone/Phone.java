// Stand-in for the phone that runs the game: builds AndroidLauncher under Robolectric, gives libGDX's real
// Android backend the GL stand-in in place of a GL surface, draws frames the way the GL thread would, and
// passes taps and keys to the game view as the phone's touch screen and keys do.
// Tests call Phone.start(width, height), then frames(n), tap(x, y), key(keycode); the start (StartGame) does too.
package phone;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import yio.tro.achikaps_bug.AndroidLauncher;

import static org.robolectric.Shadows.shadowOf;

public class Phone {

    public final ActivityController<? extends Activity> controller;
    public final AndroidApplication activity;
    public final AndroidGraphics graphics;
    public final GL20 gl;
    public final int width;
    public final int height;


    private Phone(Class<? extends AndroidApplication> activityClass, int width, int height) {
        this.width = width;
        this.height = height;
        RuntimeEnvironment.setQualifiers("w" + width + "dp-h" + height + "dp-mdpi");
        // a phone's media player reads the length of each music file; Robolectric's needs it given
        ShadowMediaPlayer.setMediaInfoProvider(Phone::mediaInfo);
        controller = Robolectric.buildActivity(activityClass).setup();
        activity = (AndroidApplication) controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        gl = StandInGl.create();
        graphics.setGL20(gl);
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        graphics.onSurfaceChanged((GL10) gl, width, height);
    }


    /** Starts the game's own launcher on a phone of width x height pixels: the game is created and resized. */
    public static Phone start(int width, int height) {
        return new Phone(AndroidLauncher.class, width, height);
    }


    /**
     * Every music file is reported as 60000 ms long with no preparation delay, whatever it holds,
     * where a real MediaPlayer reports each file's own length.
     */
    private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource dataSource) {
        return new ShadowMediaPlayer.MediaInfo(60000, 0);
    }


    /** Draws n frames, about 16 ms of the phone's clock apart. */
    public void frames(int n) {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            graphics.onDrawFrame((GL10) gl);
        }
    }


    /** Touches and lifts at pixel x, y (from the top left, as on the phone's screen); the next frame handles it. */
    public void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }


    /** One finger's down, move or up (MotionEvent.ACTION_*) at pixel x, y. */
    public void touch(int action, int x, int y) {
        long time = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        getView().dispatchTouchEvent(event);
        event.recycle();
    }


    /** Presses and releases a key (android.view.KeyEvent.KEYCODE_*, e.g. 4 = back) through the activity. */
    public void key(int keycode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keycode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keycode));
    }


    public View getView() {
        return graphics.getView();
    }
}
