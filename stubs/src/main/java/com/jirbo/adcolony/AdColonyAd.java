/*
 * Stand-in for the AdColony 2.x ad service, which no registry serves: written from this
 * project's calls only. It plays no video: show() runs the whole attempt at once.
 */
package com.jirbo.adcolony;

public class AdColonyAd {

    boolean shown = false;

    public boolean shown() {
        return shown;
    }

    public boolean notShown() {
        return !shown;
    }

    /**
     * Fixed false here; AdColony reports real outcomes.
     */
    public boolean canceled() {
        return false;
    }

    public boolean noFill() {
        return false;
    }

    public boolean skipped() {
        return false;
    }
}
