/*
 * Receives push messages and token changes from Firebase Cloud Messaging. onNewToken hands the new
 * token to AlchemyUpdatePushTokenService so the server can be updated, and getToken fetches the
 * current token on demand. onMessageReceived copies the data payload into either a report message
 * or a plain push message, passes it to PushMessageBuilder to show a notification, and for plain
 * messages sets or clears the launcher badge from the unread count.
 */
package za.co.immedia.alchemy.service.firebase;

import android.content.Intent;
import android.os.SystemClock;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Map;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.interfaces.DaggerAlchemyComponent;
import za.co.immedia.alchemy.models.push.PushMessage;
import za.co.immedia.alchemy.models.push.PushReportMessage;
import za.co.immedia.alchemy.utils.Callback;
import za.co.immedia.alchemy.utils.DateUtils;
import za.co.immedia.alchemy.utils.FileLog;
import za.co.immedia.alchemy.utils.PushMessageBuilder;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public class AlchemyFirebaseMessagingService extends FirebaseMessagingService {
    public static final String EXTRA_PUSH_MESSAGE_DATA = "extra_push_message_data";
    public static final String EXTRA_PUSH_MESSAGE_DATA_OBJECT = "extra_push_message_data_object";
    public static final String EXTRA_CHAT_GROUP_IS_READ_ONLY = "extra_chat_group_is_read_only";
    public static final String EXTRA_OPEN_CONVERSATION_TAB = "open_conversation_tab";
    public static final String EXTRA_FROM_PUSH_NOTIFICATION = "from_push_notification";
    public static final String EXTRA_NOTIFICATION_REQUEST_ID = "extra.notification.request.id";

    @Inject
    protected Gson gson;

    @Inject
    SettingsHelper settingsHelper;

    @Override
    public void onCreate() {
        super.onCreate();

        // Must run before onMessageReceived, which passes settingsHelper and gson to
        // PushMessageBuilder.
        DaggerAlchemyComponent.builder().alchemyModule(new AlchemyModule(this)).build().inject(this);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token travels as a string extra; that service stops itself without calling the
        // server when the token or the device registration id is missing.
        Intent pushTokenIntent = new Intent(this, AlchemyUpdatePushTokenService.class);
        pushTokenIntent.putExtra(AlchemyUpdatePushTokenService.EXTRA_PUSH_TOKEN, token);
        startService(pushTokenIntent);
    }

    /**
     * A failure calls getToken again with the same callback, so the callback only ever runs after
     * a successful attempt; a null callback still fetches and logs the token.
     */
    public static synchronized void getToken(final Callback<String> callback) {
        FileLog.d("Retrieving FCM token");
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
            FileLog.d("FCM token retrieved successfully: {}", token);
            if (callback != null) {
                callback.onComplete(token);
            }
        }).addOnFailureListener(e -> {
            FileLog.e("Unable to retrieve FCM token. Retrying");
            getToken(callback);
        });
    }

    /**
     * Reads title, message, unreadCount, sound, uri and payload from the data payload.
     * Messages whose uri contains "report" are built as report notifications.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        Map<String, String> data = remoteMessage.getData();
        long sentTime = remoteMessage.getSentTime();

        // Taken at the start so the final log can report processing time in milliseconds; report
        // messages return early and skip that log.
        final long elapsedRealtime = SystemClock.elapsedRealtime();

        PushMessage message = new PushMessage();
        PushReportMessage report = new PushReportMessage();

        FileLog.d("FCM received data: " + data + " from: " + from + " send time: " + DateUtils.format(sentTime,
            "dd MMM yyyy HH:mm:ss"));

        // A message with no data payload is only logged and shows no notification.
        if (data.size() > 0) {
            FileLog.d("FCM START PROCESSING");

            // Parsed with Integer.parseInt below, so a value that is not a whole number throws
            // NumberFormatException out of this method.
            String unreadCount = data.get("unreadCount");

            if (data.containsKey("uri")) {
                String uri = data.get("uri");
                if (uri != null) {
                    // Any uri containing "report", such as "app/report/12", takes the report path;
                    // it returns here, so the badge is left as it is.
                    if (uri.contains("report")) {
                        if (unreadCount != null) {
                            report.unreadCount = Integer.parseInt(unreadCount);
                        }

                        report.title = data.get("title");
                        report.message = data.get("message");
                        report.sound = data.get("sound");
                        report.uri = data.get("uri");
                        report.payload = data.get("payload");

                        PushMessageBuilder.getInstance(settingsHelper, gson).buildNotification(report,
                            getApplicationContext());
                        return;
                    }
                }
            }

            if (unreadCount != null) {
                message.unreadCount = Integer.parseInt(unreadCount);
            }

            message.title = data.get("title");
            message.message = data.get("message");
            message.sound = data.get("sound");
            message.uri = data.get("uri");
            message.payload = data.get("payload");

            PushMessageBuilder.getInstance(settingsHelper, gson).buildNotification(message, getApplicationContext());

            // With "3" the badge shows 3; with "0" or a negative value it is cleared; with no
            // unreadCount key the badge is untouched.
            if (message.unreadCount != null) {
                if (message.unreadCount > 0) {
                    ShortcutBadger.applyCount(getBaseContext(), message.unreadCount);
                } else {
                    ShortcutBadger.removeCount(getBaseContext());
                }
            }
        } else {
            FileLog.d("FCM MESSAGE DOES NOT CONTAIN DATA PAYLOAD");
        }

        FileLog.d("Finished processing message, time = " + (SystemClock.elapsedRealtime() - elapsedRealtime));
    }
}
