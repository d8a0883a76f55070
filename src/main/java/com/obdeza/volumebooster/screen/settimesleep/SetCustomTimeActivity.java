/*
 * Lets the user pick a custom sleep-timer length on hour and minute wheels, stores it in AppPrefs
 * and announces it. onCreate binds the views and sends every click to the one onClick handler.
 * onClick turns the chosen values into milliseconds, or zero for cancel, and hands off to
 * notifyTimerSet. That method restarts the playback service's timer if the service exists, posts
 * the formatted time on the event bus and closes the screen.
 */
package com.obdeza.volumebooster.screen.settimesleep;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.obdeza.volumebooster.R;
import com.obdeza.volumebooster.service.playAudio.ServicePlayAudio;
import com.shawnlin.numberpicker.NumberPicker;

import app.common.data.local.prefs.AppPrefs;
import app.common.util.audio.VolumeHelper;
import com.obdeza.volumebooster.event.EventBus;
import com.obdeza.volumebooster.event.message.SleepTimerEvent;
import com.obdeza.volumebooster.base.BaseActivity;

public class SetCustomTimeActivity extends BaseActivity implements View.OnClickListener {
    public NumberPicker hourPicker, minutePicker;
    public LinearLayout cancelLayout;
    public AppCompatImageView saveView;
    public TextView customTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_custom_time);
        customTv = findViewById(R.id.custom_tv);
        customTv.setOnClickListener(this);
        hourPicker = findViewById(R.id.set_time_np_hour);
        hourPicker.setOnClickListener(this);
        minutePicker = findViewById(R.id.set_time_np_minute);
        minutePicker.setOnClickListener(this);
        cancelLayout = findViewById(R.id.cancel_layout);
        cancelLayout.setOnClickListener(this);
        saveView = findViewById(R.id.save_view);
        saveView.setOnClickListener(this);
        // The wheels show these string arrays, but getValue still returns the picker's numeric
        // value rather than the displayed text, and the time sum below relies on that.
        hourPicker.setDisplayedValues(getResources().getStringArray(R.array.hour_display));
        minutePicker.setDisplayedValues(getResources().getStringArray(R.array.minute_display));
    }

    @Override
    public void onClick(View v) {
        // Stays zero on cancel, so cancelling stores zero as the sleep time instead of leaving the
        // old value in place.
        long time = 0;
        switch (v.getId()) {
            case R.id.cancel_layout: break;
            case R.id.save_view:
                int hoursInMinutes = hourPicker.getValue() * 60;
                // Example: 1 on the hour wheel and 30 on the minute wheel give 60 + 30 = 90
                // minutes, and 90 × 60 000 = 5 400 000 ms. The product is computed as an int and
                // widened to long only on assignment.
                time = 60 * 1000 * (hoursInMinutes + minutePicker.getValue());
                break;
            default:
                // Taps on the pickers or the title land here and neither store a time nor close
                // the screen.
                return;
        }
        AppPrefs.setSleepTime(time);
        notifyTimerSet();
    }

    /**
     * Must run after the new time is stored, because both the service restart and the event text
     * read it back from AppPrefs.
     */
    public void notifyTimerSet() {
        ServicePlayAudio service = ServicePlayAudio.instance;
        if (service != null) service.startSleepTimer(true);
        String time = VolumeHelper.formatTime(AppPrefs.getSleepTime());
        EventBus.getInstance().post(new SleepTimerEvent(time));
        finish();
    }
}
