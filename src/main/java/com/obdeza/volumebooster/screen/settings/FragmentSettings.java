/*
 * Shows the settings page: a switch for the notification widget and four rows that add a
 * home-screen shortcut, open the store page, start a feedback mail or open the privacy-policy
 * link. onCreateView inflates the layout, binds the views through ButterKnife and sets the switch
 * from AppPrefs before attaching WidgetSwitchListener. Row clicks reach click through the binding
 * class and are dispatched by view id.
 */
package com.obdeza.volumebooster.screen.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import app.common.util.AppLinks;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdeza.volumebooster.R;

import app.common.data.local.prefs.AppPrefs;
import app.common.util.audio.VolumeHelper;
import com.obdeza.volumebooster.base.BaseFragment;
import app.booster.core.ui.settings.WidgetSwitchListener;

import java.util.Objects;

public class FragmentSettings extends BaseFragment {

    @BindView(R.id.sw_widget_notification)
    public Switch mSwitchWidgetNotification;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);

        // The checked state is set before the listener is attached, so restoring the saved value
        // does not trigger the listener.
        mSwitchWidgetNotification.setChecked(AppPrefs.isWidgetNotification());
        mSwitchWidgetNotification.setOnCheckedChangeListener(new WidgetSwitchListener(this));

        return view;
    }

    /**
     * These ids must match the rows the binding class wires to click; an id the switch does not
     * handle falls to default and does nothing.
     */
    @OnClick({R.id.layout_setting_shortcut, R.id.layout_setting_rating, R.id.layout_setting_feedback, R.id.layout_setting_privacy})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_setting_shortcut:
                // Fails at once with a NullPointerException if getActivity() returns null, instead of
                // passing null on.
                VolumeHelper.addShortcut(Objects.requireNonNull(getActivity()));
                break;
            case R.id.layout_setting_rating:
                AppLinks.openStorePage(getActivity());
                break;
            case R.id.layout_setting_feedback:
                AppLinks.sendMail(getActivity(), getString(R.string.email_feedback), getString(R.string.Title_email));
                break;
            case R.id.layout_setting_privacy: {
                // getActivity returns null once the fragment is detached; the startActivity call
                // below then throws, and the catch swallows that as well.
                Context context = getActivity();
                String link = getString(R.string.link_policy);
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(link)));
                } catch (Exception e) {
                    // nothing can open the link; ignore the click
                }
                break;
            }
            default:
                break;
        }
    }
}
