/*
 * Stand-in for the AdColony 2.x ad service, which no registry serves: written from this
 * project's calls only. It plays no video: show() runs the whole attempt at once.
 */
package com.jirbo.adcolony;

public interface AdColonyAdListener {
    void onAdColonyAdAttemptFinished(AdColonyAd ad);

    void onAdColonyAdStarted(AdColonyAd ad);
}
