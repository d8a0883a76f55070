// Stand-in for the ad SDK (not served): serves no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static String appId;

    /** Only keeps the app id. */
    public static void initialize(Context context, String appId) {
        MobileAds.appId = appId;
    }
}
