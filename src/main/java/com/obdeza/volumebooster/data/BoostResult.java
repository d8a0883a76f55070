package com.obdeza.volumebooster.data;

import com.obdeza.volumebooster.model.BoostMode;

import java.io.Serializable;

/**
 * What a boost applies: either the chosen channels, or a mode (then mode is set).
 */
public class BoostResult implements Serializable {
    public BoostMode mode;
    public boolean ringtone, media, notification, system, alarm;

    public BoostResult(boolean ringtone, boolean media, boolean notification, boolean system, boolean alarm) {
        this.ringtone = ringtone;
        this.media = media;
        this.notification = notification;
        this.system = system;
        this.alarm = alarm;
    }

    public BoostResult(BoostMode mode) {
        this.mode = mode;
    }
}
