/*
 * Stand-in for the dialog pod of RoboPods, which no registry serves: written from this
 * project's calls. It shows an android.app.AlertDialog on the running libGDX activity.
 */
package org.robovm.pods.dialog;

public class DialogButton {

    final String text;
    final DialogButtonStyle style;
    final DialogButtonClickListener listener;

    public DialogButton(String text, DialogButtonStyle style) {
        this(text, style, null);
    }

    public DialogButton(String text, DialogButtonStyle style, DialogButtonClickListener listener) {
        this.text = text;
        this.style = style;
        this.listener = listener;
    }
}
