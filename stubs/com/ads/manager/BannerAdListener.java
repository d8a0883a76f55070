// Stand-in for the ad module (ad service not rebuilt): serves no ad.
package com.ads.manager;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

/** Hides the shimmer placeholder and the empty banner area when the banner fails to load. */
public class BannerAdListener extends AdFailureListener {
    public LinearLayout bannerContainer;

    public BannerAdListener(AdManager adManager, LinearLayout bannerContainer, ShimmerFrameLayout shimmerLayout) {
        super(adManager, shimmerLayout);
        this.bannerContainer = bannerContainer;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        bannerContainer.setVisibility(View.GONE);
    }
}
