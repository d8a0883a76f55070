/*
 * Offers preset sleep-timer lengths, a custom option and an off option, and saves the choice in
 * AppPrefs. onCreate binds the views, sends every click to onClick and fills in the four preset
 * labels. onClick maps each preset to milliseconds and calls notifyTimerSet, which restarts the
 * playback service's timer when the service instance exists, posts a SleepTimerEvent with the
 * formatted time and closes the screen. The custom option opens SetCustomTimeActivity and closes
 * this list, leaving the saving to that screen.
 */
package com.obdeza.volumebooster.screen.settimesleep;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdeza.volumebooster.R;
import com.obdeza.volumebooster.service.playAudio.ServicePlayAudio;

import app.common.data.local.prefs.AppPrefs;
import app.common.util.audio.VolumeHelper;
import com.obdeza.volumebooster.event.EventBus;
import com.obdeza.volumebooster.event.message.SleepTimerEvent;
import com.obdeza.volumebooster.base.BaseActivity;

public class SetTimeActivity extends BaseActivity implements View.OnClickListener {
    public TextView setTimerTv, setTimeTv1, setTimeTv2, setTimeTv3, setTimeTv4, setTimeCustomTv, setTimeOffTv;
    public LinearLayout timeListLayout, setTimeCancelLayout;
    public Intent customIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_time);
        setTimerTv = findViewById(R.id.set_timer);
        setTimerTv.setOnClickListener(this);
        setTimeTv1 = findViewById(R.id.set_time_tv1);
        setTimeTv1.setOnClickListener(this);
        setTimeTv2 = findViewById(R.id.set_time_tv2);
        setTimeTv2.setOnClickListener(this);
        setTimeTv3 = findViewById(R.id.set_time_tv3);
        setTimeTv3.setOnClickListener(this);
        setTimeTv4 = findViewById(R.id.set_time_tv4);
        setTimeTv4.setOnClickListener(this);
        setTimeCustomTv = findViewById(R.id.set_time_custom_tv);
        setTimeCustomTv.setOnClickListener(this);
        setTimeOffTv = findViewById(R.id.set_time_off_tv);
        setTimeOffTv.setOnClickListener(this);
        timeListLayout = findViewById(R.id.time_list_layout);
        timeListLayout.setOnClickListener(this);
        setTimeCancelLayout = findViewById(R.id.set_time_cancel_layout);
        setTimeCancelLayout.setOnClickListener(this);
        // The labels are built from format strings with the number passed as text, so they must be
        // kept in step with the millisecond values stored in onClick.
        setTimeTv1.setText(getString(R.string.set_time_mins, "15"));
        setTimeTv2.setText(getString(R.string.set_time_mins, "30"));
        setTimeTv3.setText(getString(R.string.set_time_one_hour));
        setTimeTv4.setText(getString(R.string.set_time_hours, "2"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_time_tv1:
                // Preset cases return instead of break because notifyTimerSet already calls
                // finish, and the shared finish after the switch would otherwise run a second
                // time.
                AppPrefs.setSleepTime(15 * 60 * 1000);
                notifyTimerSet();
                return;

            case R.id.set_time_tv2:
                AppPrefs.setSleepTime(30 * 60 * 1000);
                notifyTimerSet();
                return;

            case R.id.set_time_tv3:
                AppPrefs.setSleepTime(60 * 60 * 1000);
                notifyTimerSet();
                return;

            case R.id.set_time_tv4:
                // 120 minutes × 60 × 1000 = 7 200 000 ms, well inside int range before it is
                // widened to long.
                AppPrefs.setSleepTime(120 * 60 * 1000);
                notifyTimerSet();
                return;

            case R.id.set_time_custom_tv:
                customIntent = new Intent(this, SetCustomTimeActivity.class);
                startActivity(customIntent);
                break;

            case R.id.set_time_off_tv:
                // Zero is stored for off; notifyTimerSet still restarts the service timer and
                // posts the formatted zero time.
                AppPrefs.setSleepTime(0);
                notifyTimerSet();
                return;

            case R.id.set_time_cancel_layout:
                // Cancel leaves the stored time unchanged and only closes the screen.
                break;

            default:
                // Clicks on the title or the list container are ignored and keep the screen open.
                return;
        }
        finish();
    }

    /**
     * Reads the time back from AppPrefs, so callers must store it before calling.
     */
    public void notifyTimerSet() {
        ServicePlayAudio service = ServicePlayAudio.instance;
        if (service != null) service.startSleepTimer(true);
        String time = VolumeHelper.formatTime(AppPrefs.getSleepTime());
        EventBus.getInstance().post(new SleepTimerEvent(time));
        finish();
    }
}
