// Stand-in for the phone's EGL: Robolectric has none, so libGDX's check for OpenGL ES 2.0 support answers
// true here. Registered for every Robolectric test in src/test/resources/robolectric.properties.
package phone;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        // libGDX's own checkGL20 asks EGL for a matching config.
        return true;
    }
}
