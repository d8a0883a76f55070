/*
 * Shows the outcome of a boost, using the BoostResult in the launch intent. It shows either a
 * generic boosted message with a guide to changing the boost, or the name of the mode that was
 * applied. It also loads a native ad behind a shimmer placeholder. A back press first goes through
 * AdManager.showAd, then reopens MainActivity in a fresh task on a page that depends on whether a
 * mode was set.
 */
package com.obdeza.volumebooster.screen.resultBooster;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ads.manager.AdFailureListener;
import com.ads.manager.AdManager;
import com.ads.manager.NativeAdLoadedListener;
import com.airbnb.lottie.LottieAnimationView;
import app.common.data.local.prefs.AppPrefs;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.obdeza.volumebooster.R;
import com.obdeza.volumebooster.data.BoostResult;
import com.obdeza.volumebooster.base.BaseActivity;
import com.obdeza.volumebooster.screen.main.MainActivity;


public class ResultBoosterActivity extends BaseActivity {
    @BindView(R.id.layout_boosted_more_container)
    public LinearLayout layoutBoostedMoreContainer;
    @BindView(R.id.view_background)
    public View viewBackground;
    @BindView(R.id.layout_boosted_container)
    public RelativeLayout layoutBoostedContainer;
    @BindView(R.id.anim_arrow_up)
    public LottieAnimationView animArrowUp;
    @BindView(R.id.iv_boosted_tick)
    public AppCompatImageView ivBoostedTick;
    @BindView(R.id.layout_boosted_text)
    public LinearLayout layoutBoostedText;
    @BindView(R.id.tv_boosted_percent)
    public TextView tvBoostedPercent;
    @BindView(R.id.tv_boosted_message)
    public TextView tvBoostedMessage;
    @BindView(R.id.layout_guide_changebooster)
    public View layoutGuideChangebooster;
    @BindView(R.id.toolbar_container)
    public RelativeLayout toolbarContainer;
    @BindView(R.id.iv_toolbar_back)
    public AppCompatImageView ivToolbarIcon;
    @BindView(R.id.tv_toolbar_title)
    public TextView tvToolbarTitle;

    /**
     * Read from the "data result" extra in onCreate. Its mode decides both the message shown and
     * the page that MainActivity opens on.
     */
    public BoostResult result;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reulst_booter);
        ButterKnife.bind(this);
        AppPrefs.prefs.getBoolean("creat short cut", false);

        if (getIntent() != null) {
            result = (BoostResult) getIntent().getSerializableExtra("data result");
        }
        // A null mode means no named mode was applied, so the change-booster guide is shown. With
        // a mode, the guide is hidden and the mode's name is shown.
        if (result.mode == null) {
            tvBoostedMessage.setText(getString(R.string.msg_has_been_boosted));
            layoutGuideChangebooster.setVisibility(View.VISIBLE);
        } else {
            layoutGuideChangebooster.setVisibility(View.GONE);
            tvBoostedMessage.setText(getString(R.string.msg_has_been_mode));
            tvBoostedPercent.setText(getString(result.mode.nameRes));
        }
        viewBackground.setAlpha(1F);
        layoutBoostedContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeLayoutListener(this));

        AdManager adManager = AdManager.getInstance();
        ShimmerFrameLayout shimmerLayout = findViewById(R.id.shimmer_container);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
        // Native video ads start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.admob_native))
                .forUnifiedNativeAd(new NativeAdLoadedListener(adManager, shimmerLayout, this))
                .withAdListener(new AdFailureListener(adManager, shimmerLayout))
                .withNativeAdOptions(adOptions)
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void openMainActivity(String direction) {
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task means MainActivity is created anew and reads the direction in its
        // onCreate. The result screen and any older screens are removed from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("start main activity from boost rerult", direction);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // MainActivity is opened only from the callback passed to showAd. A null mode sends the
        // empty direction, which lands on the volume booster page; otherwise "open profile"
        // selects the profile page.
        AdManager.getInstance().showAd(() -> {
            openMainActivity(result.mode == null ? "" : "open profile");
        });
    }
}
