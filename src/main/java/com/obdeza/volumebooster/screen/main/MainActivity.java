/*
 * Hosts the app's five tab pages in a pager that cannot be swiped, keeps a stored record of which
 * boost mode the current stream volumes match, and passes boost requests on to the booster screen.
 * On creation it joins the app's EventBus and registers a volume-change broadcast receiver, and
 * onDestroy releases both. Each volume change recomputes the stored mode and posts a
 * VolumeChangedEvent. This activity answers that event by refreshing or starting the control
 * notification service. A BoostEvent from the profile page, or a mode in the launch intent,
 * switches to the profile page and hands the mode to showBoostResult, while a string extra can
 * choose another starting page.
 */
package com.obdeza.volumebooster.screen.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ads.manager.AdManager;
import com.ads.manager.BannerAdListener;
import app.common.data.local.prefs.AppPrefs;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obdeza.volumebooster.R;
import com.obdeza.volumebooster.adapter.MainPagerAdapter;
import com.obdeza.volumebooster.data.BoostResult;
import com.obdeza.volumebooster.event.EventBus;
import com.obdeza.volumebooster.event.EventListener;
import com.obdeza.volumebooster.event.model.BoostEvent;
import com.obdeza.volumebooster.event.model.VolumeChangedEvent;
import com.obdeza.volumebooster.model.BoostMode;
import com.obdeza.volumebooster.base.BaseActivity;
import com.obdeza.volumebooster.screen.boosting.BoosterActivity;
import com.obdeza.volumebooster.screen.equalizer.FragmentEqualizer;
import com.obdeza.volumebooster.screen.profiles.FragmentProfile;
import com.obdeza.volumebooster.screen.settings.FragmentSettings;
import com.obdeza.volumebooster.screen.visualizer.FragmentVisuallizer;
import com.obdeza.volumebooster.screen.volumebooter.FragmentVolumeBooster;
import com.obdeza.volumebooster.service.controlApp.ServiceAppControl;
import com.obdeza.volumebooster.widget.NonSwipeViewPager;
import com.obdeza.volumebooster.widget.TabsNavigation;
import com.rating.dialog.RatingDialog;

public class MainActivity extends BaseActivity implements EventListener {

    @BindView(R.id.tab_navigation)
    public TabsNavigation mTabsNavigation;
    @BindView(R.id.view_pager)
    public NonSwipeViewPager mNonSwipeViewPager;
    public MainPagerAdapter pagerAdapter;

