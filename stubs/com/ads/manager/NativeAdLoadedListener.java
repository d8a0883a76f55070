// Stand-in for the ad module (ad service not rebuilt): serves no ad.
package com.ads.manager;

import android.app.Activity;
import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Takes a loaded native ad; none ever loads here, so it only ends the placeholder. */
public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public AdManager adManager;
    public ShimmerFrameLayout shimmerLayout;
    public Activity activity;

    public NativeAdLoadedListener(AdManager adManager, ShimmerFrameLayout shimmerLayout, Activity activity) {
        this.adManager = adManager;
        this.shimmerLayout = shimmerLayout;
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
    }
}
