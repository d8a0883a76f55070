/*
 * Runs the equalizer screen. onCreateView builds a local android.media.audiofx.Equalizer to read
 * the band range and platform presets, restores the custom levels from JSON in AppPrefs, sets five
 * vertical seek bars and draws their levels as a smoothed line chart. selectPreset is reached at
 * start-up and from the popup menu through onMenuItemClick. It applies either a platform preset or
 * the custom levels, to this equalizer and to ServicePlayAudio's player equalizer when one exists.
 * saveCustomSettings goes the other way: it turns bar positions into levels, stores them and
 * pushes them to the player. The bars, equalizerSettings, bandLevels and the chart are shared
 * state that these methods keep in step, so onCreateView must run before any of them.
 */
package com.obdeza.volumebooster.screen.equalizer;

import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.obdeza.volumebooster.R;
import com.obdeza.volumebooster.service.playAudio.ServicePlayAudio;
import com.obdeza.volumebooster.widget.VerticalSeekBar;

import com.db.chart.model.LineSet;
import com.db.chart.model.Point;
import com.db.chart.view.AxisController;
import com.db.chart.view.LineChartView;
import app.common.data.local.prefs.AppPrefs;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.obdeza.volumebooster.model.EqualizerSettings;
import com.obdeza.volumebooster.base.BaseFragment;
import com.obdeza.volumebooster.model.EqualizerPreset;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

/**
 * Manage equalizer's actions and UI
 */

public class FragmentEqualizer extends BaseFragment implements PopupMenu.OnMenuItemClickListener {

    /**
     * Preferences key under which saveCustomSettings stores the custom levels as JSON.
     */
    private static final String EQUALIZER_CUSTOM = "equalizer_custom";

    @BindView(R.id.chart_view)
    public LineChartView chartView;

    @BindView(R.id.sw_equalizer)
    public Switch mSwitchEnable;

    @BindView(R.id.layout_custom_container)
    public View llCustomContainer;

    @BindView(R.id.tv_eq_name)
    public TextView tvEqualizerModeName;

    @BindViews({R.id.seek60hz, R.id.seek230hz, R.id.seek910hz, R.id.seek3600hz, R.id.seek14000hz})
    public List<VerticalSeekBar> lstVerticalSeekbar;

    /**
     * Local instance, used to read the band range, band levels and platform presets; released in
     * onDestroyView.
     */
    public Equalizer equalizer;
    /**
     * One chart value per band, in millibels, filled from equalizerSettings by syncSeekBars and
     * saveCustomSettings.
     */
    public float[] bandLevels;
    /**
     * The custom preset's five band levels. They start as defaults and are replaced by the stored
     * JSON when there is any.
     */
    public EqualizerSettings equalizerSettings;
    /**
     * Band level range reported by the equalizer, in millibels; saveCustomSettings adds minLevel /
     * 100 back to a bar position.
     */
    public short minLevel, maxLevel;

