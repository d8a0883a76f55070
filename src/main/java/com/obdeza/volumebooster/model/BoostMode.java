/*
 * Each profile bundles its stored number with its name, description and icon resources and a
 * per-stream volume table. The constructor fills that table from five fractions passed in ring,
 * music, notification, system, alarm order. The fractions run from 0 to 1.
 */
package com.obdeza.volumebooster.model;

import android.media.AudioManager;

import com.obdeza.volumebooster.R;

import java.util.HashMap;

/**
 * Sound profiles. value is what the "mode booster" preference stores; volumes maps each
 * AudioManager stream to the fraction of its maximum the profile sets.
 */
public enum BoostMode {
    PROFILE_NORMAL(0, R.string.mode_normal, R.string.mode_normal_des, R.drawable.ic_mode_normal, 0.6f, 0.6f, 0.6f, 0.6f, 0.8f),
    PROFILE_MUSIC(1, R.string.mode_music, R.string.mode_music_des, R.drawable.ic_mode_music, 0.4f, 1f, 0.4f, 0.2f, 0.8f),
    PROFILE_GAME(2, R.string.mode_game, R.string.mode_game_des, R.drawable.ic_mode_game, 0.2f, 0.9f, 0.2f, 0.6f, 0.8f),
    /**
     * Meeting and sleep set ringtone, notification and system to 0. Meeting keeps some media
     * volume, and both keep the alarm audible.
     */
    PROFILE_MEETING(3, R.string.mode_meeting, R.string.mode_meeting_des, R.drawable.ic_mode_meeting, 0f, 0.3f, 0f, 0f, 0.8f),
    PROFILE_SLEEP(4, R.string.mode_sleep, R.string.mode_sleep_des, R.drawable.ic_mode_sleep, 0f, 0f, 0f, 0f, 1f);

    /**
     * Stored as its own field, so the saved number does not depend on declaration order.
     */
    public final int value;
    public final int nameRes;
    public final int descriptionRes;
    public final int iconRes;
    /**
     * Each constant fills its own map once in the constructor, keyed by AudioManager stream
     * constant.
     */
    public final HashMap<Integer, Float> volumes = new HashMap<>();

    BoostMode(int value, int nameRes, int descriptionRes, int iconRes,
              float ringtone, float media, float notification, float system, float alarm) {
        this.value = value;
        this.nameRes = nameRes;
        this.descriptionRes = descriptionRes;
        this.iconRes = iconRes;
        // For example, PROFILE_NORMAL's ringtone fraction 0.6 on a stream whose maximum is 15
        // comes to 9 steps.
        volumes.put(AudioManager.STREAM_RING, ringtone);
        volumes.put(AudioManager.STREAM_MUSIC, media);
        volumes.put(AudioManager.STREAM_NOTIFICATION, notification);
        volumes.put(AudioManager.STREAM_SYSTEM, system);
        volumes.put(AudioManager.STREAM_ALARM, alarm);
    }
}
