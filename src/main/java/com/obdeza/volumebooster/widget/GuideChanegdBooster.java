/*
 * Guide panel whose seek bar drives the boost level of the running ServiceBooster. Every change
 * sets the level and updates the percent label, and the booster notification is refreshed only
 * when the finger lifts. With no booster instance, moving the bar changes only the label.
 */
package com.obdeza.volumebooster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdeza.volumebooster.R;
import com.obdeza.volumebooster.service.booster.ServiceBooster;

public class GuideChanegdBooster extends RelativeLayout {
    @BindView(R.id.tv_num_boosted)
    public TextView tvNumBoosted;
    @BindView(R.id.seekIntensity)
    public SeekBar seekIntensity;

    public final void initView() {
        inflate(getContext(), R.layout.layout_guide_changebooster, this);
        ButterKnife.bind(this, this);
        // Set before the listener is attached, so the starting value changes neither the label nor
        // the booster. The cast truncates, e.g. a ratio of 0.505 gives progress 50.
        seekIntensity.setProgress((int) (ServiceBooster.defaultBoostRatio * 100));
        seekIntensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows the progress as a percent, e.g. 75 becomes "75%"; seekBar.getProgress()
                // holds the same value here.
                tvNumBoosted.setText(progress + "%");
                ServiceBooster serviceBooster = ServiceBooster.instance;
                if (serviceBooster != null) {
                    serviceBooster.setBoostLevel(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Read again at release, since the service may have started or stopped during the
                // drag.
                ServiceBooster serviceBooster = ServiceBooster.instance;
                if (serviceBooster != null) {
                    serviceBooster.updateBoostNotification(seekBar.getProgress());
                }

            }
        });
    }

    public GuideChanegdBooster(Context context) {
        super(context);
        initView();
    }

    public GuideChanegdBooster(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GuideChanegdBooster(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public GuideChanegdBooster(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }
}
