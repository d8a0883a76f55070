package com.obdeza.volumebooster.screen.equalizer;

import android.widget.SeekBar;

import com.obdeza.volumebooster.widget.VerticalSeekBar;

import app.common.data.local.prefs.AppPrefs;
import com.obdeza.volumebooster.model.EqualizerPreset;

/**
 * Listens to the five band bars. A band the user drags is saved at once, and the custom preset
 * becomes the current one.
 */
public class EqualizerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public FragmentEqualizer fragment;

    public EqualizerSeekBarListener(FragmentEqualizer fragment) {
        this.fragment = fragment;
    }

    /**
     * Moves made by code (presets, restoring) are not saved.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            fragment.saveCustomSettings();
        }
    }

    /**
     * The dragged band is marked until another preset is chosen.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        ((VerticalSeekBar) seekBar).setFocus(true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.tvEqualizerModeName.setText(fragment.getString(EqualizerPreset.CUSTOM.name));
        AppPrefs.prefs.edit().putInt("preset_select", 0).apply();
    }
}
