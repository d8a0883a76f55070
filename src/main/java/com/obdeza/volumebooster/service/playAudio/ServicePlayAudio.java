/*
 * Runs music playback as a foreground service. onStartCommand takes an AudioItem from the intent,
 * and playAudio builds a MediaPlayer inside the AudioEffectManager that all instances share. Each
 * state change rebuilds the media notification through startForegroundPlayback, and notification
 * buttons send broadcasts that controlReceiver turns into play, pause, next, stop or opening the
 * main screen. A sleep timer counts sleepTime down, redraws the notification on each tick and
 * calls stopPlayback when it ends. The static instance is set on the first start and cleared by
 * stopPlayback.
 */
package com.obdeza.volumebooster.service.playAudio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.obdeza.volumebooster.R;
import com.obdeza.volumebooster.screen.main.MainActivity;

import app.common.data.local.prefs.AppPrefs;
import app.common.util.audio.VolumeHelper;
import com.obdeza.volumebooster.event.EventBus;
import com.obdeza.volumebooster.event.message.PlaybackStateEvent;
import com.obdeza.volumebooster.event.message.SleepTimerEvent;
import com.obdeza.volumebooster.model.AudioItem;
import com.obdeza.volumebooster.model.AudioRepository;
import base.app.main.player.engine.AudioEffectManager;
import base.app.main.timer.sleep.SleepTimer;

import java.util.List;
import java.util.Random;

public class ServicePlayAudio extends Service {
    /**
     * Last track passed to playAudio; repeat-one replays it, and a start with a null intent reuses
     * it.
     */
    public AudioItem audio;
    public AudioEffectManager player;
    public static ServicePlayAudio instance;

    /**
     * Milliseconds left on the sleep timer, 0 meaning none. onTick overwrites it, so a restart
     * without resetTime continues from the time that remains.
     */
    public long sleepTime = 0;
    public SleepTimer timer;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Returns {duration, position} in milliseconds. When the player holds no MediaPlayer, the new
     * array keeps Java's default zeros, so both cases without playback give {0, 0}.
     */
    public int[] getProgress() {
        int[] progress;
        if (player != null) {
            progress = new int[2];
            MediaPlayer mediaPlayer = player.mediaPlayer;
            if (mediaPlayer != null) {
                progress[0] = mediaPlayer.getDuration();
                progress[1] = player.mediaPlayer.getCurrentPosition();
            }
        } else {
            progress = new int[]{0, 0};
        }
        return progress;
    }

    public boolean isPlaying() {
        return player != null && player.mediaPlayer != null && player.mediaPlayer.isPlaying();
    }

    public void playNext() {
        // A missing current track gives id 0, which matches no track unless one has id 0. With no
        // match position stays 0, so ordered mode moves to index 1.
        long currentId = player.currentAudio == null ? 0 : player.currentAudio.id.longValue();
        AudioItem audio = null;
        int position = 0;
        List<AudioItem> audios = AudioRepository.getInstance().tracks;
        if (audios.size() == 0) {
            player.release();
            return;
        }
        // There is no break, so with duplicate ids the last match wins.
        for (int i = 0; i < audios.size(); i++) {
            if (audios.get(i).id.longValue() == currentId) {
                position = i;
            }
        }
        // Repeat-one takes precedence over shuffle when both prefs are on.
        if (AppPrefs.isRepeatOne()) {
            audio = this.audio;
        } else if (AppPrefs.isShuffle()) {
            Random random = new Random();
            int nextPosition;
            // pick another track than the current one, unless it is the only one
            do {
                // With two tracks and position 0 the loop repeats until it draws 1; with a single
                // track it accepts 0 at once.
                nextPosition = random.nextInt(audios.size());
            } while (nextPosition == position && audios.size() > 1);
            audio = audios.get(nextPosition);
        } else {

            // Ordered mode wraps: from the last index, e.g. 4 of 5 tracks, it goes back to index
            // 0. A null entry returns without changing track.
            if (position == audios.size() - 1) {
                if (audios.get(0) == null) {
                    return;
                }
                audio = audios.get(0);
            } else {
                if (audios.get(position + 1) == null) {
                    return;
                }
                position++;
                audio = audios.get(position);
            }
        }
        playAudio(audio);
    }

    /**
     * Pauses the sleep countdown along with the music, then rebuilds the notification so its
     * button shows the play icon.
     */
    public void pause() {
        if (player == null) {
            return;
        }
        if (timer != null) {
            timer.pause();
        }
        if (player.mediaPlayer != null && player.mediaPlayer.isPlaying()) {
            player.mediaPlayer.pause();
        }
        startForegroundPlayback();
    }

    /**
     * Starts playback and resumes the countdown. The notification is refreshed only when a track
     * is loaded, because bindRemoteViews reads currentAudio's fields.
     */
    public void play() {
        if (player == null) {
            return;
        }
        if (player.mediaPlayer != null && !player.mediaPlayer.isPlaying()) {
            player.mediaPlayer.start();
        }
        if (timer != null) {
            timer.resume();
        }
        if (player.currentAudio != null) {
            startForegroundPlayback();
        }
    }

