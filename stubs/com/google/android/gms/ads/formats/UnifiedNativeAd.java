// Stand-in for the ad SDK (not served): serves no ad.
package com.google.android.gms.ads.formats;

/** A native ad; none is ever loaded here. */
public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
