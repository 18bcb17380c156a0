/*
 * Test-only stand-in for the GPU: a Robolectric shadow of libGDX's AndroidGraphics whose GL ES 2.0
 * check answers yes, since Robolectric cannot load EGL. The game's view is made, but never drawn.
 */
package shadows;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
