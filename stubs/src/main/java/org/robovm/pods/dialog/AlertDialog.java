/*
 * Stand-in for the dialog pod of RoboPods, which no registry serves: written from this
 * project's calls. It shows an android.app.AlertDialog on the running libGDX activity.
 */
package org.robovm.pods.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;

public class AlertDialog {

    private final String title;
    private final String message;
    private final List<DialogButton> buttons;

    private AlertDialog(Builder builder) {
        title = builder.title;
        message = builder.message;
        buttons = new ArrayList<>(builder.buttons);
    }

    /** A Cancel button becomes the negative button, a Default one the positive button. */
    public void show() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder((Activity) Gdx.app)
                .setTitle(title).setMessage(message);
        for (final DialogButton button : buttons) {
            DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (button.listener != null) {
                        button.listener.onClick(AlertDialog.this, button);
                    }
                }
            };
            // Android's builder holds one negative and one positive button, and each later call
            // replaces the earlier one. So of several buttons with the same style, only the last
            // in the list is shown.
            if (button.style == DialogButtonStyle.Cancel) {
                builder.setNegativeButton(button.text, onClick);
            } else {
                builder.setPositiveButton(button.text, onClick);
            }
        }
        builder.create().show();
    }

    public static class Builder {
        private String title;
        private String message;
        private final List<DialogButton> buttons = new ArrayList<>();

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder addButton(DialogButton button) {
            buttons.add(button);
            return this;
        }

        public AlertDialog build() {
            return new AlertDialog(this);
        }
    }
}
