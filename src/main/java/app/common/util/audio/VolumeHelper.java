/*
 * Static helpers that share no state. They format a millisecond duration as clock text, check
 * whether this app's process is in the foreground, convert dp to pixels, and read or max out a
 * stream's volume through AudioManager. They also request a pinned launcher shortcut. Each method
 * fetches the system service it needs from the given Context on every call.
 */
package app.common.util.audio;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.obdeza.volumebooster.R;
import com.obdeza.volumebooster.screen.shortcut.ShortcutActivity;

import app.booster.core.model.StreamVolume;

import java.util.List;
import java.util.Locale;

/**
 * Stream volume, time text, screen size and launcher helpers.
 */
public class VolumeHelper {

    /**
     * 125000 gives "02:05"; an hour or more adds the hours, 3725000 gives "1:02:05".
     */
    public static String formatTime(long millis) {
        // Integer division drops the milliseconds, so 1999 ms shows as 00:01.
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            // Minutes are taken modulo 60 here because the hours are shown in their own field.
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        // Below an hour seconds / 60 is at most 59, so the minutes need no wrapping.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses may return null, and that counts as not in the foreground.
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process named exactly like the package counts, so the app's default process
            // must be the foreground one.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.625 is 26.25, which gives 26.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Raises the stream to its maximum.
     */
    public static void boostStream(Context context, StreamVolume.StreamType type) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Flags 0 sets the level without showing the system volume panel or playing a sound.
        audioManager.setStreamVolume(type.stream, audioManager.getStreamMaxVolume(type.stream), 0);
    }

    public static int getVolume(Context context, StreamVolume.StreamType type) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(type.stream);
    }

    /**
     * Pins a launcher shortcut that opens ShortcutActivity.
     */
    public static void addShortcut(Context context) {
        Intent intent = new Intent(context, ShortcutActivity.class).setAction(Intent.ACTION_MAIN);
        // The shortcut id is fixed as "boost".
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, "boost")
                .setShortLabel(context.getString(R.string.app_name))
                .setIcon(IconCompat.createWithResource(context, R.drawable.logo))
                .setIntent(intent)
                .build();
        // With a null callback intent, nothing is sent back to the app once the user accepts the
        // pin.
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
    }
}
