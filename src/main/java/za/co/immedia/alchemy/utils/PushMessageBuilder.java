/*
 * A single instance, made on the first getInstance call, turns a PushMessage into a notification.
 * It makes sure the channel exists on Android O and later, builds the app's launch intent carrying
 * the payload, the whole message as JSON and a request id, and posts the notification with a
 * PendingIntent that opens the app. The SettingsHelper and Gson from the first call are kept, and
 * later arguments are ignored.
 */
package za.co.immedia.alchemy.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;

import za.co.immedia.alchemy.models.push.PushMessage;
import za.co.immedia.alchemy.service.firebase.AlchemyFirebaseMessagingService;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.constant.Constants;

/**
 * Shows a push message (or a report message) as a notification that opens the app with the
 * message in its extras.
 */
public class PushMessageBuilder {
    private static PushMessageBuilder sInstance;

    private final SettingsHelper mSettingsHelper;
    private final Gson mGson;

    private PushMessageBuilder(SettingsHelper settingsHelper, Gson gson) {
        mSettingsHelper = settingsHelper;
        mGson = gson;
    }

    /**
     * Synchronized so two first calls cannot each make an instance.
     */
    public static synchronized PushMessageBuilder getInstance(SettingsHelper settingsHelper, Gson gson) {
        if (sInstance == null) {
            sInstance = new PushMessageBuilder(settingsHelper, gson);
        }
        return sInstance;
    }

    public void buildNotification(PushMessage message, Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id exists does not change its importance, so this can run
            // for every message.
            notificationManager.createNotificationChannel(new NotificationChannel(Constants.ALCHEMY_NOTIFICATION_CHANNEL_ID,
                Constants.ALCHEMY_NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Uptime in milliseconds cut to int serves as both the request code and the notification
        // id, so each message gets its own notification and intent instead of replacing the last;
        // two messages in the same millisecond share them.
        int requestId = (int) SystemClock.uptimeMillis();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With no launcher activity, an implicit MAIN intent limited to this package is used
        // instead.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
        }
        intent.putExtra(AlchemyFirebaseMessagingService.EXTRA_FROM_PUSH_NOTIFICATION, true)
            .putExtra(AlchemyFirebaseMessagingService.EXTRA_PUSH_MESSAGE_DATA, message.payload)
            .putExtra(AlchemyFirebaseMessagingService.EXTRA_PUSH_MESSAGE_DATA_OBJECT, mGson.toJson(message))
            .putExtra(AlchemyFirebaseMessagingService.EXTRA_NOTIFICATION_REQUEST_ID, requestId);
        // FLAG_UPDATE_CURRENT replaces the extras of a pending intent with the same request code;
        // FLAG_IMMUTABLE keeps others from changing the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // setAutoCancel removes the notification once it is tapped.
        notificationManager.notify(requestId, new NotificationCompat.Builder(context, Constants.ALCHEMY_NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(message.title)
            .setContentText(message.message)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build());
    }
}
