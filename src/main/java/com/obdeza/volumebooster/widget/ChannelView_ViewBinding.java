/*
 * ButterKnife binding for ChannelView: the constructor looks up the four annotated views in source
 * and writes them into the target's fields, and unbind sets them back to null.
 */
package com.obdeza.volumebooster.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdeza.volumebooster.R;

public class ChannelView_ViewBinding implements Unbinder {
    public ChannelView target;

    public ChannelView_ViewBinding(ChannelView target, View source) {
        this.target = target;

        // Throws if an id is missing or has another type, naming the field in the message.
        target.ivChannelIcon = Utils.findRequiredViewAsType(source, R.id.iv_channel_icon, "field 'ivChannelIcon'", AppCompatImageView.class);
        target.ivChannelIconBg = Utils.findRequiredViewAsType(source, R.id.iv_channel_icon_bg, "field 'ivChannelIconBg'", AppCompatImageView.class);
        target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
        target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvChannelName'", TextView.class);
    }

    @Override
    public void unbind() {
        ChannelView target = this.target;
        // Since target is cleared on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivChannelIcon = null;
        target.ivChannelIconBg = null;
        target.layoutContainer = null;
        target.tvChannelName = null;
    }
}
