/*
 * A bound service, handed to clients through its binder, that owns the playback notification. Its
 * public methods call the player singleton and then redraw or cancel the notification. A receiver
 * registered in onCreate turns the notification's own pause, resume and stop broadcasts, plus
 * ACTION_PLAYBACK_STOPPED, back into those same methods. The notification's text and buttons are
 * read from rewindObject, which startPlayback and setRewindObject replace. Destroying the service
 * unregisters the receiver, stops the player and removes the notification.
 */
package za.co.immedia.alchemy.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.rewind.RewindMediaPlayerJ;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;
import za.co.immedia.helperkit.constant.Constants;

/**
 * Plays the player bar's audio through {@link RewindMediaPlayerJ} and shows it in a media
 * notification whose pause, resume and stop actions are the broadcasts that the player bar and
 * this service receive. Announces a start with ACTION_PLAYBACK_STARTED and stops on
 * ACTION_PLAYBACK_STOPPED.
 */
public class RewindMediaPlayerService extends Service {
    /**
     * Channel id passed to every notification; on Android 8.0 and later the channel must exist
     * before posting, which onCreate ensures.
     */
    private static final String CHANNEL_ID = "playback";
    /**
     * One fixed id, so each build replaces the same notification and cancel removes it.
     */
    private static final int NOTIFICATION_ID = 1001;

    private final MediaPlayerServiceBinder binder = new MediaPlayerServiceBinder();
    /**
     * Starts as the shared singleton; startPlayback and setRewindObject may swap in another
     * object.
     */
    private RewindPlaybackState rewindObject = RewindPlaybackState.getInstance();

    private final BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Constants.ACTION_PAUSE:
                    // false keeps the notification up, now offering resume.
                    pausePlayback(false);
                    break;
                case Constants.ACTION_RESUMED:
                    resumePlayback();
                    break;
                case Constants.ACTION_STOP:
                    // true removes the notification as well as stopping the player.
                    stopPlayback(true);
                    break;
                case Constants.ACTION_PLAYBACK_STOPPED:
                    // Sent before the sender starts another station, so it arrives after that
                    // start: a stop that a newer start has overtaken is left alone.
                    if (!RewindMediaPlayerJ.getInstance().isPlaying()) {
                        stopPlayback(true);
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Constants.ACTION_PAUSE);
        filter.addAction(Constants.ACTION_RESUMED);
        filter.addAction(Constants.ACTION_STOP);
        filter.addAction(Constants.ACTION_PLAYBACK_STOPPED);
        // Not exported, so other apps' broadcasts are not delivered; the notification's intents
        // name this package so that they still arrive.
        ContextCompat.registerReceiver(this, controlReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Recreating an existing channel only updates its name, so this can run on every onCreate;
        // low importance shows the notification without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.playback_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start intents carry no command here, and START_NOT_STICKY keeps the system from
        // recreating the service after killing it unless new start requests arrive.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered first, so no control broadcast reaches a service that is
        // being torn down.
        unregisterReceiver(controlReceiver);
        RewindMediaPlayerJ.getInstance().stop();
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    public void startPlayback(RewindPlaybackState playbackState) {
        // Order matters: play runs first, so the state reads PLAYING when the notification is
        // built and the notification shows pause rather than resume.
        rewindObject = playbackState;
        RewindMediaPlayerJ.getInstance().play(this, playbackState);
        // Scoped to this package, so only the app's own receivers get the start announcement.
        sendBroadcast(new Intent(Constants.ACTION_PLAYBACK_STARTED).setPackage(getPackageName()));
        buildNotification();
    }

    /**
     * An idle service also takes its notification down.
     */
    public void pausePlayback(boolean serviceStateIsIdle) {
        RewindMediaPlayerJ.getInstance().pause();
        showOrCancelNotification(serviceStateIsIdle);
    }

    public void stopPlayback(boolean serviceStateIsIdle) {
        RewindMediaPlayerJ.getInstance().stop();
        showOrCancelNotification(serviceStateIsIdle);
    }

    public void resumePlayback() {
        RewindMediaPlayerJ.getInstance().resume();
        buildNotification();
    }

    public void setRewindObject(RewindPlaybackState playbackState) {
        rewindObject = playbackState;
    }

    /**
     * Shows what is playing with the actions that fit its state: pause while it plays, resume
     * while paused, and stop.
     */
    public void buildNotification() {
        // An advert shows the advert's title and artist; a podcast or live stream shows the
        // podcast's.
        boolean isAdvert = rewindObject.getStreamType() == RewindPlaybackState.StreamType.ADVERT;
        // setShowActionsInCompactView(0, 1) names action indexes: the pause or resume button added
        // first and the stop button added second, so both show when the notification is collapsed.
        // setOnlyAlertOnce keeps redraws from alerting again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.playback_frame_start_1)
                .setContentTitle(isAdvert ? rewindObject.getAdvertTitle() : rewindObject.getPodcastTitle())
                .setContentText(isAdvert ? rewindObject.getAdvertArtist() : rewindObject.getPodcastArtist())
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setShowActionsInCompactView(0, 1));
        // Any state but PLAYING, including STOPPED or null, gets the resume button.
        if (rewindObject.getStreamState() == RewindPlaybackState.RewindState.PLAYING) {
            builder.addAction(0, getString(R.string.playback_pause), action(Constants.ACTION_PAUSE));
        } else {
            builder.addAction(0, getString(R.string.playback_resume), action(Constants.ACTION_RESUMED));
        }
        builder.addAction(0, getString(R.string.playback_stop), action(Constants.ACTION_STOP));
        NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, builder.build());
    }

    private void showOrCancelNotification(boolean serviceStateIsIdle) {
        if (serviceStateIsIdle) {
            NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID);
        } else {
            buildNotification();
        }
    }

    /**
     * Each button broadcasts its action to this package. The request code comes from the action
     * string, and the intent is immutable, since recent Android versions require a mutability
     * flag.
     */
    private PendingIntent action(String action) {
        Intent intent = new Intent(action).setPackage(getPackageName());
        return PendingIntent.getBroadcast(this, action.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Hands the service itself to clients in this process.
     */
    public class MediaPlayerServiceBinder extends Binder {
        public RewindMediaPlayerService getService() {
            return RewindMediaPlayerService.this;
        }
    }
}
