/*
 * Keeps the booster page's intensity bar and the running boost in step. Every progress change
 * writes the percent label and, if a boost service instance exists, its level. Only the end of a
 * touch refreshes the notification, so it is not rebuilt on each step of a drag.
 */
package core.sound.app.base.booster;

import android.widget.SeekBar;

import com.obdeza.volumebooster.screen.volumebooter.FragmentVolumeBooster;
import com.obdeza.volumebooster.service.booster.ServiceBooster;

/**
 * The booster page's intensity bar: the label and a running boost follow it, the notification
 * when the drag ends.
 */
public class IntensityListener implements SeekBar.OnSeekBarChangeListener {
    public FragmentVolumeBooster fragment;

    public IntensityListener(FragmentVolumeBooster fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.tvNumBoosted.setText(progress + "%");
        if (ServiceBooster.instance != null) {
            ServiceBooster.instance.setBoostLevel(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // With no boost running the static instance is null, and the bar then moves only the
        // label.
        if (ServiceBooster.instance != null) {
            ServiceBooster.instance.updateBoostNotification(seekBar.getProgress());
        }
    }
}
