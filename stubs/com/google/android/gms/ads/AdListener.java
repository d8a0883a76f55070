// Stand-in for the ad SDK (not served): serves no ad.
package com.google.android.gms.ads;

/** Told how an ad load went; a load here always fails. */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
