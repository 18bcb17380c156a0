/*
 * Stand-in for the AdColony 2.x ad service, which no registry serves: written from this
 * project's calls only. It plays no video: show() runs the whole attempt at once.
 */
package com.jirbo.adcolony;

public interface AdColonyAdAvailabilityListener {
    void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
