/*
 * Application startup: it stores itself in a static field and initialises AppPrefs. It then
 * creates one shared LoudnessEnhancer on audio session 0 if none exists yet, and enables push
 * notifications shown as notifications.
 */
package com.obdeza.volumebooster;

import android.media.audiofx.LoudnessEnhancer;

import app.base.BaseApplication;

import core.push.PushNotifications;
import app.common.data.local.prefs.AppPrefs;

public class VolumeBoosterAppication extends BaseApplication {

    public static VolumeBoosterAppication instance;
    public static LoudnessEnhancer loudnessEnhancer;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppPrefs.init(this);
        // The null check keeps a later onCreate in the same process from replacing an enhancer
        // that already exists.
        if (loudnessEnhancer == null){
            try {
                loudnessEnhancer = new LoudnessEnhancer(0);
            }catch (Exception e){
                // The enhancer stays null when it cannot be created
            }

        }
        PushNotifications.Builder builder = PushNotifications.builder(this);
        builder.setDisplayMode(PushNotifications.DisplayMode.Notification);
        builder.setEnabled(true);
        builder.init();
    }

    public static synchronized VolumeBoosterAppication getInstance() {
        return instance;
    }


}
