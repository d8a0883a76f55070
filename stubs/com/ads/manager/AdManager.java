// Stand-in for the ad module (ad service not rebuilt): serves no ad.
package com.ads.manager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/** Holds the interstitial; as no ad is ever shown, callbacks run at once. */
public class AdManager {
    public static AdManager instance;
    public InterstitialAd interstitialAd;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void loadAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** Calls back at once: there is no ad to wait for. */
    public void setCallback(AdCallback callback) {
        callback.onAdClosed();
    }

    /** Calls back at once: there is no ad to show. */
    public void showAd(AdCallback callback) {
        callback.onAdClosed();
    }

    public interface AdCallback {
        void onAdClosed();
    }
}