    /**
     * The request code is the button's view id, so each button keeps its own PendingIntent.
     * Intents that differ only in extras would otherwise resolve to one PendingIntent and share
     * one extra.
     */
    public final PendingIntent createActionIntent(int actionType) {
        Intent actionIntent = new Intent("acction click notification media");
        actionIntent.putExtra("extra click button media", actionType);
        return PendingIntent.getBroadcast(this, actionType, actionIntent, 0);
    }

    /**
     * Fills one notification layout from player.currentAudio, which must be non-null. It also
     * posts the formatted sleep time on the event bus, so each buildNotification posts it twice.
     * The stop button and time text are bound only when showTimer is true, which buildNotification
     * passes for the big layout.
     */
    public final void bindRemoteViews(RemoteViews views, boolean showTimer) {
        String sleepText = VolumeHelper.formatTime(sleepTime);
        EventBus.getInstance().post(new SleepTimerEvent(sleepText));
        views.setTextViewText(R.id.tv_playing_audio_name, player.currentAudio.title);
        views.setTextViewText(R.id.tv_playing_artist, player.currentAudio.artist);

        try {
            // Album art is loaded from the media store by album id; if building or setting the URI
            // throws, the default cover is shown.
            views.setImageViewUri(R.id.iv_playing_cover, ContentUris.withAppendedId((Uri.parse("content://media/external/audio/albumart")), player.currentAudio.albumId));
        } catch (Exception ex) {
            views.setImageViewResource(R.id.iv_playing_cover, R.drawable.bg_cover_default);
        }
        views.setImageViewResource(R.id.iv_control_play, isPlaying() ? R.drawable.im_pause : R.drawable.im_play);
        views.setOnClickPendingIntent(R.id.iv_control_play, createActionIntent(R.id.iv_control_play));
        views.setOnClickPendingIntent(R.id.iv_control_next, createActionIntent(R.id.iv_control_next));
        views.setOnClickPendingIntent(R.id.layout_container, createActionIntent(R.id.layout_container));

        if (showTimer) {
            views.setOnClickPendingIntent(R.id.tv_control_stop, createActionIntent(R.id.tv_control_stop));
            // The text is hidden when the stored sleep time is 0 or less, whatever the field
            // sleepTime holds.
            views.setViewVisibility(R.id.tv_time_sleep, AppPrefs.getSleepTime() > 0 ? View.VISIBLE : View.GONE);
            views.setTextViewText(R.id.tv_time_sleep, sleepText);
        }

    }

