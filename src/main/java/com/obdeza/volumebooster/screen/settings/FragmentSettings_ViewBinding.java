/*
 * Connects FragmentSettings to its inflated view. It looks up the widget switch and the four
 * setting rows, throwing if a required id is missing, and sends each row's click to
 * FragmentSettings.click. The row views are kept in fields so unbind can remove their listeners
 * later.
 */
package com.obdeza.volumebooster.screen.settings;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdeza.volumebooster.R;

public class FragmentSettings_ViewBinding implements Unbinder {
    public View shortcutLayout;
    public View privacyLayout;
    public View ratingLayout;
    public View feedbackLayout;

    public FragmentSettings_ViewBinding(FragmentSettings target, View source) {
        // Writes straight into the fragment's public field, which is why onCreateView can use the
        // switch right after binding.
        target.mSwitchWidgetNotification = Utils.findRequiredViewAsType(source, R.id.sw_widget_notification, "field 'mSwitchWidgetNotification'", Switch.class);
        shortcutLayout = Utils.findRequiredView(source, R.id.layout_setting_shortcut, "method 'click'");
        // DebouncingOnClickListener ignores taps that come in quick succession, so a double tap on
        // a row runs click once.
        shortcutLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        privacyLayout = Utils.findRequiredView(source, R.id.layout_setting_privacy, "method 'click'");
        privacyLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        ratingLayout = Utils.findRequiredView(source, R.id.layout_setting_rating, "method 'click'");
        ratingLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        feedbackLayout = Utils.findRequiredView(source, R.id.layout_setting_feedback, "method 'click'");
        feedbackLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Only the click listeners are removed; the fragment's switch field keeps its reference,
        // and calling unbind again simply clears them again.
        shortcutLayout.setOnClickListener(null);
        privacyLayout.setOnClickListener(null);
        ratingLayout.setOnClickListener(null);
        feedbackLayout.setOnClickListener(null);
    }
}
