/*
 * Saves the control notification switch and starts ServiceAppControl with the new state, so the
 * stored setting and the shown notification change together from one tap on the settings page.
 */
package app.booster.core.ui.settings;

import android.content.Intent;
import android.widget.CompoundButton;

import com.obdeza.volumebooster.screen.settings.FragmentSettings;
import com.obdeza.volumebooster.service.controlApp.ServiceAppControl;

import app.common.data.local.prefs.AppPrefs;

/**
 * Stores the control notification switch and tells ServiceAppControl to show or remove it.
 */
public class WidgetSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public FragmentSettings fragment;

    public WidgetSwitchListener(FragmentSettings fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This is the same key AppPrefs.isWidgetNotification reads.
        AppPrefs.prefs.edit().putBoolean("widget_notification", isChecked).apply();
        Intent intent = new Intent(fragment.requireContext(), ServiceAppControl.class);
        // The service gets the state under this exact key, spaces included.
        intent.putExtra("display widget notification", isChecked);
        // requireContext throws IllegalStateException once the fragment is detached.
        fragment.requireContext().startService(intent);
    }
}
