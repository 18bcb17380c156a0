/*
 * Stand-in for the AdColony 2.x ad service, which no registry serves: written from this
 * project's calls only. It plays no video: show() runs the whole attempt at once.
 */
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AdColony {

    static String zoneId = null;
    static final List<AdColonyV4VCListener> v4vcListeners = new ArrayList<>();

    /** Once configured, the zone counts as available. */
    public static void configure(Activity activity, String clientOptions, String appId, String zoneId) {
        AdColony.zoneId = zoneId;
    }

    /**
     * Keeps no listener here; AdColony reports later changes.
     */
    public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
        if (zoneId != null) {
            listener.onAdColonyAdAvailabilityChange(true, zoneId);
        }
    }

    public static void addV4VCListener(AdColonyV4VCListener listener) {
        v4vcListeners.add(listener);
    }

    public static void resume(Activity activity) {
    }

    public static void pause() {
    }
}