    public LineSet dataSet;
    public Gson gson;
    public SeekBar.OnSeekBarChangeListener seekBarListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equalizer, container, false);
        ButterKnife.bind(this, view);

        gson = new Gson();
        dataSet = new LineSet();

        equalizer = new Equalizer(0, 4);
        bandLevels = new float[equalizer.getNumberOfBands()];
        equalizerSettings = new EqualizerSettings();
        minLevel = equalizer.getBandLevelRange()[0];
        maxLevel = equalizer.getBandLevelRange()[1];

        for (SeekBar bar : lstVerticalSeekbar) {
            // Each bar step is 100 millibels. A range of -1500 to 1500 gives a max of 30, so the
            // middle position, 15, is a level of 0.
            bar.setMax((maxLevel - minLevel) / 100);
        }

        equalizer.getPresetName(equalizer.getNumberOfPresets());

        if (!AppPrefs.getCustomEqualizer().isEmpty()) {
            // A non-empty stored string replaces the default settings, so the bars and the chart
            // start from the last saved custom levels.
            equalizerSettings = gson.fromJson(AppPrefs.getCustomEqualizer(), EqualizerSettings.class);
        }

        // The switch listener is attached only further down, so setting the state here does not go
        // through it; setEqualizerEnabled is called directly instead.
        this.mSwitchEnable.setChecked(AppPrefs.isEqualizerEnabled());
        setEqualizerEnabled(AppPrefs.isEqualizerEnabled());
        // preset_select is an index into EqualizerPreset.values(); 0 is the custom preset.
        // selectPreset applies it to the new equalizer first, so a platform preset's bars come back.
        selectPreset(AppPrefs.prefs.getInt("preset_select", 0));

        // With the custom preset, writes the seek bar positions just set back into
        // equalizerSettings, stores them and pushes them to the player. A platform preset's bars
        // are not the custom levels, so they are not stored over them.
        if (AppPrefs.prefs.getInt("preset_select", 0) == 0) {
            saveCustomSettings();
        }


        for (int i = 0; i < bandLevels.length; i++) {
            // Chart points come from bandLevels, which selectPreset's call to syncSeekBars has
            // just filled from equalizerSettings.
            dataSet.addPoint(new Point("Points", bandLevels[i]));
        }
        // line colour, smoothing and width
        dataSet.setColor(requireContext().getColor(R.color.colorPrimary));
        dataSet.setSmooth(true);
        dataSet.setThickness(5.0F);


        chartView.setPadding(10, 0, 10, 0);
        // plain chart: no axes, no labels
        chartView.setXAxis(false);
        chartView.setYAxis(false);
        chartView.setXLabels(AxisController.LabelPosition.NONE);
        chartView.setYLabels(AxisController.LabelPosition.NONE);
        // value range of the band levels
        chartView.setAxisBorderValues(-3000, 3000);

        chartView.addData(dataSet);
        chartView.show();

        mSwitchEnable.setOnCheckedChangeListener((buttonView, isChecked) -> setEqualizerEnabled(isChecked));

        // Attached after the start-up positions are set, so the selectPreset and
        // saveCustomSettings calls above run without this listener.
        seekBarListener = new EqualizerSeekBarListener(this);
        for (VerticalSeekBar bar : lstVerticalSeekbar) {
            bar.setOnSeekBarChangeListener(seekBarListener);
        }

        return view;
    }

    /**
     * The page's own equalizer goes with its view; onCreateView makes a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        equalizer.release();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The popup adds each item with its order equal to its EqualizerPreset index, so the order
        // is the preset to select.
        selectPreset(item.getOrder());
        return false;
    }

    /**
     * Index 0 keeps the saved custom levels; any other index n applies platform preset n-1, here and
     * on the playing track. usePreset must run before syncSeekBars, which reads the levels back from
     * the equalizer. The choice is persisted afterwards.
     */
    public void selectPreset(int preset) {
        tvEqualizerModeName.setText(getString(EqualizerPreset.values()[preset].name));

        for (VerticalSeekBar seekBar : lstVerticalSeekbar) {
            seekBar.setFocus(false);
        }
        if (preset != 0) {
            equalizer.usePreset((short) (preset - 1));
        }
        syncSeekBars(preset);
        // The playing track's equalizer takes the same preset, or the custom levels for 0.
        if (ServicePlayAudio.instance != null && ServicePlayAudio.instance.player != null &&
                ServicePlayAudio.instance.player.equalizer != null) {
            if (preset != 0) {
                ServicePlayAudio.instance.player.equalizer.usePreset((short) (preset - 1));
            } else {
                ServicePlayAudio.instance.player.applySettings(equalizerSettings);
            }
        }

        AppPrefs.prefs.edit().putInt("preset_select", preset).apply();
    }

    public void setEqualizerEnabled(boolean isEnabled) {
        AppPrefs.prefs.edit().putBoolean("equalizer_turn", isEnabled).apply();

        // Disabled controls stay visible but are dimmed to 40% opacity.
        float targetAlpha = isEnabled ? 1.0f : 0.4f;
        chartView.setEnabled(isEnabled);
        chartView.setAlpha(targetAlpha);

        llCustomContainer.setEnabled(isEnabled);
        llCustomContainer.setAlpha(targetAlpha);

        for (VerticalSeekBar seekBar : lstVerticalSeekbar) {
            seekBar.setEnabled(isEnabled);
            seekBar.setAlpha(targetAlpha);
        }

        // The player is reached only when the service, its player and that player's equalizer all
        // exist; otherwise the stored preference is the only lasting effect.
        if (ServicePlayAudio.instance != null && ServicePlayAudio.instance.player != null &&
                ServicePlayAudio.instance.player.equalizer != null) {
            ServicePlayAudio.instance.player.equalizer.setEnabled(isEnabled);
        }
    }

    public final void saveCustomSettings() {
        // Turns a bar position back into millibels. With minLevel -1500, position 20 gives (20 +
        // -15) * 100 = 500. The binding's list order fixes which bar is which band.
        equalizerSettings.band0 = (short) ((lstVerticalSeekbar.get(0).getProgress() + minLevel / 100) * 100);
        equalizerSettings.band1 = (short) ((lstVerticalSeekbar.get(1).getProgress() + minLevel / 100) * 100);
        equalizerSettings.band2 = (short) ((lstVerticalSeekbar.get(2).getProgress() + minLevel / 100) * 100);
        equalizerSettings.band3 = (short) ((lstVerticalSeekbar.get(3).getProgress() + minLevel / 100) * 100);
        equalizerSettings.band4 = (short) ((lstVerticalSeekbar.get(4).getProgress() + minLevel / 100) * 100);

        // serialise the settings to JSON
        String settingsJson;
        if (equalizerSettings == null) {
            StringWriter writer = new StringWriter();
            try {
                gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            settingsJson = writer.toString();
        } else {
            StringWriter writer = new StringWriter();
            try {
                // Writes through a JsonWriter into a string. An IOException is rethrown as Gson's
                // unchecked JsonIOException.
                gson.toJson(equalizerSettings, EqualizerSettings.class, gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            settingsJson = writer.toString();
        }
        // The levels are stored before the player and the chart are touched, so they are kept even
        // if the chart update below fails.
        AppPrefs.prefs.edit().putString(EQUALIZER_CUSTOM, settingsJson).apply();

        // The playing track gets the new levels at once when the service and its player exist.
        if (ServicePlayAudio.instance != null && ServicePlayAudio.instance.player != null) {
            ServicePlayAudio.instance.player.applySettings(equalizerSettings);
        }

        /* Update chart view.*/
        try {
            bandLevels[0] = equalizerSettings.band0;
            bandLevels[1] = equalizerSettings.band1;
            bandLevels[2] = equalizerSettings.band2;
            bandLevels[3] = equalizerSettings.band3;
            bandLevels[4] = equalizerSettings.band4;
            // The five levels just stored replace the chart's point values, and the view redraws
            // so the line follows the bars.
            dataSet.updateValues(bandLevels);
            chartView.notifyDataUpdate();
        } catch (Exception e) {

        }
    }

    /**
     * Positions each bar for the given preset. For 0 it uses the stored custom levels; otherwise
     * it reads the equalizer's current band level, which selectPreset has already set with
     * usePreset. Either way, bandLevels receives the custom levels. The position is level / 100 +
     * 15: a stored 500 gives 20, and a platform -300 gives 12. With a range of -1500 to 1500,
     * saveCustomSettings turns position 20 back into 500.
     */
    public final void syncSeekBars(int preset) {
        short numberOfBands = equalizer.getNumberOfBands();
        for (short i = 0; i < numberOfBands; i++) {
            VerticalSeekBar seekBar = lstVerticalSeekbar.get(i);
            switch (i) {
                case 0:
                    bandLevels[0] = equalizerSettings.band0;
                    if (preset == 0) {
                        seekBar.setProgressAndThumb(15 + equalizerSettings.band0 / 100);
                        // continue skips the platform reading after the switch, so the custom
                        // position is not overwritten.
                        continue;
                    }
                    break;
                case 1:
                    bandLevels[1] = equalizerSettings.band1;
                    if (preset == 0) {
                        seekBar.setProgressAndThumb(15 + equalizerSettings.band1 / 100);
                        continue;
                    }
                    break;
                case 2:
                    bandLevels[2] = equalizerSettings.band2;
                    if (preset == 0) {
                        seekBar.setProgressAndThumb(15 + equalizerSettings.band2 / 100);
                        continue;
                    }
                    break;
                case 3:
                    bandLevels[3] = equalizerSettings.band3;
                    if (preset == 0) {
                        seekBar.setProgressAndThumb(15 + equalizerSettings.band3 / 100);
                        continue;
                    }
                    break;
                case 4:
                    bandLevels[4] = equalizerSettings.band4;
                    if (preset == 0) {
                        seekBar.setProgressAndThumb(15 + equalizerSettings.band4 / 100);
                        continue;
                    }
                    break;
            }
            // Reached through break, only for a platform preset.
            seekBar.setProgressAndThumb((equalizer.getBandLevel(i) / 100) + 15);
        }
    }
}
