/*
 * Connects ShortcutActivity to its views. It fills each annotated field from the source view,
 * throwing if a required id is missing or has the wrong type, and wires the close icon to finish
 * the activity. The target and the close view are kept so unbind can drop the listener and mark
 * the binding as cleared.
 */
package com.obdeza.volumebooster.screen.shortcut;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdeza.volumebooster.R;

public class ShortcutActivity_ViewBinding implements Unbinder {
    public ShortcutActivity target;
    public View closeView;

    public ShortcutActivity_ViewBinding(ShortcutActivity target, View source) {
        this.target = target;
        target.ivBoostNormalInside = Utils.findRequiredViewAsType(source, R.id.iv_boost_normal_inside, "field 'ivBoostNormalInside'", AppCompatImageView.class);
        target.ivBoostNormalOutside = Utils.findRequiredViewAsType(source, R.id.iv_boost_normal_outside, "field 'ivBoostNormalOutside'", AppCompatImageView.class);
        target.ivBoostVolumeIcon = Utils.findRequiredViewAsType(source, R.id.iv_boost_volume_icon, "field 'ivBoostVolumeIcon'", AppCompatImageView.class);
        // Looked up once as a plain View, so the same object serves as the cast field and as the
        // click source kept for unbind.
        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'clickClose'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", AppCompatImageView.class);
        closeView = view;
        // Debounced so a quick double tap on close calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Captures the constructor's target parameter, not the field, so it does not
                // depend on the field that unbind sets to null.
                target.finish();
            }
        });
        target.layoutBoostBoosted = Utils.findRequiredViewAsType(source, R.id.layout_boost_boosted, "field 'layoutBoostBoosted'", RelativeLayout.class);
        target.layoutBoostNormal = Utils.findRequiredViewAsType(source, R.id.layout_boost_normal, "field 'layoutBoostNormal'", RelativeLayout.class);
        target.layoutBoostingText = Utils.findRequiredViewAsType(source, R.id.layout_boosting_text, "field 'layoutBoostingText'", RelativeLayout.class);
        target.tvBoostedMessage = Utils.findRequiredViewAsType(source, R.id.tv_boosted_message, "field 'tvBoostedMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        closeView.setOnClickListener(null);
    }
}
