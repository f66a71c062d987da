/*
 * Plays one voice message at a time through a bound MediaPlayer and shows a foreground
 * notification while it plays. A client binds, gets this instance from the binder, sets an
 * AudioViewItemAdapterHelper and then calls play, pause, unPause or stop. play loads the uri with
 * prepareAsync, and onPrepared later starts playback, stores the duration and posts the
 * notification. That notification's stop action sends a start intent back to onStartCommand, which
 * tells the helper and drops foreground state. The pause and prepared flags decide whether play
 * resumes or reloads, and whether pause can really pause.
 */
package com.dorledor.core.screens.messaging;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.dorledor.R;
import com.dorledor.core.screens.messaging.multiadapter.base.AudioViewItemAdapterHelper;

public class VoiceMessagePlayerService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    private MediaPlayer player;
    private Uri uri;
    private boolean pause;
    /**
     * Every bind gets this same binder, and its getService hands back this instance so clients
     * call its methods directly.
     */
    private final IBinder voiceMessageServiceBinder = new VoiceMessageServiceBinder();
    /**
     * Stays zero until the first onPrepared, and getProgress reads zero as "nothing prepared yet".
     */
    private float duration;
    private String voiceMessageText;
    private String voiceMessageTitle;

    private AudioViewItemAdapterHelper adapterHelper;
    /**
     * False from prepareAsync until onPrepared fires, so pause knows whether the player is in a
     * state that allows pausing.
     */
    private boolean prepared;

    @Override
    public void onCreate() {
        super.onCreate();
        initMusicPlayer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Only the intent built in showNotification carries this extra; any other start intent
        // goes straight to the default handling.
        if (intent != null && intent.getExtras() != null &&
                intent.getExtras().getBoolean("STOP_INTENT_KEY")) {
            if (adapterHelper != null) {
                adapterHelper.onClose();
            }
            stopForeground(true);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void setAdapterHelper(AudioViewItemAdapterHelper adapterHelper) {
        this.adapterHelper = adapterHelper;
    }

    public void initMusicPlayer() {
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return voiceMessageServiceBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The player is released when the last client unbinds; returning false means onRebind is
        // not called on a later bind.
        player.reset();
        player.release();
        return false;
    }

    public void play(final Uri uri, final String title, boolean retry) {

        this.voiceMessageTitle = title;
        voiceMessageText = getString(R.string.voice_message);

        try {

            // While paused, the uri argument is not loaded: the paused track resumes, though
            // this.uri is still overwritten below.
            if (!pause) {
                // A playing player must go back to the idle state before setDataSource will accept
                // a new source.
                if (player.isPlaying()) {
                    player.reset();
                }

                player.setDataSource(getApplicationContext(), uri);
                player.prepareAsync();
                prepared = false;
            } else {
                unPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
            stop();
            // Calls on a player already released by stop throw, so the catch builds a fresh player
            // and tries once more; passing false stops a second failure from recursing again.
            if (retry) {
                initMusicPlayer();
                play(uri, title, false);
            }
        }

        this.uri = uri;
    }

    public void unPause() {
        pause = false;
        player.start();
        if (adapterHelper != null) {
            adapterHelper.onPrepared(voiceMessageTitle);
        }

    }

    public void stop() {
        pause = false;
        try {
            player.stop();
            player.release();
        } catch (Exception ignored) {
        }

        stopForeground(true);


    }

    public void pause() {
        // Before onPrepared the player cannot be paused, so a pause request at that point ends
        // playback instead.
        if (!prepared) {
            stop();
        } else {
            try {
                player.pause();
                pause = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (adapterHelper != null) {
            adapterHelper.onCompletion();
        }
        stopForeground(true);

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The failed player is replaced right away; returning false makes MediaPlayer also call
        // onCompletion, so the helper still hears that playback ended.
        player.reset();
        player.release();
        initMusicPlayer();
        return false;
    }

    public float getProgress() throws IllegalStateException {
        float position = 0;
        // Gives the position in milliseconds, or 0 when nothing has been prepared or the player
        // rejects the call.
        if (duration != 0) {
            try {
                position = player.getCurrentPosition();
            } catch (Exception ignored) {
                return position;
            }
        }
        return position;
    }

    public int getDuration() {
        int playerDuration = 0;
        try {
            // If the player is in a state that rejects getDuration, 0 is returned instead.
            playerDuration = player.getDuration();
        } catch (Exception ignored) {
            return playerDuration;
        }
        return playerDuration;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (adapterHelper != null) {
            adapterHelper.onPrepared(voiceMessageTitle);
        }
        // The helper is told before start, with the title that play stored.
        mp.start();
        duration = player.getDuration();
        Log.e("YEL", "duration:" + duration);
        showNotification();
    }

    private void showNotification() {

        Intent serviceIntent = new Intent(getApplicationContext(), VoiceMessagePlayerService.class);
        serviceIntent.putExtra("STOP_INTENT_KEY", true);

        // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent across
        // notifications and refreshes its extras.
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 4321, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(android.R.drawable.ic_media_pause, getString(R.string.stop), pendingIntent);
        NotificationCompat.Builder builder = new android.support.v7.app.NotificationCompat.Builder(this);
        builder.setSmallIcon(R.drawable.ic_push_icon)
                .setTicker(voiceMessageTitle)
                .setOngoing(true)
                .setContentTitle(voiceMessageTitle)
                .setContentText(voiceMessageText)
                .addAction(actionBuilder.build());
        Notification not = builder.build();

        // A fixed id of 107 means each new message replaces the notification rather than adding
        // another.
        startForeground(107, not);
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
    }

    public class VoiceMessageServiceBinder extends Binder {
        public VoiceMessagePlayerService getService() {
            return VoiceMessagePlayerService.this;
        }
    }


}
