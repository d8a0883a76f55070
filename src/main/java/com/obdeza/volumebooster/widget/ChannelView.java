/*
 * Shows one volume stream as an icon and a name, drawn as selected or dimmed from the enable flag.
 * Every constructor inflates the layout and binds its views, so setChannel can fill them at once.
 * Nothing in this class sets enable, so after changing it updateViewState must be called to
 * redraw.
 */
package com.obdeza.volumebooster.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obdeza.volumebooster.R;

import app.booster.core.model.StreamVolume;

public class ChannelView extends RelativeLayout {

    public StreamVolume channel;
    @BindView(R.id.tv_channel_name)
    public TextView tvChannelName;
    @BindView(R.id.iv_channel_icon)
    public AppCompatImageView ivChannelIcon;
    @BindView(R.id.layout_container)
    public LinearLayout layoutContainer;
    @BindView(R.id.iv_channel_icon_bg)
    public AppCompatImageView ivChannelIconBg;

    /**
     * Only read here; set it from outside and then call updateViewState.
     */
    public boolean enable;

    public final void initView() {
        inflate(getContext(), R.layout.layout_volume_channel, this);
        ButterKnife.bind(this, this);
    }


    public ChannelView(Context context) {
        super(context);
        initView();

    }

    public ChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public ChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ChannelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public StreamVolume getChannel() {
        return channel;
    }

    /**
     * Needs a non-null channel; returns this so calls can be chained.
     */
    public ChannelView setChannel(StreamVolume channel) {
        this.channel = channel;
        ivChannelIcon.setImageResource(getChannel().iconRes);
        tvChannelName.setText(getChannel().name);
        updateViewState();
        return this;
    }

    public boolean getEnable() {
        return enable;
    }

    /**
     * Enabled gives the selected background, the icon's own colours and full opacity. Disabled
     * gives a primary-colour MULTIPLY tint, the unselected background and 50% alpha on all three
     * views.
     */
    public final void updateViewState() {
        if (getEnable()) {
            Glide.with(this.getContext()).load(R.drawable.bt_selected).into(ivChannelIconBg);
            ivChannelIcon.clearColorFilter();

            tvChannelName.setAlpha(1);
            ivChannelIconBg.setAlpha(1.0f);
            ivChannelIcon.setAlpha(1.0f);
        } else {
            ivChannelIcon.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            Glide.with(this.getContext()).load(R.drawable.bt_unselect).into(ivChannelIconBg);

            tvChannelName.setAlpha(0.5f);
            ivChannelIconBg.setAlpha(0.5f);
            ivChannelIcon.setAlpha(0.5f);

        }
    }

}
