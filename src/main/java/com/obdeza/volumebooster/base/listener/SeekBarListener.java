package com.obdeza.volumebooster.base.listener;

import android.widget.SeekBar;

import com.obdeza.volumebooster.screen.visualizer.FragmentVisuallizer;
import com.obdeza.volumebooster.service.playAudio.ServicePlayAudio;

/**
 * Listens to the music page's time bar: dragging it seeks the playing track. The page's
 * once-a-second refresh waits while the thumb is held, so it does not pull the thumb back.
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public FragmentVisuallizer fragment;

    public SeekBarListener(FragmentVisuallizer fragment) {
        this.fragment = fragment;
    }

    /**
     * Progress is the position in milliseconds, as the page's refresh sets it.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ServicePlayAudio service = ServicePlayAudio.instance;
        if (fromUser && service != null && service.player.mediaPlayer != null) {
            service.player.mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.handler.removeCallbacks(fragment.progressRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.updateProgress();
    }
}
