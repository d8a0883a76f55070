package app.common.data.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file. init must run first; the Application does it in onCreate.
 */
public class AppPrefs {
    public static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("volume_booster_prefs", Context.MODE_PRIVATE);
    }

    public static boolean isWidgetNotification() {
        return prefs.getBoolean("widget_notification", false);
    }

    /**
     * The custom equalizer bands as JSON, or "" when none were saved.
     */
    public static String getCustomEqualizer() {
        return prefs.getString("equalizer_custom", "");
    }

    public static boolean isEqualizerEnabled() {
        return prefs.getBoolean("equalizer_turn", false);
    }

    public static long getSleepTime() {
        return prefs.getLong("sleep_time", 0);
    }

    public static void setSleepTime(long time) {
        prefs.edit().putLong("sleep_time", time).apply();
    }

    public static boolean isRepeatOne() {
        return prefs.getBoolean("repeat_mode", false);
    }

    public static boolean isShuffle() {
        return prefs.getBoolean("shuffle_mode", false);
    }
}
