/*
 * Test-only stand-in for the Play services app being installed on the device: a Robolectric
 * shadow of play-services-basement's availability check. Give it with @Config(shadows = ...) to
 * the tests that need a signed-in Play Games client.
 */
package shadows;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.google.android.gms.common.zze", isInAndroidSdk = false)
public class ShadowGooglePlayServices {

    @Implementation
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
