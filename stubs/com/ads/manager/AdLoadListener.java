// Stand-in for the ad module (ad service not rebuilt): serves no ad.
package com.ads.manager;

import com.google.android.gms.ads.AdListener;

/** The interstitial's listener; its load fails, so the manager's callbacks run without it. */
public class AdLoadListener extends AdListener {
    public AdManager adManager;

    public AdLoadListener(AdManager adManager) {
        this.adManager = adManager;
    }
}
