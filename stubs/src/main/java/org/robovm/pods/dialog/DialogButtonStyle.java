/*
 * Stand-in for the dialog pod of RoboPods, which no registry serves: written from this
 * project's calls. It shows an android.app.AlertDialog on the running libGDX activity.
 */
package org.robovm.pods.dialog;

public enum DialogButtonStyle {
    Default, Cancel
}
