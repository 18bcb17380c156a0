/*
 * Stand-in for the BaseGameUtils helper of the Play Games samples, which no registry serves:
 * written from this project's one call.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils {

    /**
     * Starts the failure's resolution for requestCode and answers true; reconnects and answers
     * false when it cannot be sent. Without a resolution, shows errorMessage and answers false.
     */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
                                                   ConnectionResult result, int requestCode, String errorMessage) {
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, requestCode);
                return true;
            } catch (IntentSender.SendIntentException e) {
                client.connect();
                return false;
            }
        }
        // Always errorMessage here; the sample first tries Play services' own error dialog.
        new AlertDialog.Builder(activity).setMessage(errorMessage)
                .setNeutralButton(android.R.string.ok, null).create().show();
        return false;
    }
}
