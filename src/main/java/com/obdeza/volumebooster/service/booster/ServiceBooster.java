/*
 * Runs a foreground service that boosts audio output through a LoudnessEnhancer held in a static
 * field of VolumeBoosterAppication, and shows a notification whose tap stops the boost. onCreate
 * enables the enhancer at the default ratio. onStartCommand publishes the static instance and
 * posts the notification. setBoostLevel and updateBoostNotification change the gain and the
 * notification text while the service runs. stopBooster posts BoostStoppedEvent, releases and
 * clears the enhancer, then ends the service, so the next start builds everything again.
 */
package com.obdeza.volumebooster.service.booster;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.obdeza.volumebooster.R;
import com.obdeza.volumebooster.VolumeBoosterAppication;

import com.obdeza.volumebooster.event.EventBus;
import com.obdeza.volumebooster.event.model.BoostStoppedEvent;

public class ServiceBooster extends Service {

    /**
     * The last percentage set by onCreate, setBoostLevel or updateBoostNotification. No range
     * check is applied.
     */
    public int boostPercent;
    /**
     * The default fraction: 0.8 gives 80 percent, which is 6400 in the gain formula below.
     */
    public static float defaultBoostRatio = .8f;
    /**
     * Set by the first onStartCommand and cleared in onDestroy, so it is null whenever no service
     * is running.
     */
    public static ServiceBooster instance = null;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public BroadcastReceiver clickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action must match the broadcast built in buildNotification and the filter it
            // registers.
            if (intent.getAction().equals("action click notification")) {
                stopBooster();
            }
        }
    };


    @SuppressLint("NewApi")
    public Notification buildNotification(String decibelNumber) {
        Intent closeButtonIntent = new Intent("action click notification");
        int closeButtonId = 157;
        // Request code 157 with an action-only intent. Tapping anywhere on the notification sends
        // this broadcast.
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(getApplicationContext(), closeButtonId, closeButtonIntent, 0);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action click notification");
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "10002");
        mBuilder.setSmallIcon(R.drawable.ic_notif_volume);
        mBuilder.setContentIntent(closePendingIntent);
        mBuilder.setContentTitle(getString(R.string.volume_boosted, decibelNumber));
        mBuilder.setContentText(getString(R.string.tap_to_close_booster));
        // The receiver is registered every time a notification is built, including on each
        // updateBoostNotification call.
        registerReceiver(clickReceiver, intentFilter);
        return mBuilder.build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        boostPercent = (int) (defaultBoostRatio * 100);
        if (VolumeBoosterAppication.loudnessEnhancer == null) {
            // Audio session 0 attaches the enhancer to the global output mix rather than to one
            // player.
            VolumeBoosterAppication.loudnessEnhancer = new LoudnessEnhancer(0);
        }

        final LoudnessEnhancer loudnessEnhancer = VolumeBoosterAppication.loudnessEnhancer;

        if (loudnessEnhancer != null) {
            loudnessEnhancer.setEnabled(true);
            float boost = boostPercent / 100f;
            int maxBoostDB = 8000;
            // setTargetGain takes millibels. With the default ratio: 80 / 100f = 0.8, and 0.8 *
            // 8000 = 6400.
            loudnessEnhancer.setTargetGain((int) (boost * maxBoostDB));
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (instance == null) {
            instance = this;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannelCall = new NotificationChannel("10002",
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannelCall);
        }
        // The title shows the default ratio, 80%, and not boostPercent. Later levels appear only
        // through updateBoostNotification.
        Notification notification = buildNotification(((int) (defaultBoostRatio * 100) ) + "%");
        startForeground(10002, notification);
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return Service.START_NOT_STICKY;
    }

    public void stopBooster() {
        EventBus.getInstance().post(new BoostStoppedEvent());
        stopForeground(true);
        LoudnessEnhancer loudnessEnhancer = VolumeBoosterAppication.loudnessEnhancer;
        if (loudnessEnhancer != null) {
            loudnessEnhancer.setEnabled(false);
            loudnessEnhancer.release();
            VolumeBoosterAppication.loudnessEnhancer = null;
        }
        // Called directly to unregister the receiver and clear instance; stopSelf ends the
        // service, so the next boost creates it, and its enhancer, anew.
        onDestroy();
        stopSelf();
    }

    @SuppressLint("NewApi")
    public void setBoostLevel(int boostLevel) {
        boostPercent = boostLevel;
        if (VolumeBoosterAppication.loudnessEnhancer == null) {
            VolumeBoosterAppication.loudnessEnhancer = new LoudnessEnhancer(0);
        }

        final LoudnessEnhancer loudnessEnhancer = VolumeBoosterAppication.loudnessEnhancer;

        if (loudnessEnhancer != null) {
            loudnessEnhancer.setEnabled(true);
            float boost = boostLevel / 100f;
            int maxBoostDB = 8000;
            loudnessEnhancer.setTargetGain((int) (boost * maxBoostDB));
        }
    }

    @Override
    public void onDestroy() {
        // The receiver may already be unregistered, because stopBooster calls onDestroy itself
        // before the system calls it again, so the failure is swallowed.
        try {
            unregisterReceiver(clickReceiver);
        } catch (Exception ignored) {
        }
        instance = null;
        super.onDestroy();
    }

    /**
     * Reposting under the same id, 10002, replaces the visible notification instead of adding a
     * second one.
     */
    public void updateBoostNotification(int percentBoostApplied) {
        boostPercent = percentBoostApplied;
        Notification notification = buildNotification(percentBoostApplied + "%");
        startForeground(10002, notification);
    }
}
