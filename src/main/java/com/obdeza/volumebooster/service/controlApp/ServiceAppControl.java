/*
 * Runs a foreground service that shows a custom notification with buttons to open the app, choose
 * one of five boost profiles, or close the notification. onStartCommand reads an extra: it either
 * tears the service down or creates the channel and calls showControlNotification. That method
 * highlights the saved profile, wires each button to a broadcast carrying the button's view id,
 * re-registers controlReceiver and posts the notification. controlReceiver acts on the id, for
 * example by handing a profile to switchProfile. It then collapses the system dialogs so the
 * notification shade closes after any tap.
 */
package com.obdeza.volumebooster.service.controlApp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.obdeza.volumebooster.R;
import com.obdeza.volumebooster.screen.main.MainActivity;

import com.obdeza.volumebooster.event.EventBus;
import com.obdeza.volumebooster.event.model.BoostEvent;
import com.obdeza.volumebooster.model.BoostMode;
import app.common.data.local.prefs.AppPrefs;
import app.common.util.audio.VolumeHelper;

public class ServiceAppControl extends Service {

    /**
     * Set by the first onStartCommand and reset to null on every teardown path.
     */
    public static ServiceAppControl instance = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Falls back to -1 when the extra is absent. That matches no case, so the only effect
            // is closing the system dialogs.
            int idButton = intent.getIntExtra("extra click button", -1);
            Intent intentMain = new Intent(context, MainActivity.class);
            // NEW_TASK is needed to start an activity from a receiver context. CLEAR_TOP reuses an
            // existing MainActivity instead of stacking a new one.
            intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            switch (idButton) {
                case R.id.layout_booster: {
                    if (!VolumeHelper.isAppInForeground(getApplicationContext()))
                        startActivity(intentMain);
                    break;
                }

                // Same teardown as when onStartCommand is told to hide the notification:
                // unregister, drop the notification, stop the service, clear instance.
                case R.id.layout_close: {
                    try {
                        unregisterReceiver(controlReceiver);
                    } catch (Exception ignored) {
                    }
                    stopForeground(true);
                    onDestroy();
                    stopSelf();
                    instance = null;
                    break;
                }

                case R.id.layout_normal:
                    switchProfile(BoostMode.PROFILE_NORMAL);
                    break;
                case R.id.layout_music:
                    switchProfile(BoostMode.PROFILE_MUSIC);
                    break;
                case R.id.layout_game:
                    switchProfile(BoostMode.PROFILE_GAME);
                    break;
                case R.id.layout_meeting:
                    switchProfile(BoostMode.PROFILE_MEETING);
                    break;
                case R.id.layout_sleep:
                    switchProfile(BoostMode.PROFILE_SLEEP);
                    break;
            }
            // Runs after every case, including close, so the notification shade collapses after
            // each tap.
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (instance == null) {
            instance = this;
        }

        // A missing extra counts as true, so a plain start intent shows the notification.
        boolean isHaveNotification = intent.getBooleanExtra("display widget notification", true);
        if (!isHaveNotification ) {
            try {
                unregisterReceiver(controlReceiver);
            } catch (Exception ignored) {
            }
            stopForeground(true);
            onDestroy();
            stopSelf();
            instance = null;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel notificationChannelCall = new NotificationChannel("10000",
                        getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(notificationChannelCall);
            }
            showControlNotification();
        }
        return Service.START_NOT_STICKY;
    }

    public final PendingIntent createActionIntent(int id) {
        // The action must match the filter registered in showControlNotification. The button's
        // view id travels in the extra.
        Intent intent = new Intent("acction click notification");
        intent.putExtra("extra click button", id);
        // Using the id as the request code gives each button its own PendingIntent. With a shared
        // request code they would collapse into one and all carry the same extra.
        return PendingIntent.getBroadcast(this, id, intent, 0);
    }

    public void showControlNotification() {
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.layout_notif_volume);
        int idImLight;
        // Reads the saved profile value, defaulting to 0, and compares it with each BoostMode's
        // value.
        int mode = AppPrefs.prefs.getInt("mode booster", 0);
        if (mode == BoostMode.PROFILE_NORMAL.value) {
            idImLight = R.id.iv_light_normal;
        } else if (mode == BoostMode.PROFILE_MUSIC.value) {
            idImLight = R.id.iv_light_music;
        } else if (mode == BoostMode.PROFILE_GAME.value) {
            idImLight = R.id.iv_light_game;
        } else if (mode == BoostMode.PROFILE_MEETING.value) {
            idImLight = R.id.iv_light_meeting;
        } else if (mode == BoostMode.PROFILE_SLEEP.value) {
            idImLight = R.id.iv_light_sleep;
        } else {
            // Android resource ids are never 0, so an unknown mode leaves every indicator hidden.
            idImLight = 0;
        }
        for (int id : new int[]{
                R.id.iv_light_normal,
                R.id.iv_light_music,
                R.id.iv_light_game,
                R.id.iv_light_meeting,
                R.id.iv_light_sleep
        }) {
            // INVISIBLE hides an indicator but keeps its space, so the layout does not shift when
            // the selection changes.
            contentView.setViewVisibility(id, id == idImLight ? View.VISIBLE : View.INVISIBLE);
        }

        contentView.setOnClickPendingIntent(R.id.layout_booster, createActionIntent(R.id.layout_booster));
        contentView.setOnClickPendingIntent(R.id.layout_normal, createActionIntent(R.id.layout_normal));
        contentView.setOnClickPendingIntent(R.id.layout_music, createActionIntent(R.id.layout_music));
        contentView.setOnClickPendingIntent(R.id.layout_game, createActionIntent(R.id.layout_game));
        contentView.setOnClickPendingIntent(R.id.layout_meeting, createActionIntent(R.id.layout_meeting));
        contentView.setOnClickPendingIntent(R.id.layout_sleep, createActionIntent(R.id.layout_sleep));
        contentView.setOnClickPendingIntent(R.id.layout_close, createActionIntent(R.id.layout_close));

        IntentFilter filter = new IntentFilter();
        filter.addAction("acction click notification");
        // Unregistering first stops repeated calls from registering the receiver twice. On the
        // first call nothing is registered yet, and the resulting exception is ignored.
        try {
            unregisterReceiver(controlReceiver);
        } catch (Exception ignored) {
        }
        registerReceiver(controlReceiver, filter);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "10000");
        mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        mBuilder.setSmallIcon(R.drawable.ic_notif_volume);
        mBuilder.setCustomContentView(contentView);
        // Reusing id 10000 replaces the earlier notification on each call.
        startForeground(10000, mBuilder.build());
    }

    /**
     * When the app is in the background, MainActivity is started with the mode as an extra. When
     * it is in the foreground, the running UI gets a BoostEvent instead.
     */
    public void switchProfile(BoostMode boostMode) {
        if (!VolumeHelper.isAppInForeground(ServiceAppControl.this)) {
            Intent i = new Intent(this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                    .FLAG_ACTIVITY_CLEAR_TOP);
            // The chosen mode travels as an extra under this key, for MainActivity to read.
            i.putExtra("start from service control", boostMode);
            startActivity(i);
        } else {
            EventBus.getInstance().post(new BoostEvent(boostMode));
        }
    }
}
