// Stand-in for the ad module (ad service not rebuilt): serves no ad.
package com.ads.manager;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;

/** Hides the shimmer placeholder when the ad fails to load. */
public class AdFailureListener extends AdListener {
    public AdManager adManager;
    public ShimmerFrameLayout shimmerLayout;

    public AdFailureListener(AdManager adManager, ShimmerFrameLayout shimmerLayout) {
        this.adManager = adManager;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
    }
}
