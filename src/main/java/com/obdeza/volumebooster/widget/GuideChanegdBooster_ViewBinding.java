/*
 * ButterKnife binding for GuideChanegdBooster: the constructor finds the label and seek bar in
 * source and assigns them to the target, and unbind sets them back to null.
 */
package com.obdeza.volumebooster.widget;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdeza.volumebooster.R;

public class GuideChanegdBooster_ViewBinding implements Unbinder {
    public GuideChanegdBooster target;

    public GuideChanegdBooster_ViewBinding(GuideChanegdBooster target, View source) {
        this.target = target;

        target.tvNumBoosted = Utils.findRequiredViewAsType(source, R.id.tv_num_boosted, "field 'tvNumBoosted'", TextView.class);
        target.seekIntensity = Utils.findRequiredViewAsType(source, R.id.seekIntensity, "field 'seekIntensity'", SeekBar.class);
    }

    @Override
    public void unbind() {
        GuideChanegdBooster target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNumBoosted = null;
        target.seekIntensity = null;
    }
}
