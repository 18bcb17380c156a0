/*
 * Stand-in for the AdColony 2.x ad service, which no registry serves: written from this
 * project's calls only. It plays no video: show() runs the whole attempt at once.
 */
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd {

    private AdColonyAdListener listener;

    public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
        this.listener = listener;
        return this;
    }

    /** Plays the ad when a zone is configured (started, reward, finished), else only finishes it. */
    public void show() {
        shown = AdColony.zoneId != null;
        if (shown) {
            if (listener != null) listener.onAdColonyAdStarted(this);
            for (AdColonyV4VCListener v4vcListener : AdColony.v4vcListeners) {
                // Always succeeds here; AdColony rewards can fail.
                v4vcListener.onAdColonyV4VCReward(new AdColonyV4VCReward(true));
            }
        }
        if (listener != null) listener.onAdColonyAdAttemptFinished(this);
    }
}