    /**
     * Called on every tick and state change, so the receiver is unregistered before it is
     * registered again. The unregister throws when nothing is registered, and that is ignored.
     * Channel id "1001" matches the channel playAudio creates on Android 8 and later.
     */
    public final Notification buildNotification() {
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notif_media_big);
        RemoteViews smallView = new RemoteViews(getPackageName(), R.layout.layout_notif_media_small);
        bindRemoteViews(remoteViews, true);
        bindRemoteViews(smallView, false);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("acction click notification media");
        try {
            unregisterReceiver(controlReceiver);
        } catch (Exception ignored) {
        }
        registerReceiver(controlReceiver, intentFilter);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "1001");
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setSmallIcon(R.drawable.ic_music_node);
        builder.setCustomBigContentView(remoteViews);
        builder.setCustomContentView(smallView);
        return builder.build();
    }

    /**
     * Clears the stored and the held sleep time, stops the countdown, drops the receiver and the
     * foreground notification, and clears instance. It then calls onDestroy directly, which posts
     * the stopped state and releases the shared player, and stopSelf ends the service.
     */
    public void stopPlayback() {
        AppPrefs.setSleepTime(0);
        sleepTime = 0;
        if (timer != null) {
            // stop the countdown ticks
            timer.running = false;
            timer.handler.removeMessages(1);
        }
        try {
            unregisterReceiver(controlReceiver);
        } catch (Exception ignored) {
        }
        stopForeground(true);
        instance = null;
        // Called here as a plain method; the system calls onDestroy again when stopSelf ends the
        // service.
        onDestroy();
        stopSelf();
    }

    /**
     * All service instances share the one AudioEffectManager through its static instance.
     * sleepTime is read from prefs here and reread by startSleepTimer(true) and by the first start
     * after stopPlayback.
     */
    @Override
    public void onCreate() {
        if (AudioEffectManager.instance == null) {
            AudioEffectManager.instance = new AudioEffectManager(this);
        }
        player = AudioEffectManager.instance;
        super.onCreate();
        this.sleepTime = AppPrefs.getSleepTime();
    }

    /**
     * Each start replaces audio with the intent's extra. A null intent replays the audio already
     * held, and playAudio ignores null. The timer restarts without rereading prefs, unless
     * stopPlayback ran before.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Only the first start after creation or after stopPlayback reads prefs; later starts keep
        // the counted-down sleepTime.
        if (instance == null) {
            instance = this;
            this.sleepTime = AppPrefs.getSleepTime();
        }
        if (intent != null) {
            audio = (AudioItem) intent.getSerializableExtra("send audio data to service");
        }
        playAudio(audio);
        startSleepTimer(false);
        // START_NOT_STICKY: a killed process is not restarted to redeliver a null intent.
        return START_NOT_STICKY;
    }

    /**
     * Replaces any running countdown. With resetTime the stored duration is reloaded. Without it
     * the remaining sleepTime is used, e.g. a 10-minute setting with 3 minutes gone restarts from
     * 420000 ms.
     */
    public void startSleepTimer(boolean resetTime) {
        if (timer != null) {
            // stop the countdown ticks
            timer.running = false;
            timer.handler.removeMessages(1);
        }
        if (resetTime) {
            this.sleepTime = AppPrefs.getSleepTime();
        }

        // With sleepTime 0 no new timer is created, and a previous one, if any, stays stopped.
        if (sleepTime > 0) {
            // Ticks notify with id 1001, the id startForeground uses, so each tick replaces the
            // foreground notification rather than adding one.
            timer = new SleepTimer(sleepTime, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // bindRemoteViews shows the time left and posts it to the music page
                    sleepTime = millisUntilFinished;
                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(1001, buildNotification());
                }

                @Override
                public void onFinish() {
                    stopPlayback();
                }
            };
            // The countdown only starts while music plays; otherwise the new timer is left
            // unstarted. Message 1 is the one that removeMessages(1) cancels.
            if (isPlaying()) {
                if (!timer.running) {
                    timer.running = true;
                    timer.paused = false;
                    timer.elapsedTime = 0;
                    Handler handler = timer.handler;
                    handler.sendMessage(handler.obtainMessage(1));
                }
            }
        }
    }

    /**
     * Ignores null. The previous MediaPlayer is released before the new one is created, so two
     * tracks never play together. A track that cannot be opened (missing or undecodable file)
     * leaves no player and plays nothing.
     */
    public void playAudio(AudioItem audio) {
        if (audio == null) {
            return;
        }
        this.audio = audio;
        AudioEffectManager manager = player;
        manager.release();
        manager.currentAudio = audio;
        // MediaPlayer.create also prepares the player and returns null when the source cannot be
        // opened.
        manager.mediaPlayer = MediaPlayer.create(manager.context, Uri.parse(audio.path));
        if (manager.mediaPlayer == null) {
            return;
        }
        // A partial wake lock keeps the CPU running during playback with the screen off.
        manager.mediaPlayer.setWakeMode(manager.context, PowerManager.PARTIAL_WAKE_LOCK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            manager.mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
        }
        manager.mediaPlayer.start();
        manager.mediaPlayer.setOnCompletionListener(mp -> manager.onTrackCompleted(mp));
        // The equalizer is attached to the new audio session 300 ms after start.
        manager.handler.postDelayed(() -> manager.attachEqualizer(), 300L);
        // Set again on each playAudio, so the end of any track leads to this service's playNext.
        player.trackEndListener = p -> {
            playNext();
        };
        // Notification channels are required from Android 8. Creating a channel whose id already
        // exists only updates its name, so doing it per track does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getString(R.string.app_name);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel("1001", name,
                    NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        startForegroundPlayback();
        if (timer != null && timer.isActive()) {
            timer.resume();
        }


    }

    @Override
    public void onDestroy() {
        // true marks the stopped state; startForegroundPlayback posts false.
        EventBus.getInstance().post(new PlaybackStateEvent(true));
        try {
            unregisterReceiver(controlReceiver);
        } catch (Exception ignored) {
        }
        // The player is the shared static instance, so this release also affects later service
        // instances until playAudio creates a new MediaPlayer.
        player.release();
        super.onDestroy();
    }

    // Handles the buttons of the media notification
    public BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 when the extra is missing, which matches no case and is ignored.
            int buttonCode = intent.getIntExtra("extra click button media", -1);
            Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

            // Next and play/pause return and leave the shade open. Stop and the container break
            // out to the broadcast below, which closes system dialogs and so collapses the shade.
            switch (buttonCode) {
                case R.id.iv_control_next:
                    playNext();
                    return;
                case R.id.tv_control_stop:
                    stopPlayback();
                    break;
                case R.id.iv_control_play:
                    if (isPlaying()) {
                        pause();
                    } else {
                        play();
                    }
                    return;
                case R.id.layout_container:
                    // Opens the main screen only when the app is in the background. NEW_TASK is
                    // required to start an activity from a non-activity context.
                    if (!VolumeHelper.isAppInForeground(getApplicationContext())) {
                        Intent openMainActivity = new Intent(context, MainActivity.class);
                        openMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        openMainActivity.putExtra("start main activity from boost rerult", "open visualizer");
                        startActivity(openMainActivity);
                    }
                    break;
                default:
                    return;
            }


            context.sendBroadcast(it);

        }
    };

    /**
     * Each call rebuilds the notification and re-registers the receiver, and it posts the
     * not-stopped state even when called from pause.
     */
    public void startForegroundPlayback() {
        Notification notification = buildNotification();
        startForeground(1001, notification);
        EventBus.getInstance().post(new PlaybackStateEvent(false));
    }
}