    @BindView(R.id.tv_toolbar_title)
    public TextView tvToolbarTitle;
    public FragmentVisuallizer visualizerFragment;
    public FragmentProfile profileFragment;
    /**
     * Listens for system volume changes between onCreate and onDestroy. It rewrites the stored
     * matching mode before posting, so listeners of the posted event read an up-to-date value.
     */
    public BroadcastReceiver volumeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshVolume();
            EventBus.getInstance().post(new VolumeChangedEvent());
        }
    };

    @Override
    public void onEvent(Object event) {
        // A BoostEvent with a null mode is ignored. Page index 3 is the profile page, given the
        // order in which onCreate adds the pages.
        if (event instanceof BoostEvent) {
            final BoostMode mode = ((BoostEvent) event).mode;
            if (mode != null) {
                mNonSwipeViewPager.setCurrentItem(3);
                showBoostResult(mode);
            }
        } else if (event instanceof VolumeChangedEvent) {
            // The notification is touched only while the widget-notification preference is on. A
            // live service instance redraws its notification, and if there is none yet the service
            // is started instead.
            if (AppPrefs.isWidgetNotification()) {
                if (ServiceAppControl.instance != null) {
                    ServiceAppControl.instance.showControlNotification();
                } else {
                    startService(new Intent(this, ServiceAppControl.class));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The rating dialog is configured and asked to show on every creation of this activity,
        // before the views are bound. It uses none of the bound fields.
        RatingDialog.Builder ratingBuilder = new RatingDialog.Builder(this);
        ratingBuilder.icon = getResources().getDrawable(R.drawable.logo);
        ratingBuilder.stars = 2;
        ratingBuilder.message = "Please give us a good feedback,Thank you!";
        ratingBuilder.titleTextColor = R.color.black;
        ratingBuilder.negativeText = "Not Now";
        ratingBuilder.neverText = "Never";
        ratingBuilder.positiveBackgroundColor = R.color.black;
        ratingBuilder.negativeTextColor = R.color.black;
        ratingBuilder.positiveText = "Submit Feedback";
        ratingBuilder.feedbackHint = "Tell us where we can improve";
        ratingBuilder.submitText = "Submit";
        ratingBuilder.cancelText = "Cancel";
        ratingBuilder.ratingBarColor = R.color.yellow;
        ratingBuilder.playstoreUrl = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
        ratingBuilder.ratingListener = new RatingDialog.Builder.RatingListener() {
            @Override
            public void onRatingSelected(float rating, boolean thresholdCleared) {
            }
        };
        ratingBuilder.feedbackListener = new RatingDialog.Builder.FeedbackListener() {
            @Override
            public void onFailed(RatingDialog ratingDialog, String feedback, int mRate) {
            }
        };
        new RatingDialog(ratingBuilder.context, ratingBuilder).show();

        // Binding must come before any use below of the pager, tabs or toolbar title, which stay
        // null until then.
        ButterKnife.bind(this);
        EventBus eventBus = EventBus.getInstance();
        // The contains check keeps the activity from being listed twice, which would deliver each
        // event to it twice.
        if (!eventBus.listeners.contains(this)) {
            eventBus.listeners.add(this);
        }

        // Runs once at start so the stored mode matches the current volumes before any page reads
        // it.
        refreshVolume();
        if (AppPrefs.isWidgetNotification())
            startService(new Intent(this, ServiceAppControl.class));

        // Pages are added in the order equalizer, visualizer, volume booster, profile, settings,
        // and the tab indexes 0 to 4 used in this class depend on that order.
        profileFragment = new FragmentProfile();
        profileFragment.setArguments(new Bundle());
        visualizerFragment = new FragmentVisuallizer();
        visualizerFragment.setArguments(new Bundle());
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        Fragment equalizerFragment = new FragmentEqualizer();
        equalizerFragment.setArguments(new Bundle());
        pagerAdapter.fragments.add(equalizerFragment);
        pagerAdapter.titles.add(getString(R.string.title_equalizer));
        pagerAdapter.addFragment(visualizerFragment, getString(R.string.title_visualizer));
        Fragment volumeBoosterFragment = new FragmentVolumeBooster();
        volumeBoosterFragment.setArguments(new Bundle());
        pagerAdapter.fragments.add(volumeBoosterFragment);
        pagerAdapter.titles.add(getString(R.string.title_volumebooster));
        pagerAdapter.addFragment(profileFragment, getString(R.string.title_profile));
        Fragment settingsFragment = new FragmentSettings();
        settingsFragment.setArguments(new Bundle());
        pagerAdapter.fragments.add(settingsFragment);
        pagerAdapter.titles.add(getString(R.string.title_settings));

        mNonSwipeViewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so every page's fragment stays created while
        // another tab is showing. The profile page therefore stays registered for events.
        mNonSwipeViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        mNonSwipeViewPager.addOnPageChangeListener(new PageChangeListener(this));
        mTabsNavigation.setViewPager(mNonSwipeViewPager);


        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(volumeChangeReceiver, filter);

        // Open the tab requested by whoever started this activity
        if (getIntent() != null) {
            // A BoostMode under this key opens the profile page and boosts at once; otherwise the
            // string extra picks the page. For example, "open visualizer" selects tab 1, while a
            // missing or unknown value lands on tab 2, the volume booster. The empty string sent
            // from the result screen when no mode was set counts as unknown.
            BoostMode result = (BoostMode) getIntent().getSerializableExtra("start from service control");
            if (result != null) {
                mTabsNavigation.selectTab(3);
                mNonSwipeViewPager.setCurrentItem(3);
                showBoostResult(result);
            } else {
                String direction = getIntent().getStringExtra("start main activity from boost rerult");

                if ("open equalizer".equals(direction)) {
                    mTabsNavigation.selectTab(0);
                    mNonSwipeViewPager.setCurrentItem(0);
                } else if ("open profile".equals(direction)) {
                    mTabsNavigation.selectTab(3);
                    mNonSwipeViewPager.setCurrentItem(3);
                } else if ("open visualizer".equals(direction)) {
                    mTabsNavigation.selectTab(1);
                    mNonSwipeViewPager.setCurrentItem(1);
                } else {
                    mNonSwipeViewPager.setCurrentItem(2);
                    mTabsNavigation.selectTab(2);
                }
            }
        }

        AdManager adManager = AdManager.getInstance();
        ShimmerFrameLayout shimmerLayout = findViewById(R.id.shimmer_container);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        // Any exception while building or loading the banner is caught so that the activity still
        // opens.
        try {
            AdView adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.admob_banner));
            bannerContainer.addView(adView);
            // Adaptive banner sized to the screen width in dp
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // The width in dp is the pixel width divided by the density. For example, 1080 px at
            // density 2.625 gives 411 dp, and the adaptive banner is sized for that width.
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                    (int) (outMetrics.widthPixels / outMetrics.density)));
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new BannerAdListener(adManager, bannerContainer, shimmerLayout));
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver and the event bus entry taken in onCreate, so the finished
        // activity no longer receives broadcasts or events.
        unregisterReceiver(volumeChangeReceiver);
        EventBus.getInstance().unregister(this);
    }

    /**
     * Stores under "mode booster" the mode whose volumes the streams are at now, or -1 when none
     * matches.
     */
    public void refreshVolume() {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int matched = -1;
        // The first mode in BoostMode.values() order whose streams all match wins. A mode with an
        // empty volume map matches at once.
        for (BoostMode mode : BoostMode.values()) {
            boolean matches = true;
            for (Integer channel : mode.volumes.keySet()) {
                // Each map entry pairs a stream id with a fraction of that stream's maximum, and
                // the target is truncated. With fraction 0.5 and a maximum of 15, the stream must
                // be at exactly 7.
                if (audio.getStreamVolume(channel) != (int) (mode.volumes.get(channel) * audio.getStreamMaxVolume(channel))) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                matched = mode.value;
                break;
            }
        }
        // The value stays -1 when no mode matched. apply() writes to disk in the background, but
        // readers in this process see the new value at once.
        AppPrefs.prefs.edit().putInt("mode booster", matched).apply();
    }

    /**
     * Stores the mode and lets BoosterActivity apply its volumes; the result screen then says the
     * mode is on.
     */
    public void showBoostResult(BoostMode mode) {
        // Nothing is stored or started when checkPermission returns false.
        if (!checkPermission()) return;
        AppPrefs.prefs.edit().putInt("mode booster", mode.value).apply();
        Intent intent = new Intent(this, BoosterActivity.class);
        intent.putExtra("data booster", new BoostResult(mode));
        startActivity(intent);
    }
}
