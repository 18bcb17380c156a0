/*
 * Each broadcast from the weekly alarm posts the reminder notification. Tapping the notification
 * opens AndroidLauncher and dismisses it.
 */
package si.telrefen.graviteer.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Target of the weekly alarm: posts a reminder notification that opens the game.
 */
public class Receiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "reminder";
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent openGame = PendingIntent.getActivity(context, 0, new Intent(context, AndroidLauncher.class), 0);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.star_on)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_text))
                .setContentIntent(openGame)
                .setAutoCancel(true);
        // Android 8 and later drop notifications that have no channel. Creating a channel whose ID
        // already exists only updates it, so this is harmless on every broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CHANNEL_ID);
        }
        // The fixed ID makes a new reminder replace one still showing instead of stacking.
        nm.notify(NOTIFICATION_ID, builder.build());
    }
}
