/*
 * Android entry activity: it builds the platform code, hands it to the game and puts the game's GL
 * view in a RelativeLayout where the platform code can add its own views. Each lifecycle event
 * reaches the base class first and then the platform code.
 */
package si.telrefen.graviteer.android;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import si.telrefen.graviteer.GraviteerGame;

/**
 * The activity that starts the game: the libGDX view sits in relativeLayout, where the platform
 * code adds its banner.
 */
public class AndroidLauncher extends AndroidApplication {

    /**
     * Package-private so the tests can read the layout, the game and the platform code directly.
     */
    RelativeLayout relativeLayout;
    GraviteerGame graviteerGame;
    AndroidPlatformSpecificCode platformSpecificCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Debuggable builds pass true; the tests show this turns analytics and Play Games off
        // while keeping ads.
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        platformSpecificCode = new AndroidPlatformSpecificCode(this, debug);
        graviteerGame = new GraviteerGame(platformSpecificCode);

        relativeLayout = new RelativeLayout(this);
        // initializeForView creates the GL view and makes this activity Gdx.app.
        relativeLayout.addView(initializeForView(graviteerGame, new AndroidApplicationConfiguration()));
        setContentView(relativeLayout);

        // This runs last because the platform code's onCreate adds the banner to relativeLayout,
        // which must already be the content view.
        platformSpecificCode.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        platformSpecificCode.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        platformSpecificCode.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is passed on; resultCode and data are dropped here.
        platformSpecificCode.onActivityResult(requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        platformSpecificCode.onDestroy();
    }
}
